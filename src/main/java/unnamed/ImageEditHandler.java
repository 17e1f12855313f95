/*
 * Turns one touch sequence on a PDFView into one PdfImageEditor action. ACTION_DOWN records the
 * point and chooses between paste, select and drag; MOVE only keeps claiming events; UP applies
 * the whole move or resize once, from the down point to the up point. downX, downY, moving and hit
 * carry state from DOWN to UP, so events must reach onTouch in that order.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.rendalix.pdf.view.PDFView;

/**
 * Touches in image editing mode: a touch pastes the copied image there or selects the image
 * under it; dragging the selected image moves it, dragging its border or a corner resizes it.
 */
public class ImageEditHandler {
    /** Debug drawing: the selection overlay also fills the selected image's frame. Off in the app. */
    public static boolean debugMode;
    private final PDFView pdfView;
    private final int border;
    private float downX;
    private float downY;
    private boolean moving;
    /** The border or corner being dragged (PdfImageEditor's HIT_ types), 0 for a move. */
    private int hit;

    public ImageEditHandler(PDFView pdfView) {
        this.pdfView = pdfView;
        // The edge and corner bands are 16 dp wide inside the frame, converted to pixels once.
        this.border = CharsetResolver.dpToPx(pdfView.getContext(), 16);
    }

    public boolean onTouch(View view, MotionEvent event) {
        PdfImageEditor editor = PdfImageEditor.getInstance();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Only a non-empty selection gives a frame; its screen rect is shifted by the
                // view's current offsets so it can be compared with the event coordinates.
                RectF frame = editor.selectRect != null && !editor.selectRect.isEmpty() ? editor.getScreenRect(pdfView) : null;
                if (frame != null) {
                    frame.offset(pdfView.getCurrentXOffset(), pdfView.getCurrentYOffset());
                }
                moving = frame != null && frame.contains(downX, downY);
                // A pending paste comes before select and drag, pastes at the touch point and
                // consumes the touch.
                if (editor.pendingPaste) {
                    editor.pasteImage(pdfView, downX, downY);
                    return true;
                }
                if (!moving) {
                    // A touch outside the selection selects whatever image is there, and the touch
                    // is not consumed.
                    editor.selectImageAt(pdfView, downX, downY);
                } else {
                    // hit is set only here, when a touch starts inside the frame, and UP reads it.
                    hit = hitAt(frame, downX, downY);
                }
                return moving;
            case MotionEvent.ACTION_MOVE:
                // During a drag, moves are consumed but change nothing; the result is applied only
                // on UP.
                return moving;
            case MotionEvent.ACTION_UP:
                if (moving) {
                    moving = false;
                    if (hit == 0) {
                        // hit 0 means the touch started in the frame's interior, so the image
                        // moves by the distance between the down and up points.
                        editor.moveImage(pdfView, downX, downY, event.getX(), event.getY());
                    } else {
                        editor.resizeImage(pdfView, downX, downY, event.getX(), event.getY(), hit);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Which border or corner of the frame the point is on, 0 inside. */
    private int hitAt(RectF frame, float x, float y) {
        // e.g. with a 40 px border and a frame from left 100 to right 300, x 120 counts as left, x
        // 200 as neither and x 280 as right.
        boolean left = x < frame.left + border;
        boolean right = x > frame.right - border;
        boolean top = y < frame.top + border;
        boolean bottom = y > frame.bottom - border;
        // Top and bottom are checked before the sides, so a point in a top or bottom band and a
        // side band is a corner; in a frame narrower than two borders, left wins over right and
        // top over bottom.
        if (top) {
            return left ? PdfImageEditor.HIT_CORNER_TL : right ? PdfImageEditor.HIT_CORNER_TR : PdfImageEditor.HIT_EDGE_T;
        }
        if (bottom) {
            return left ? PdfImageEditor.HIT_CORNER_BL : right ? PdfImageEditor.HIT_CORNER_BR : PdfImageEditor.HIT_EDGE_B;
        }
        return left ? PdfImageEditor.HIT_EDGE_L : right ? PdfImageEditor.HIT_EDGE_R : 0;
    }
}
