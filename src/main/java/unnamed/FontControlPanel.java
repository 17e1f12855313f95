/*
 * Keeps the font bar's view and passes every soft keyboard height change from KeyboardUtils on to
 * one listener. attach must run before getPanel, which returns null until then.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * The font bar of text editing, which rides on the soft keyboard: the listener hears when the
 * keyboard opens or closes, its height, and how far the bar must move up to sit on it.
 */
public class FontControlPanel {
    public interface Listener {
        void onSoftInputChanged(boolean isSoftInputShow, int softInputHeight, int offset);
    }

    private View panel;

    public void attach(Activity activity, View panel, Listener listener) {
        this.panel = panel;
        KeyboardUtils.registerSoftInputChangedListener(activity, height -> {
            if (listener != null) {
                // A height above zero counts as open. The offset passed is the keyboard height
                // itself, so the bar moves up by exactly that much, e.g. 300 px for a 300 px
                // keyboard.
                listener.onSoftInputChanged(height > 0, height, height);
            }
        });
    }

    public View getPanel() {
        return panel;
    }
}
