/*
 * Converts arrays of RemoteInputCompat into platform RemoteInput arrays one element at a time, and
 * passes result bundles to and from intents through the platform RemoteInput static helpers.
 */
package unnamed;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

public final class RemoteInputCompat {
    static class RemoteInputImpl {
        public static RemoteInput toRemoteInput(RemoteInputCompat remoteInputCompat) {
            throw null;
        }

        static void addResultsToIntent(Object remoteInputs, Intent intent,
                                       Bundle results) {
            // remoteInputs must be a RemoteInput array; the cast throws ClassCastException for any
            // other object.
            RemoteInput.addResultsToIntent((RemoteInput[]) remoteInputs, intent, results);
        }

        static Bundle getResultsFromIntent(Intent intent) {
            return RemoteInput.getResultsFromIntent(intent);
        }


    }
    static RemoteInput toRemoteInput(RemoteInputCompat remoteInputCompat) {
        return RemoteInputImpl.toRemoteInput(remoteInputCompat);
    }
    static RemoteInput[] toRemoteInputs(RemoteInputCompat[] remoteInputCompats) {
        // A null array gives null, an empty one gives an empty array, and each element is
        // converted in order into the same index.
        if (remoteInputCompats == null) {
            return null;
        }
        RemoteInput[] results = new RemoteInput[remoteInputCompats.length];
        for (int i = 0; i < remoteInputCompats.length; i++) {
            RemoteInputCompat remoteInput = remoteInputCompats[i];
            results[i] = toRemoteInput(remoteInput);
        }
        return results;
    }
}
