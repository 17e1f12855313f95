/*
 * Builds a PROCESS_TEXT intent for plain text, marked read-only so the receiving app returns no
 * replacement, and wraps it in a chooser with no title.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Translates the selected text: it is handed to an app that processes text (a translator), chosen
 * by the user.
 */
public final class SelectedTextHandler {
    private SelectedTextHandler() {
    }

    public static void handle(String text, Context context) {
        // Empty or null text, or a missing context, does nothing.
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, true);
        Intent chooser = Intent.createChooser(intent, null);
        // NEW_TASK lets a non-activity context, such as the application, start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Logger2.debug("SelectedTextHandler", "no app translates text");
        }
    }
}
