/*
 * The setters only store values; show() turns them into a fresh MessageDialog, keeps it in dialog
 * and returns it. Parts left unset are left out: a null text or a zero image adds nothing. The
 * positive, confirm and danger setters share one button's fields, so the last one called wins.
 */
package unnamed;

import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.util.TextInfo;

/**
 * A short notice or question (DialogX MessageDialog): a title, a message (may be styled text),
 * an optional picture above it, and up to two buttons. The "positive", "confirm" and "danger"
 * buttons are the main button (danger in a warning colour); the negative one cancels. Every button
 * closes the dialog; the main one runs its listener first.
 */
public class TipDialogBuilder {

    public interface OnButtonClickListener {
        void onClick(TipDialogBuilder builder, View button);
    }

    private CharSequence title;
    private CharSequence message;
    private CharSequence okText;
    private CharSequence cancelText;
    /**
     * Null means the library's default button style; only setDangerButton sets a colour.
     */
    private Integer okColor;
    private OnButtonClickListener okListener;
    private int imageRes;
    /**
     * The size is in pixels; null lets the image take its own size.
     */
    private Size imageSize;
    private MessageDialog dialog;

    public TipDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public TipDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public TipDialogBuilder setImage(int drawableRes, Size size) {
        this.imageRes = drawableRes;
        this.imageSize = size;
        return this;
    }

    /** A main button that only closes the dialog. */
    public TipDialogBuilder setPositiveButton(CharSequence text) {
        return setConfirmButton(text, null);
    }

    public TipDialogBuilder setConfirmButton(CharSequence text, OnButtonClickListener listener) {
        this.okText = text;
        // Resetting the colour means a danger button set earlier loses its warning style.
        this.okColor = null;
        this.okListener = listener;
        return this;
    }

    public TipDialogBuilder setDangerButton(CharSequence text, int color, OnButtonClickListener listener) {
        this.okText = text;
        this.okColor = color;
        this.okListener = listener;
        return this;
    }

    public TipDialogBuilder setNegativeButton(CharSequence text) {
        this.cancelText = text;
        return this;
    }

    public MessageDialog show() {
        // A new dialog is built at each show(), so the builder can be shown again; the field keeps
        // only the latest one.
        dialog = MessageDialog.build();
        if (title != null) dialog.setTitle(title);
        if (message != null) dialog.setMessage(message);
        if (okText != null) {
            dialog.setOkButton(okText, (d, v) -> {
                // The listener gets this builder and the pressed view. Returning false leaves
                // DialogX to close the dialog after the click.
                if (okListener != null) okListener.onClick(this, v);
                return false;
            });
            if (okColor != null) {
                // Bold text in the given colour marks the danger button.
                dialog.setOkTextInfo(new TextInfo().setFontColor(okColor).setBold(true));
            }
        }
        if (cancelText != null) {
            // There is no listener work here; returning false again lets the dialog close.
            dialog.setCancelButton(cancelText, (d, v) -> false);
        }
        if (imageRes != 0) {
            // The frame serves as the custom view; wrapping the image in it lets the centring
            // gravity take effect.
            FrameLayout frame = new FrameLayout(dialogContext());
            ImageView image = new ImageView(frame.getContext());
            image.setImageResource(imageRes);
            FrameLayout.LayoutParams params = imageSize == null
                    ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    : new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
            params.gravity = Gravity.CENTER_HORIZONTAL;
            frame.addView(image, params);
            // The frame is handed to OnBindView ready-made, so onBind has nothing left to do.
            dialog.setCustomView(new OnBindView<MessageDialog>(frame) {
                @Override
                public void onBind(MessageDialog d, View v) {
                }
            });
        }
        return dialog.show();
    }

    public void dismiss() {
        // Before the first show() there is nothing to close.
        if (dialog != null) dialog.dismiss();
    }

    private static android.content.Context dialogContext() {
        // The top activity is preferred; when no activity is open, the application context is
        // used.
        android.app.Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        return top != null ? top : com.rendalix.afspdf.PDFApp.getAppContext();
    }
}
