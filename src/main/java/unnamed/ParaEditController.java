package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import com.rendalix.pdf.core.pagegraph.ParaGraphTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Editing of the page text by paragraphs ("EditText" mode): the paragraph boxes found per page,
 * the paragraph being edited and its selection, add-paragraph mode, the style edits and their
 * undo and redo.
 */
public class ParaEditController {

    /**
     * Told where the caret of the paragraph being edited is (its top and bottom point).
     */
    public interface CaretListener {
        void onCaretPoints(List<PointF> rects);
    }

    /**
     * Told when a paragraph asked for by startAddParagraph has been added (or adding stopped).
     */
    public interface EditModeListener {
        void onFinished();
    }

    private final Map<Integer, List<RectF>> pageRects = new HashMap<>();
    private final List<Long> undoItems = new ArrayList<>();
    /** Edits done (paragraph, undo item), newest last; undone edits wait in redoStack. */
    private final LinkedList<long[]> undoStack = new LinkedList<>();
    private final LinkedList<long[]> redoStack = new LinkedList<>();
    private UndoRedoListener undoRedoListener;
    private CaretListener caretListener;
    private EditModeListener editModeListener;
    /** The paragraph being edited and its selected characters (carets), 0 / -1 when none. */
    private long paragraph;
    private int selectStart = -1;
    private int selectEnd = -1;
    private boolean addParagraphMode;
    /** Room kept free above the keyboard for the font bar, while the keyboard is shown. */
    private int softInputHeight;
    private int toolBarHeight;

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

    public void setUndoRedoListener(UndoRedoListener listener) {
        this.undoRedoListener = listener;
    }

    public void setCaretListener(CaretListener listener) {
        this.caretListener = listener;
    }

    /**
     * Starts editing a paragraph of a page with these characters selected.
     */
    public synchronized void selectParagraph(long paragraph, int start, int end) {
        this.paragraph = paragraph;
        this.selectStart = start;
        this.selectEnd = end;
    }

    public boolean isParagraphSelected() {
        return paragraph != 0;
    }

    public boolean isAddingParagraph() {
        return addParagraphMode;
    }

    /**
     * In add mode a touch on a page puts a new paragraph there; the listener hears when that is
     * done.
     */
    public void startAddParagraph(boolean add, EditModeListener listener) {
        this.editModeListener = listener;
        setAddParagraphMode(add);
    }

    public void setAddParagraphMode(boolean add) {
        boolean wasAdding = addParagraphMode;
        addParagraphMode = add;
        if (wasAdding && !add && editModeListener != null) {
            EditModeListener listener = editModeListener;
            editModeListener = null;
            listener.onFinished();
        }
    }

    /**
     * No paragraph selected any more.
     */
    public synchronized void clearSelection() {
        paragraph = 0;
        selectStart = -1;
        selectEnd = -1;
    }

    /**
     * The edit of the paragraph is done (the done button).
     */
    public void completeEditing() {
        finishEditing();
    }

    /**
     * Ends editing the paragraph: the selection goes, and so does add mode.
     */
    public void finishEditing() {
        clearSelection();
        setAddParagraphMode(false);
    }

    /**
     * Keeps the keyboard height and the height of the bar that rides on it, so the paragraph being
     * edited can be kept above both.
     */
    public void adjustForSoftInput(int softInputHeight, int toolBarHeight, int bottomMenuHeight) {
        this.softInputHeight = softInputHeight;
        this.toolBarHeight = Math.max(toolBarHeight, bottomMenuHeight);
    }

    /**
     * The room taken at the bottom of the screen by the keyboard and the font bar.
     */
    public int getCoveredHeight() {
        return softInputHeight > 0 ? softInputHeight + toolBarHeight : 0;
    }

    public void setColor(int color) {
        PrefsHelper.setEditTextColor(color);
        applyToSelection(UNDO_STYLE, (p, undo) -> ParaGraphTool.getParaGraphInstance().setSelectCaretsColor(p, selectStart, selectEnd, color, undo));
    }

    public void setFontSize(float size) {
        PrefsHelper.setEditTextSize(size);
        applyToSelection(UNDO_STYLE, (p, undo) -> ParaGraphTool.getParaGraphInstance().setSelectCaretFontSize(p, selectStart, selectEnd, size, undo));
    }

    public void setBold(int bold) {
        applyToSelection(UNDO_STYLE, (p, undo) -> ParaGraphTool.getParaGraphInstance().setSelectCaretBold(p, selectStart, selectEnd, undo));
    }

    public void setItalic(int italic) {
        applyToSelection(UNDO_STYLE, (p, undo) -> ParaGraphTool.getParaGraphInstance().setSelectCaretItalic(p, selectStart, selectEnd, undo));
    }

    /**
     * The font the text typed next is set in.
     */
    public void setFontFamily(String font) {
        PrefsHelper.setEditTextFont(font);
    }

    public synchronized void undo() {
        if (!undoStack.isEmpty()) {
            long[] edit = undoStack.removeLast();
            ParaGraphTool.getParaGraphInstance().undoParaUndoItem(edit[0], edit[1]);
            redoStack.add(edit);
            notifyUndoRedo();
        }
    }

    public synchronized void redo() {
        if (!redoStack.isEmpty()) {
            long[] edit = redoStack.removeLast();
            ParaGraphTool.getParaGraphInstance().redoParaUndoItem(edit[0], edit[1]);
            undoStack.add(edit);
            notifyUndoRedo();
        }
    }

    private interface Edit {
        boolean apply(long paragraph, long undoItem);
    }

    private static final int UNDO_STYLE = 1;

    /**
     * Applies a style edit to the selected characters of the paragraph, as one undo step.
     */
    private synchronized void applyToSelection(int undoType, Edit edit) {
        if (paragraph == 0 || selectStart < 0 || selectEnd < selectStart) {
            return;
        }
        long undoItem = ParaGraphTool.getParaGraphInstance().createParaUndoItem(undoType);
        if (edit.apply(paragraph, undoItem)) {
            undoItems.add(undoItem);
            undoStack.add(new long[]{paragraph, undoItem});
            redoStack.clear();
            PrefKeys.edited = true;
            PrefKeys.editRecords.add("EditParagraph");
            notifyUndoRedo();
        } else {
            ParaGraphTool.getParaGraphInstance().releaseParaUndoItem(undoItem);
        }
    }

    private void notifyUndoRedo() {
        if (undoRedoListener != null) {
            undoRedoListener.onUndoStateChanged(!undoStack.isEmpty());
            undoRedoListener.onRedoStateChanged(!redoStack.isEmpty());
        }
    }

    /**
     * Releases the undo items of the edits in the core.
     */
    public synchronized void releaseUndoItems() {
        for (long item : undoItems) {
            ParaGraphTool.getParaGraphInstance().releaseParaUndoItem(item);
        }
        undoItems.clear();
        undoStack.clear();
        redoStack.clear();
    }
}
