/*
 * One callback that receives the platform MotionEvent of the tap.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Told of a single tap on the PDF view; true when it was handled.
 */
public interface PdfViewListener {
    boolean onTap(MotionEvent e);
}
