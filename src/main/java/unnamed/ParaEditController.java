package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import com.rendalix.pdf.core.pagegraph.ParaGraphTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Editing of the page text by paragraphs ("EditText" mode): the paragraph boxes found per page
 * and the undo items of the edits.
 */
public class ParaEditController {

    /**
     * Told where the caret of the paragraph being edited is (its top and bottom point).
     */
    public interface CaretListener {
        void onCaretPoints(List<PointF> rects);
    }

    private final Map<Integer, List<RectF>> pageRects = new HashMap<>();
    private final List<Long> undoItems = new ArrayList<>();

    private static class InstanceHolder {
        private static final ParaEditController INSTANCE = new ParaEditController();
    }

    public static ParaEditController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ParaEditController() {
    }

    /**
     * Forgets the paragraph boxes found on the pages.
     */
    public synchronized void clearPageRects() {
        pageRects.clear();
    }

    /**
     * Releases the undo items of the edits in the core.
     */
    public synchronized void releaseUndoItems() {
        for (long item : undoItems) {
            ParaGraphTool.getParaGraphInstance().releaseParaUndoItem(item);
        }
        undoItems.clear();
    }
}
