/*
 * The view sets the edit task and may seed currentText. Every keyboard call then checks editTask,
 * and either feeds the task or passes the call to the wrapped connection. currentText holds the
 * composing text the task has received so far.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.rendalix.pdf.view.otherview.PdfEditText;

/**
 * The soft keyboard's connection to the PDF view's hidden text field. Typed text, deletions and
 * line breaks go to the edit task (the annotation text being edited) when one is set, and to the
 * field otherwise; what the task takes stays out of the field, so the hidden field doesn't grow
 * over the page. The text being composed is kept, so a change of it replaces what was typed.
 */
public class TextInputConnection extends InputConnectionWrapper {
    private final PdfEditText editText;
    private BaseAnnotateTool editTask;
    private String currentText = "";

    public TextInputConnection(PdfEditText editText, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.editText = editText;
    }

    public String getCurrentText() {
        return currentText;
    }

    public void setCurrentText(String currentText) {
        // Null becomes "", so the length() calls below never see null.
        this.currentText = currentText == null ? "" : currentText;
    }

    public void setEditTask(BaseAnnotateTool editTask) {
        this.editTask = editTask;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        if (editTask != null) {
            // The task gets the length of the previous composing text together with the new text.
            // Composing "h" and then "he" passes (0, "h") and then (1, "he").
            editTask.replaceText(currentText.length(), text.toString());
            currentText = text.toString();
            return true;
        }
        return super.setComposingText(text, newCursorPosition);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        if (editTask != null) {
            // With nothing being composed, the committed text is a plain insert. Otherwise it
            // replaces the composing text: "he" committed as "hello" passes (2, "hello").
            if (currentText.isEmpty()) {
                editTask.insertText(text.toString());
            } else {
                editTask.replaceText(currentText.length(), text.toString());
            }
            // Emptied so the next composition starts from length 0.
            currentText = "";
            return true;
        }
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean finishComposingText() {
        // currentText is cleared even without a task, and the call still reaches the field.
        currentText = "";
        return super.finishComposingText();
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (editTask != null && beforeLength > 0) {
            // Only the text before the caret is passed to the task, and the call also reaches the
            // field.
            editTask.deleteChars(beforeLength);
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only key-down is acted on, so one press is handled once; key-up events and other keys go
        // to the field.
        if (editTask != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                editTask.deleteCharAtCaret();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                editTask.insertNewLine();
                return true;
            }
        }
        return super.sendKeyEvent(event);
    }
}
