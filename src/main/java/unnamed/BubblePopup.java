/*
 * Wraps one PopupWindow that Builder configures once in build(); the popup methods pass straight
 * to it, and getPopupWindow exposes it for anything else. Each build makes a new window, so one
 * Builder can produce several popups with the same settings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup that holds one view (the font panel of text editing), built with its Builder.
 */
public class BubblePopup {
    private final PopupWindow popupWindow;

    private BubblePopup(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * By default the input method follows the popup's focusability.
         */
        private int inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE;
        /**
         * 0 until set, which leaves the soft input mode unspecified.
         */
        private int softInputMode;
        private boolean focusable;
        private boolean outsideTouchable;
        /**
         * WRAP_CONTENT in both directions unless setSize is called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setInputMethodMode(int inputMethodMode) {
            this.inputMethodMode = inputMethodMode;
            return this;
        }

        public Builder setSoftInputMode(int softInputMode) {
            this.softInputMode = softInputMode;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public BubblePopup build() {
            // Without a content view the window gets an empty View, so build never passes null;
            // focusable is given here, at construction.
            PopupWindow window = new PopupWindow(contentView != null ? contentView : new View(context), width, height, focusable);
            window.setInputMethodMode(inputMethodMode);
            window.setSoftInputMode(softInputMode);
            window.setOutsideTouchable(outsideTouchable);
            // The window always gets a white background; the builder has no setting for it.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            return new BubblePopup(window);
        }
    }
}
