/*
 * Wraps another KeyListener so that key-down events reach EmojiCompat before the wrapped listener,
 * and passes every other call straight to that listener. Meta-key clearing, the input type, key-up
 * and other key events are not touched. The emoji step sits in a small filter object, which the
 * second constructor lets a caller supply.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Intercepts key events in order to control emoji keyboard behavior. Should be used in a
 * decorator pattern with the KeyListener that the application has set.
 */
final class EmojiKeyListener implements KeyListener {

    private final KeyListener delegate;
    private final EmojiKeyFilter emojiFilter;

    EmojiKeyListener(KeyListener delegate) {
        this(delegate, new EmojiKeyFilter());
    }

    /**
     * The delegate receives all calls that emoji handling does not consume, so it must not be
     * null.
     */
    EmojiKeyListener(KeyListener delegate, EmojiKeyFilter emojiFilter) {
        this.delegate = delegate;
        this.emojiFilter = emojiFilter;
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        delegate.clearMetaKeyState(view, content, states);
    }

    @Override
    public int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        return emojiFilter.handleEmojiKey(content, keyCode, event)
                || delegate.onKeyDown(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return delegate.onKeyOther(view, content, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return delegate.onKeyUp(view, content, keyCode, event);
    }

    /**
     * Adapter methods for emoji key processing.
     */
    public static class EmojiKeyFilter {
        public boolean handleEmojiKey(Editable content, int keyCode, KeyEvent event) {
            return EmojiCompat.handleOnKeyDown(content, keyCode, event);
        }
    }
}
