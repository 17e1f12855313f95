/*
 * One callback that receives the chosen settings as a single request object.
 */
package unnamed;

import com.rendalix.afspdf.module.share.bean.ShareLinkConfigReq;

/**
 * Told the settings chosen for a share link (access code, validity, permissions).
 */
public interface ShareConfigListener {
    void onConfigChanged(ShareLinkConfigReq reqConfig);
}
