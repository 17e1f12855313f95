/*
 * Helpers for passing a share link on: the text puts the access code on its own line after the
 * link, and copying is delegated to CharsetResolver.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.rendalix.afspdf.module.share.bean.ShareLinkConfigRsp;

/**
 * The text a share link is passed on with: the link, and its access code when it has one.
 */
public final class ShareLinkUtils {
    private ShareLinkUtils() {
    }

    public static String buildShareText(String link, ShareLinkConfigRsp config) {
        // A null config or an empty code yields the link unchanged; otherwise the result is link,
        // newline, code.
        if (config == null || TextUtils.isEmpty(config.getCode())) {
            return link;
        }
        return link + "\n" + config.getCode();
    }

    public static void copyToClipboard(Context context, String text) {
        CharsetResolver.copyText(context, text);
    }
}
