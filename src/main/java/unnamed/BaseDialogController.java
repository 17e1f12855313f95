package unnamed;

import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.kongzue.dialogx.interfaces.BaseDialog;

/** What the sheet dialogs of the split screen share: the keyboard follows their input field. */
public class BaseDialogController {

    /** Focuses the field, puts the cursor at its end and opens the keyboard for it. */
    protected void focusInput(EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        KeyboardUtils.showSoftInput(editText);
    }

    /** The keyboard opened for the dialog closes with it. */
    protected void onDialogDismissed(BaseDialog dialog) {
        if (BaseDialog.getTopActivity() != null) {
            KeyboardUtils.hideSoftInput(BaseDialog.getTopActivity());
        }
    }
}
