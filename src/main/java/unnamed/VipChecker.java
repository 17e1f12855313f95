/*
 * Collects static account and plan checks that other screens call directly. The watermark decision
 * flows from exportMode, which reads membership and remainingSaves, and isSaveRestricted is
 * derived from it. remainingSaves reads either the logged-in user or the cached config.
 * checkUpload compares a file's length with the cached config's limit and reports a refusal
 * itself, and the remaining helpers are stateless conversions and a ready-made animation.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;
import android.util.Base64;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.common.config.ConfigCache;
import com.rendalix.afspdf.module.common.config.ConfigRsp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Account helpers: the password encoding the backend expects with is_encrypt = 1 (Base64 of the
 * UTF-8 bytes), the shake that points at an unticked agreement, and the day count and screen state
 * analytics reports with.
 */
public final class VipChecker {

    private VipChecker() {
    }

    /** The password as the login, sign-up and reset requests send it (is_encrypt = 1). */
    public static String encrypt(String password) {
        if (password == null) {
            return "";
        }
        // NO_WRAP keeps the encoded text on one line with no trailing line break; a null password
        // gives an empty string.
        return Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A short sideways shake, three times back and forth. */
    public static Animation getShakeAnimation() {
        // The view shifts up to 10 pixels sideways; CycleInterpolator(3) runs that as three sine
        // cycles in 500 ms, about 167 ms each, so it swings both ways and ends where it started.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(3));
        shake.setDuration(500);
        return shake;
    }

    public static Animation shakeAnimation() {
        return getShakeAnimation();
    }

    /** Whole days from one time to a later one. */
    public static long daysBetween(Date from, Date to) {
        // The difference is cut to whole days, so 36 hours gives 1, and an earlier "to" gives a
        // negative count.
        return TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime());
    }

    /** Whether the device is in use (screen on); a move to the background with the screen off is not. */
    public static boolean isActive(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as in use.
        return power == null || power.isInteractive();
    }

    /**
     * Whether the file may go to the cloud: it is within the upload size of the user's plan
     * (file_upload_max of the loaded config; none is allowed before the config is loaded).
     * A refused file is told by a toast.
     */
    public static boolean checkUpload(Context context, String path) {
        ConfigRsp config = ConfigCache.getInstance().getConfig();
        // Without a loaded config or assets the limit is 0, so any non-empty file is refused,
        // while an empty one passes because 0 > 0 is false.
        long max = config == null || config.assets == null ? 0 : config.assets.file_upload_max;
        if (new File(path).length() > max) {
            // The wording depends on membership, and the message shows the limit formatted by
            // FileSizeUtils.
            ResToast.show(StringRes.format(LoginSession.getInstance().isVip()
                    ? R.string.file_size_limit_tip_vip : R.string.file_size_limit_tip, FileSizeUtils.formatSize(max)));
            return false;
        }
        return true;
    }

    /**
     * How a save or export treats the watermark, as the save screens switch on it: 0 = with it at
     * once, 1 = without it at once, 2-4 = ask. Members save without it; others are asked: with
     * free saves left (2), saving without it uses one; with none left (3), it leads to the
     * purchase page.
     */
    public static int exportMode() {
        // Only 1, 2 or 3 come out of this code: members get 1, free users get 2 while
        // remainingSaves is above 0, and 3 otherwise.
        if (LoginSession.getInstance().isVip()) {
            return 1;
        }
        return remainingSaves() > 0 ? 2 : 3;
    }

    /**
     * Whether the user may save without the watermark now: a member, or a free user with saves
     * left. The save questions word themselves on it.
     */
    public static boolean isSaveRestricted() {
        return exportMode() != 3;
    }

    /** The free saves left: the account's when logged in, else the device's (the loaded config). */
    public static int remainingSaves() {
        if (LoginSession.getInstance().isLoggedIn()) {
            com.rendalix.afspdf.module.sign.data.UserRsp user = LoginSession.getInstance().getUser();
            // A logged-in session without a loaded user counts as having no saves left.
            return user == null ? 0 : user.remaining_save_num;
        }
        return ConfigCache.getInstance().getRemainingSaveNum();
    }

    /**
     * The storage (OSS STS) credentials of a backend answer: token holds their JSON, Base64
     * encoded as encrypt encodes; key names the object they were given for. Null when the token
     * can't be read.
     */
    public static com.rendalix.afspdf.module.common.oss.OSSStsTokenBean toTokenBean(String token, String key) {
        try {
            // Bad Base64 or bad JSON raises a runtime exception, which becomes null here.
            return new com.google.gson.Gson().fromJson(new String(Base64.decode(token, Base64.NO_WRAP),
                    StandardCharsets.UTF_8), com.rendalix.afspdf.module.common.oss.OSSStsTokenBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
