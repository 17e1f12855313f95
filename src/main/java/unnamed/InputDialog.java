/*
 * Shows a dialog with one text field and confirm and cancel buttons on a transparent window. Text
 * given to setText3 prefills the field when the dialog is created. Confirm hides the keyboard,
 * passes the field's current text to the InputCallback if one is set, then dismisses. Cancel only
 * hides the keyboard and dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

import com.rendalix.pdf.R;

public class InputDialog extends Dialog {
    private InputCallback listener;

    /**
     * Only read in onCreate, so setText3 must be called before the dialog is first shown for the
     * text to appear.
     */
    private String text;
    private EditText editText;
    private TextView confirmButton, cancelButton;


    public InputDialog(Context context) {
        super(context);
    }
    private void setTwo() {
        //弹出软键盘
        KeyboardUtils.showSoftInput(editText);
    }

    private void onConfirmClick(View v) {
        // The keyboard is hidden before dismiss, while editText is still attached to the window.
        KeyboardUtils.hideSoftInput(editText);
        if(listener != null) {
            listener.onInput(editText.getText().toString());
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        KeyboardUtils.hideSoftInput(editText);
        dismiss();
    }

    public void setListener(InputCallback listener) {
        this.listener = listener;
    }


    public void setText3(String text) {
        this.text = text;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not close the dialog; it closes through the buttons or back, and
        // back never calls the listener.
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.layout_input_text_dialog, null);
        setContentView(view);

        editText = view.findViewById(R.id.edit_input);
        editText.setText(text);
        editText.requestFocus();
        //延迟弹出软键盘
        editText.postDelayed(() -> {
            setTwo();
        }, 400);
        confirmButton = view.findViewById(R.id.edit_confirm);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        cancelButton = view.findViewById(R.id.edit_cancel);
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }
}
