package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class VideoLauncher {
    public static void openVideo(Context mContext, String path) {
        Uri uri;
        Intent intent = new Intent("android.intent.action.VIEW");
        // Content and http paths are parsed as they stand; every other path is treated as a local
        // file.
        boolean isContent = PathTypeUtils.isContent(path) || PathTypeUtils.isHttp(path);
        if (SdkVersionUtils.useFileUri()) {
            if (isContent) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.fromFile(new File(path));
            }
        } else if (SdkVersionUtils.useFileProvider()) {
            if (isContent) {
                uri = Uri.parse(path);
            } else {
                // Local files go through FileProvider, so this authority must match a provider
                // that the app declares.
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".luckProvider", new File(path));
            }
        } else if (isContent) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.addFlags(268468224);
        intent.addFlags(1);
        intent.setDataAndType(uri, "video/*");
        // Throws ActivityNotFoundException if no installed app handles the intent.
        mContext.startActivity(intent);
    }
}
