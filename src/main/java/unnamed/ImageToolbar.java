/*
 * Builds a floating, non-focusable popup row of text buttons for the selected image and places it
 * beside a point of a PDFView. The row is measured once in the constructor, so its width and
 * height are known before it is ever shown. Both show and update use position to clamp the row
 * inside the view and to shift it by the view's place in its window. Each button only forwards the
 * tap to the shared PdfImageEditor instance.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendalix.pdf.view.PDFView;

/**
 * The actions on the image selected in image editing mode, in a row floating next to it: rotate,
 * crop, copy, bring to front, send to back and delete. Each one goes to PdfImageEditor.
 */
public class ImageToolbar {
    private final PopupWindow popupWindow;
    private final LinearLayout contentView;

    public ImageToolbar(PDFView pdfView) {
        contentView = new LinearLayout(pdfView.getContext());
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(48, 48, 48));
        background.setCornerRadius(CharsetResolver.dpToPx(pdfView.getContext(), 6));
        contentView.setBackground(background);
        final PdfImageEditor editor = PdfImageEditor.getInstance();
        addAction("Rotate", v -> editor.rotateImage());
        addAction("Crop", v -> editor.enableClipMode());
        addAction("Copy", v -> editor.copyImage());
        addAction("Front", v -> editor.bringToFront());
        addAction("Back", v -> editor.sendToBack());
        addAction("Delete", v -> editor.deleteImage());
        // Measuring with no limits gives the row its natural size now. position and getHeight rely
        // on these measured values, because the content view has no layout of its own before the
        // popup first shows.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Not focusable, so taps outside the popup still reach the PDF view. Clipping off lets it
        // be placed at the exact window coordinates that position computes.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setClippingEnabled(false);
    }

    private void addAction(String label, View.OnClickListener listener) {
        TextView item = new TextView(contentView.getContext());
        item.setText(label);
        item.setTextColor(Color.WHITE);
        int padding = CharsetResolver.dpToPx(contentView.getContext(), 8);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        contentView.addView(item);
    }

    public int getHeight() {
        return contentView.getMeasuredHeight();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Shows the toolbar with its right edge at x and its middle at y (view coordinates), kept
     * inside the view.
     */
    public void show(PDFView pdfView, int x, int y) {
        int[] position = position(pdfView, x, y);
        popupWindow.showAtLocation(pdfView, Gravity.NO_GRAVITY, position[0], position[1]);
    }

    public void update(PDFView pdfView, int x, int y) {
        int[] position = position(pdfView, x, y);
        // Passing -1 for width and height keeps the popup's current size, so only its place
        // changes.
        popupWindow.update(position[0], position[1], -1, -1);
    }

    private int[] position(PDFView pdfView, int x, int y) {
        int[] location = new int[2];
        pdfView.getLocationInWindow(location);
        int width = contentView.getMeasuredWidth();
        // The right edge lands on x unless that would push the row off the view. With a view 1000
        // px wide and a row 400 px wide, x = 900 gives left 500, x = 300 gives -100, which clamps
        // to 0, and x = 1200 is capped at 600.
        int left = Math.max(0, Math.min(x - width, pdfView.getWidth() - width));
        int top = Math.max(0, Math.min(y - getHeight() / 2, pdfView.getHeight() - getHeight()));
        // showAtLocation with NO_GRAVITY takes window coordinates, so the view's own offset in the
        // window is added to the clamped left and top.
        return new int[]{location[0] + left, location[1] + top};
    }
}
