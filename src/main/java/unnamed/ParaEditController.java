/*
 * Process-wide singleton that drives paragraph editing over a PDFView through the ParaGraphTool
 * core. editParagraph or addParagraph sets the view, page, paragraph and carets, installs this
 * controller as the text view's edit task, and redraws the overlay and menu. Typing, menu actions
 * and style setters then change the paragraph through editText or applyToSelection; both create a
 * core undo item and hand it to record. record keeps a successful item on undoStack and clears
 * redoStack, or releases a failed item at once. clearSelection or finishEditing ends the session,
 * and releaseUndoItems frees every kept item in the core.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import com.rendalix.pdf.core.base.BaseSDKTool;
import com.rendalix.pdf.core.document.PDFDocumentTool;
import com.rendalix.pdf.core.pagegraph.ParaGraphTool;
import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Editing of the page text by paragraphs ("EditText" mode): the paragraph boxes found per page,
 * the paragraph being edited and its selection, add-paragraph mode, typing (the edit task of the
 * view's text field), the paragraph menu's operations (TextEditPopup), moves, the style edits and
 * their undo and redo. Carets number the gaps between characters; the selection is
 * selectStart..selectEnd and the caret is selectEnd.
 */
public class ParaEditController extends BaseAnnotateTool {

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
    /**
     * Every undo item recorded as done, kept here even while undo or redo moves it between the
     * stacks, so releaseUndoItems can free them all.
     */
    private final List<Long> undoItems = new ArrayList<>();
    /** Edits done (paragraph, undo item), newest last; undone edits wait in redoStack. */
    private final LinkedList<long[]> undoStack = new LinkedList<>();
    /**
     * Cleared by every newly recorded edit, so redo works only straight after undo, with no new
     * edit in between.
     */
    private final LinkedList<long[]> redoStack = new LinkedList<>();
    private UndoRedoListener undoRedoListener;
    private CaretListener caretListener;
    private PdfDocumentCallback documentCallback;
    private EditModeListener editModeListener;
    /** The paragraph being edited and its selected characters (carets), 0 / -1 when none. */
    private long paragraph;
    private int selectStart = -1;
    private int selectEnd = -1;
    /** The style of the characters deleteSelected took out last, for the text that replaces them, with the panel's choices made since. */
    private PdfFontInfo replacedFont;
    private boolean addParagraphMode;
    /** Room kept free above the keyboard for the font bar, while the keyboard is shown. */
    private int softInputHeight;
    /**
     * The larger of the font bar and bottom menu heights, as set by adjustForSoftInput.
     */
    private int toolBarHeight;
    /** The view and page of the paragraph being edited, and the menu shown over it. */
    private PDFView pdfView;
    private int pageIndex = -1;
    private TextEditPopup popup;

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

    /** Told the font at the caret whenever the paragraph is drawn anew (picked, caret moved, edited). */
    public void setDocumentCallback(PdfDocumentCallback callback) {
        this.documentCallback = callback;
    }

    /**
     * Starts editing a paragraph of a page with these characters selected.
     */
    public synchronized void selectParagraph(long paragraph, int start, int end) {
        this.paragraph = paragraph;
        this.selectStart = start;
        this.selectEnd = end;
        // Reset so the style of text deleted from an earlier paragraph does not carry over to this
        // one.
        replacedFont = null;
    }

    public boolean isParagraphSelected() {
        // 0 is the no-paragraph value, the one clearSelection sets.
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
        // The listener is stored before the mode changes, so calling with add false while adding
        // notifies this new listener at once.
        this.editModeListener = listener;
        setAddParagraphMode(add);
    }

    public void setAddParagraphMode(boolean add) {
        boolean wasAdding = addParagraphMode;
        addParagraphMode = add;
        // Fires only on a change from adding to not adding. The listener is dropped before the
        // call, so it is told once, and a listener set from inside onFinished is kept.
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
        EditorOverlay.getInstance().clear();
        if (pdfView != null) {
            // Detaching the edit task stops later keyboard input from reaching insertText,
            // deleteChars and the other edit-task methods.
            pdfView.getTextView().setEditTask(null);
            pdfView.getTextView().clearText();
            // Dismissing the popup and redrawing are queued on the view and run after this method
            // returns.
            pdfView.post(() -> {
                if (popup != null) {
                    popup.dismiss();
                }
                pdfView.redraw();
            });
        }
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
        // Add mode goes off after the selection, so a waiting EditModeListener hears onFinished
        // once the paragraph is already deselected.
        setAddParagraphMode(false);
    }

    /**
     * Keeps the keyboard height and the height of the bar that rides on it, so the paragraph being
     * edited can be kept above both.
     */
    public void adjustForSoftInput(int softInputHeight, int toolBarHeight, int bottomMenuHeight) {
        this.softInputHeight = softInputHeight;
        // Only the taller of the two bars counts: a 120 px toolbar with a 150 px bottom menu keeps
        // 150.
        this.toolBarHeight = Math.max(toolBarHeight, bottomMenuHeight);
    }

    /**
     * The room taken at the bottom of the screen by the keyboard and the font bar.
     */
    public int getCoveredHeight() {
        // Zero while the keyboard is hidden, so the bar height never counts alone; keyboard 800
        // with bar 150 gives 950.
        return softInputHeight > 0 ? softInputHeight + toolBarHeight : 0;
    }

    public void setColor(int color) {
        // The colour is saved as the default for new text and, when a deleted style is waiting to
        // be reused, written into it as well, before the selection is restyled.
        PrefsHelper.setEditTextColor(color);
        if (replacedFont != null) replacedFont.setFontColor(color);
        applyToSelection(UNDO_STYLE, (p, start, end, undo) -> ParaGraphTool.getParaGraphInstance().setSelectCaretsColor(p, start, end, color, undo));
    }

    public void setFontSize(float size) {
        PrefsHelper.setEditTextSize(size);
        if (replacedFont != null) replacedFont.setFontSize(size);
        applyToSelection(UNDO_STYLE, (p, start, end, undo) -> ParaGraphTool.getParaGraphInstance().setSelectCaretFontSize(p, start, end, size, undo));
    }

    public void setBold(int bold) {
        if (replacedFont != null) replacedFont.setCaretBold(bold);
        applyToSelection(UNDO_STYLE, (p, start, end, undo) -> ParaGraphTool.getParaGraphInstance().setSelectCaretBold(p, start, end, undo));
    }

    public void setItalic(int italic) {
        if (replacedFont != null) replacedFont.setCaretItalic(italic);
        applyToSelection(UNDO_STYLE, (p, start, end, undo) -> ParaGraphTool.getParaGraphInstance().setSelectCaretItalic(p, start, end, undo));
    }

    /**
     * The font the text typed next is set in; the selection takes it too.
     */
    public void setFontFamily(String font) {
        PrefsHelper.setEditTextFont(font);
        if (replacedFont != null) {
            // A new font info is built from the chosen font so typed text uses it, keeping
            // replacedFont's size and colour. If the core returns none, replacedFont becomes null
            // and fontAt falls back to the preferences.
            PdfFontInfo chosen = BaseSDKTool.getBaseSDKToolInstance().getCaretFontInfo(
                    PDFDocumentTool.getPDFDocumentToolInstance().addStaFont(documentHandle(), font, 4));
            if (chosen != null) {
                chosen.setFontSize(replacedFont.getFontSize());
                chosen.setFontColor(replacedFont.getFontColor());
            }
            replacedFont = chosen;
        }
        // The font is added to the document again inside the edit, which runs only when
        // applyToSelection passes its checks.
        applyToSelection(UNDO_STYLE, (p, start, end, undo) -> ParaGraphTool.getParaGraphInstance().setSelectCaretFont(p, start, end,
                PDFDocumentTool.getPDFDocumentToolInstance().addStaFont(documentHandle(), font, 4), undo));
    }

    public synchronized void undo() {
        if (!undoStack.isEmpty()) {
            // The newest done edit is undone in the core and moved onto redoStack, so redo replays
            // edits in the reverse order of their undoing.
            long[] edit = undoStack.removeLast();
            ParaGraphTool.getParaGraphInstance().undoParaUndoItem(edit[0], edit[1]);
            redoStack.add(edit);
            notifyUndoRedo();
            // The carets are clamped afterwards, since undone or redone text can change the
            // paragraph's length.
            afterUndoRedo();
        }
    }

    public synchronized void redo() {
        if (!redoStack.isEmpty()) {
            long[] edit = redoStack.removeLast();
            ParaGraphTool.getParaGraphInstance().redoParaUndoItem(edit[0], edit[1]);
            undoStack.add(edit);
            notifyUndoRedo();
            afterUndoRedo();
        }
    }

    private interface Edit {
        /**
         * Gets the paragraph, the carets and the undo item, and returns whether the core changed
         * anything; that result decides whether record keeps the item.
         */
        boolean apply(long paragraph, int start, int end, long undoItem);
    }

    /**
     * Kinds passed to createParaUndoItem: style edits and moves use UNDO_STYLE, while text changes
     * and paragraph deletion use UNDO_TEXT.
     */
    private static final int UNDO_STYLE = 1;
    private static final int UNDO_TEXT = 2;

    /**
     * Applies a style edit to the selected characters of the paragraph (all of them when none is
     * selected), as one undo step.
     */
    private synchronized void applyToSelection(int undoType, Edit edit) {
        // Nothing happens without a paragraph, or when the carets are unset (-1) or reversed.
        if (paragraph == 0 || selectStart < 0 || selectEnd < selectStart) {
            return;
        }
        // A bare caret restyles the whole paragraph: carets 4..4 in an 11-character paragraph
        // apply to 0..11, while carets 2..6 apply to just 2..6.
        boolean all = selectStart == selectEnd;
        int start = all ? 0 : selectStart;
        int end = all ? textLength() : selectEnd;
        // A fresh undo item is made for each edit; record then either keeps it or releases it.
        long undoItem = ParaGraphTool.getParaGraphInstance().createParaUndoItem(undoType);
        record(undoItem, edit.apply(paragraph, start, end, undoItem));
    }

    /** Keeps a done edit as one undo step (and the document as edited), or drops an empty one. */
    private void record(long undoItem, boolean done) {
        if (done) {
            undoItems.add(undoItem);
            // Pairs the current paragraph with the item, so undo later targets that paragraph even
            // after another one has been selected.
            undoStack.add(new long[]{paragraph, undoItem});
            // A new edit abandons the undone edits, so they can no longer be redone.
            redoStack.clear();
            // Marks the document as changed and logs the kind of edit in the shared PrefKeys
            // record.
            PrefKeys.edited = true;
            PrefKeys.editRecords.add("EditParagraph");
            notifyUndoRedo();
            // refresh(true) reloads the pages so the change is rendered.
            refresh(true);
        } else {
            // A failed edit's item is freed at once and never enters undoItems.
            ParaGraphTool.getParaGraphInstance().releaseParaUndoItem(undoItem);
        }
    }

    // ---------------------------------------------------------------- the paragraph being edited

    /**
     * Starts editing a paragraph of the view's page with these characters selected: typing goes
     * to it, and its frame, selection and caret are drawn over the page.
     */
    public void editParagraph(PDFView pdfView, int pageIndex, long paragraph, int start, int end) {
        this.pdfView = pdfView;
        this.pageIndex = pageIndex;
        selectParagraph(paragraph, start, end);
        pdfView.setSelectPage(pageIndex);
        pdfView.getTextView().clearText();
        // From here on, keyboard input reaches insertText, deleteChars and the other edit-task
        // methods.
        pdfView.getTextView().setEditTask(this);
        // refresh(false) redraws the overlay only, because the paragraph has not changed.
        refresh(false);
        showMenu(TextEditPopup.Mode.normal);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** The selection as {start, end} carets. */
    public int[] getSelection() {
        return new int[]{selectStart, selectEnd};
    }

    private long documentHandle() {
        // Gives 0 while no view or document is attached.
        return pdfView == null || pdfView.pdfDocument == null ? 0 : pdfView.pdfDocument.getNativeDocument().getNativeDocInstance();
    }

    private int textLength() {
        // Carets run from 0 to this length, so the length is also the paragraph's last caret.
        return ParaGraphTool.getParaGraphInstance().getAllText(paragraph).length();
    }

    /** Draws the paragraph's frame, selection and caret anew, and the page too after a change. */
    private void refresh(boolean pageChanged) {
        PDFView view = pdfView;
        if (view == null || view.pdfDocument == null || paragraph == 0) {
            return;
        }
        // The overlay is updated first, because the caret listener reads the caret points it has
        // just computed.
        EditorOverlay.getInstance().update(view, pageIndex, paragraph, selectStart, selectEnd);
        if (caretListener != null) {
            caretListener.onCaretPoints(EditorOverlay.getInstance().caret);
        }
        if (documentCallback != null) {
            // Reports the style at the caret, with the fallbacks fontAt uses.
            documentCallback.onFontChanged(fontAt(selectEnd));
        }
        // After a change the pages are reloaded so the core's new content is rendered; otherwise a
        // redraw is enough.
        view.post(pageChanged ? view::loadPages : view::redraw);
    }

    private void showMenu(TextEditPopup.Mode mode) {
        PDFView view = pdfView;
        if (view == null) {
            return;
        }
        view.post(() -> {
            // The popup is built lazily inside the posted task and reused for later menus.
            if (popup == null) {
                popup = new TextEditPopup(view);
            }
            RectF frame = EditorOverlay.getInstance().visibleRect;
            // No menu appears once the paragraph is gone or the view has no window token.
            if (paragraph != 0 && view.getWindowToken() != null) {
                // the popup takes its place in the window, the frame is in the view
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // Anchors the popup at the frame's top-right corner: with the view at window x 0,
                // frame right 300 and an x offset of -50, x is 250.
                popup.show(view, at[0] + (int) (frame.right + view.getCurrentXOffset()), at[1] + (int) (frame.top + view.getCurrentYOffset()), mode);
            }
        });
    }

    private void afterUndoRedo() {
        if (paragraph != 0) {
            int length = textLength();
            // Keeps the carets inside 0..length: carets 8..12, after an undo shortens the text to
            // 10, become 8..10.
            selectStart = Math.min(selectStart, length);
            selectEnd = Math.min(selectEnd, length);
        }
        if (pdfView != null) {
            // The overlay is updated even with no paragraph, and the pages are reloaded because
            // the core content changed.
            EditorOverlay.getInstance().update(pdfView, pageIndex, paragraph, selectStart, selectEnd);
            pdfView.post(pdfView::loadPages);
        }
    }

    /** In add mode: puts a new paragraph at the page point and starts editing it. */
    public boolean addParagraph(PDFView pdfView, int pageIndex, PointF point) {
        long added = ParaGraphTool.getParaGraphInstance().addParaGraph(pdfView.pdfDocument.getNativeDocument(), pageIndex, point.x, point.y);
        // Add mode ends whether or not the core could add a paragraph, so the EditModeListener
        // hears onFinished before editing starts.
        setAddParagraphMode(false);
        if (added == 0) {
            return false;
        }
        // The new paragraph is edited with the caret at 0 and nothing selected.
        editParagraph(pdfView, pageIndex, added, 0, 0);
        return true;
    }

    /** Moves the paragraph by the distance between two screen points, as one undo step. */
    public synchronized void moveParagraph(float fromX, float fromY, float toX, float toY) {
        if (paragraph == 0 || pdfView == null) {
            return;
        }
        // Both screen points are mapped to page space, so the distance is in page units whatever
        // the zoom.
        PointF from = PdfCoordinateTool.getInstance().toPagePoint(pdfView, pageIndex, fromX, fromY);
        PointF to = PdfCoordinateTool.getInstance().toPagePoint(pdfView, pageIndex, toX, toY);
        long undoItem = ParaGraphTool.getParaGraphInstance().createParaUndoItem(UNDO_STYLE);
        // The core move runs before the check; with zero distance the item is then released
        // instead of recorded.
        ParaGraphTool.getParaGraphInstance().moveTextParaGraph(paragraph, to.x - from.x, to.y - from.y, undoItem);
        record(undoItem, to.x != from.x || to.y != from.y);
    }

    private interface TextEdit {
        boolean apply(ParaGraphTool tool, long undoItem);
    }

    /** A change of the paragraph's text as one undo step; the caret goes where the change ends. */
    private synchronized void editText(TextEdit edit) {
        if (paragraph == 0) {
            return;
        }
        ParaGraphTool tool = ParaGraphTool.getParaGraphInstance();
        long undoItem = tool.createParaUndoItem(UNDO_TEXT);
        boolean done = edit.apply(tool, undoItem);
        if (done) {
            // On success the caret collapses to the core's current caret, never below 0.
            selectStart = selectEnd = Math.max(0, tool.getCurrentCaret(paragraph));
        }
        record(undoItem, done);
    }

    private boolean deleteSelected(ParaGraphTool tool, long undoItem) {
        if (selectEnd > selectStart) {
            // Caret start+1 is the gap after the first deleted character, so its style is kept for
            // the text typed in its place.
            replacedFont = fontAt(selectStart + 1);
        }
        // A bare caret deletes nothing and returns false, so callers fall back to their own step.
        return selectEnd > selectStart && tool.deleteSelectChar(paragraph, selectStart, selectEnd, undoItem);
    }

    /**
     * The style typed text takes: the character's before the caret, else (the paragraph emptied)
     * that of the characters deleted last, else the one set for new text.
     */
    private PdfFontInfo fontAt(int caret) {
        PdfFontInfo info = ParaGraphTool.getParaGraphInstance().getCaretFontInfo(paragraph, caret);
        if (info == null) {
            info = replacedFont;
        }
        if (info == null) {
            // The fallback adds the preference font to the document and gives it the preference
            // size and colour.
            info = BaseSDKTool.getBaseSDKToolInstance().getCaretFontInfo(
                    PDFDocumentTool.getPDFDocumentToolInstance().addStaFont(documentHandle(), PrefsHelper.getEditTextFont(), 4));
            if (info != null) {
                info.setFontSize(PrefsHelper.getEditTextSize());
                info.setFontColor(PrefsHelper.getEditTextColor());
            }
        }
        return info;
    }

    // ---------------------------------------------------------------- typing (the edit task)

    @Override
    public void insertText(String text) {
        // Null or empty text makes no undo item.
        if (text == null || text.isEmpty()) {
            return;
        }
        editText((tool, undoItem) -> {
            // Typed text replaces the selection first, all in one undo item.
            boolean done = deleteSelected(tool, undoItem);
            // After a deletion the caret is wherever the core put it; otherwise it is the current
            // caret.
            int caret = done ? tool.getCurrentCaret(paragraph) : selectEnd;
            for (char c : text.toCharArray()) {
                if (c == '\n') {
                    // A newline splits the paragraph in the core instead of inserting a character.
                    done |= tool.newLine(paragraph, caret, undoItem);
                } else {
                    tool.insertCharS(pdfView.getPdfFolderFonts(), documentHandle(), paragraph, caret, fontAt(caret), c, undoItem);
                    // A character counts as inserted only if the core's caret moved past the
                    // insert point, e.g. from 5 to 6.
                    done |= tool.getCurrentCaret(paragraph) > caret;
                }
                // Each following character goes at the caret the core reports after the previous
                // one.
                caret = tool.getCurrentCaret(paragraph);
            }
            return done;
        });
        // The menu goes away once typing starts.
        dismissMenu();
    }

    @Override
    public void deleteChars(int count) {
        editText((tool, undoItem) -> {
            // With a selection, only the selection is removed, whatever the count is.
            if (deleteSelected(tool, undoItem)) {
                return true;
            }
            boolean done = false;
            // Deletes backwards from the caret, count times but never past caret 0: caret 2 with
            // count 5 deletes twice.
            for (int i = 0, caret = selectEnd; i < count && caret > 0; i++, caret--) {
                done |= tool.deleteChar(paragraph, caret, undoItem);
            }
            return done;
        });
    }

    @Override
    public void replaceText(int deleteCount, String text) {
        // Two separate edits and so two undo steps; the insert goes at the caret the deletion
        // left.
        deleteChars(deleteCount);
        insertText(text);
    }

    @Override
    public void deleteCharAtCaret() {
        deleteChars(1);
    }

    @Override
    public void insertNewLine() {
        insertText("\n");
    }

    // ---------------------------------------------------------------- the paragraph menu

    /** Edit: the caret goes to the end of the paragraph, ready for typing. */
    public synchronized void moveToLastCaret() {
        if (paragraph != 0) {
            // Start and end both take the paragraph's last caret, so nothing is selected.
            selectStart = selectEnd = ParaGraphTool.getParaGraphInstance().getLastParaCursor(paragraph);
            refresh(false);
            showMenu(TextEditPopup.Mode.noSelect);
            if (pdfView != null) {
                // The keyboard is shown through the view's queue after the menu has been
                // requested.
                pdfView.post(pdfView::showInput);
            }
        }
    }

    /** Select all: every character of the paragraph. */
    public synchronized void selectParagraph() {
        if (paragraph != 0) {
            selectStart = 0;
            // Carets 0..length cover every character, e.g. 0..11 for an 11-character paragraph.
            selectEnd = textLength();
            refresh(false);
            showMenu(TextEditPopup.Mode.selectMulti);
        }
    }

    public void copyParagraphText() {
        if (paragraph != 0 && pdfView != null) {
            // Copies the whole paragraph, whether or not anything is selected.
            CharsetResolver.copyText(pdfView.getContext(), ParaGraphTool.getParaGraphInstance().getAllText(paragraph));
            dismissMenu();
        }
    }

    /** Copy: the selected characters go to the clipboard. */
    public void copySelectedText() {
        if (paragraph != 0 && pdfView != null && selectEnd > selectStart) {
            CharsetResolver.copyText(pdfView.getContext(), ParaGraphTool.getParaGraphInstance().getSelectText(paragraph, selectStart, selectEnd));
            dismissMenu();
        }
    }

    /** Cut: the selected characters go to the clipboard and out of the paragraph. */
    public void cutSelectedText() {
        if (paragraph != 0 && pdfView != null && selectEnd > selectStart) {
            CharsetResolver.copyText(pdfView.getContext(), ParaGraphTool.getParaGraphInstance().getSelectText(paragraph, selectStart, selectEnd));
            // The text is copied before the deletion. Running deleteSelected through editText
            // makes the cut one undo step and leaves the caret where the cut was.
            editText(this::deleteSelected);
            showMenu(TextEditPopup.Mode.noSelect);
        }
    }

    /** Delete: the whole paragraph goes (one undo step). */
    public synchronized void deleteParagraph() {
        if (paragraph == 0 || pdfView == null) {
            return;
        }
        ParaGraphTool tool = ParaGraphTool.getParaGraphInstance();
        // The page's structure analyser is what the core needs to take the paragraph out of the
        // page.
        long analyser = tool.getLogicalStructAnalyser(pdfView.pdfDocument.getNativeDocument(), pageIndex);
        long undoItem = tool.createParaUndoItem(UNDO_TEXT);
        boolean done = tool.deleteParaGraph(analyser, paragraph, undoItem);
        // Recorded against the paragraph before clearSelection sets it to 0, so undo can bring it
        // back.
        record(undoItem, done);
        if (done) {
            clearSelection();
        }
    }

    private void dismissMenu() {
        if (pdfView != null) {
            pdfView.post(() -> {
                if (popup != null) {
                    popup.dismiss();
                }
            });
        }
    }

    private void notifyUndoRedo() {
        if (undoRedoListener != null) {
            // Both states are sent on every change; each is enabled when its stack has entries.
            undoRedoListener.onUndoStateChanged(!undoStack.isEmpty());
            undoRedoListener.onRedoStateChanged(!redoStack.isEmpty());
        }
    }

    /**
     * Releases the undo items of the edits in the core.
     */
    public synchronized void releaseUndoItems() {
        // Frees every recorded item, including those still on the stacks; the stacks are then
        // emptied so no freed item can be undone or redone.
        for (long item : undoItems) {
            ParaGraphTool.getParaGraphInstance().releaseParaUndoItem(item);
        }
        undoItems.clear();
        undoStack.clear();
        redoStack.clear();
    }
}
