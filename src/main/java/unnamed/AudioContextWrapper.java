/*
 * Wraps a Context so that audio-service lookups are answered by the application context, while
 * every other service goes through the wrapped context; create can apply context settings first.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public class AudioContextWrapper extends ContextWrapper {

    public AudioContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper create(Context context, int audioSessionId, int targetDevice) {
        // The value -2 skips ContextSettings.apply; any other session id is applied together with
        // the target device.
        if (audioSessionId != -2) {
            ContextSettings.apply(context, audioSessionId, targetDevice);
        }
        return new AudioContextWrapper(context);
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
