package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rendalix.pdf.view.PDFView;

/**
 * Touches in image editing mode: a touch pastes the copied image there or selects the image
 * under it; dragging moves the selected image.
 */
public class ImageEditHandler {
    /** Debug drawing: the selection overlay also fills the selected image's frame. Off in the app. */
    public static boolean debugMode;
    private final PDFView pdfView;
    private float downX;
    private float downY;
    private boolean moving;

    public ImageEditHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    public boolean onTouch(View view, MotionEvent event) {
        PdfImageEditor editor = PdfImageEditor.getInstance();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moving = editor.selectRect != null && !editor.selectRect.isEmpty()
                        && editor.getScreenRect(pdfView) != null && editor.getScreenRect(pdfView).contains(downX, downY);
                if (editor.pendingPaste) {
                    editor.pasteImage(pdfView, downX, downY);
                    return true;
                }
                if (!moving) {
                    editor.selectImageAt(pdfView, downX, downY);
                }
                return moving;
            case MotionEvent.ACTION_MOVE:
                return moving;
            case MotionEvent.ACTION_UP:
                if (moving) {
                    moving = false;
                    editor.moveImage(pdfView, downX, downY, event.getX(), event.getY());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
