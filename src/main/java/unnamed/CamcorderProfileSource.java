package unnamed;

import android.media.CamcorderProfile;

/**
 * Abstracts access to {@link CamcorderProfile} lookups.
 */
interface CamcorderProfileSource {

    /**
     * Both methods take the same cameraId and quality pair, so hasProfile can guard a call to
     * getProfile.
     */
    CamcorderProfile getProfile(int cameraId, int quality);
    boolean hasProfile(int cameraId, int quality);

}
