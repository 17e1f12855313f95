/*
 * Collects the texts and OK listener of a one-line input question, then builds and shows a DialogX
 * InputDialog from them in show(). Only the fields that were set are applied, so unset ones keep
 * DialogX's defaults. The builder passes itself to the listener together with the dialog, the
 * button, the text field and the trimmed input.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.kongzue.dialogx.dialogs.InputDialog;

/**
 * A one-line text question (DialogX InputDialog): title, hint, cancel, and an OK button whose
 * listener gets the typed text. The dialog stays open after OK; the listener closes it when the
 * input is accepted.
 */
public class InputDialogBuilder {

    public interface OnInputListener {
        void onInput(InputDialogBuilder builder, InputDialog dialog, View button, EditText editText, String input);
    }

    private CharSequence title;
    private String hint;
    private String inputText;
    private CharSequence cancelText;
    private CharSequence okText;
    private OnInputListener okListener;

    public InputDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public InputDialogBuilder setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /** Text the field starts with, e.g. the current name to edit. */
    public InputDialogBuilder setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }

    public InputDialogBuilder setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public InputDialogBuilder setOkButton(CharSequence text, OnInputListener listener) {
        this.okText = text;
        this.okListener = listener;
        return this;
    }

    public InputDialog show() {
        InputDialog dialog = InputDialog.build();
        if (title != null) dialog.setTitle(title);
        if (hint != null) dialog.setInputHintText(hint);
        if (inputText != null) dialog.setInputText(inputText);
        if (cancelText != null) dialog.setCancelButton(cancelText);
        // Returning true keeps the dialog open after OK, even when no listener is set, so closing
        // it is always up to the listener.
        dialog.setOkButton(okText, (d, v, input) -> {
            if (okListener != null) {
                // The field is null when the dialog's implementation has not been built yet, so
                // listeners must allow for a null EditText.
                EditText editText = d.getDialogImpl() == null ? null : d.getDialogImpl().txtInput;
                // The input is trimmed, and a null input becomes an empty string, so the listener
                // never receives null text.
                okListener.onInput(this, d, v, editText, input == null ? "" : input.trim());
            }
            return true;
        });
        return (InputDialog) dialog.show();
    }
}
