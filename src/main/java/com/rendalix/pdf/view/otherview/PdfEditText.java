/*
 * Edit text whose input-method connection goes through one TextInputConnection, created in every
 * constructor. onCreateInputConnection points that wrapper at the connection the base class builds
 * and returns the wrapper to the input method in its place. clearText resets both the wrapper's
 * text and the widget's own text, and setEditTask forwards an annotation tool to the wrapper.
 */
package com.rendalix.pdf.view.otherview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.BaseAnnotateTool;
import unnamed.Logger2;
import unnamed.TextInputConnection;

public class PdfEditText extends AppCompatEditText {
    public PdfEditText(Context context) {
        super(context);
        initConnection();
    }

    public PdfEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConnection();
    }

    public PdfEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConnection();
    }


    private TextInputConnection inputConnection;

    private void initConnection() {
        // The wrapper is created before any base connection exists; its target is set later in
        // onCreateInputConnection.
        inputConnection = new TextInputConnection(this, null, true);
    }

    public void clearText() {
        // The wrapper keeps its own current text, which is cleared only when it is not already
        // empty; getCurrentText must not return null for this check.
        if (!inputConnection.getCurrentText().equals("")) {
            inputConnection.setCurrentText("");
        }
        if (!TextUtils.isEmpty(getText())) {
            setText("");
            // Removes any composing span the input method left, so the empty text is not treated
            // as still being composed.
            clearComposingText();
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each time the system asks for a connection, the same wrapper is retargeted to the newly
        // built base connection. imeOptions are then overwritten, replacing what super set, to
        // drop the enter action and the extract and fullscreen modes.
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN;
        return inputConnection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        Logger2.log("PdfEditText", s);
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
    }

    public void setEditTask(BaseAnnotateTool annotateTool) {
        // This guard makes the call do nothing if it runs before initConnection has created the
        // wrapper.
        if (null != inputConnection) {
            inputConnection.setEditTask(annotateTool);
        }
    }
}
