/*
 * Keeps one shared editor state for a text annotation on a PDF page: the annotation and list
 * handles, a paragraph edit handle, the caret, selection offsets and the caret font. A tap enters
 * through selectAtPoint. It either creates a new annotation from a dialog's text, or passes the
 * tap to AnnotationUndoManager, after which onTouchAnnotation and loadEditorForAnnotation show or
 * dismiss the operate window. Each edit changes the paragraph through editHandle, re-reads the
 * caret from the engine, regenerates the annotation appearance and calls refreshEditor, which
 * recomputes caret points and the editor rectangle and restarts blinking. Font size and color are
 * saved to preferences and reapplied to an open annotation.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.base.BaseSDKTool;
import com.rendalix.pdf.core.document.PDFDocumentTool;
import com.rendalix.pdf.core.pagegraph.ParaGraphTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.model.annotate.PDFAnno;
import com.rendalix.pdf.view.PDFView;

import java.util.ArrayList;
import java.util.List;

public class TextAnnotateTask extends BaseAnnotateTool {
    /**
     * Native handle of the annotation being edited; 0 means none, and several methods return early
     * on 0.
     */
    private long annotation = 0;
    /**
     * Handle of the page annotation list that holds annotation; the two are set and cleared
     * together.
     */
    private long annotationList = 0;
    private PDFView view;
    /**
     * Page index used for coordinate conversion and render matrices; it is taken from the view on
     * a touch, or computed from the tap position.
     */
    private int selectPage;
    /**
     * Paragraph editor bounds in render-matrix coordinates, set by updateEditorRect; null when no
     * edit handle is open at that time.
     */
    public RectF paraEditorRect;
    private RectF selectionRect;
    /**
     * -1 marks no selection. deleteSelection acts only when both offsets are 0 or more, and may
     * swap them into order.
     */
    private int selectStart = -1;
    private int selectEnd = -1;

    /**
     * Paragraph edit handle from startEditTextAnnotation; while it is 0, the text-changing methods
     * and refreshEditor do nothing.
     */
    private long editHandle;
    /**
     * Caret offset in the paragraph. It is re-read from the engine after each insert or delete,
     * because the engine moves it.
     */
    private int caret;
    private List<PointF> caretPoints;
    /**
     * Font used for inserted characters when fontOverride is null; refreshed from the caret in
     * refreshEditor.
     */
    private PdfFontInfo caretFont;
    /**
     * When non-null, this font is used for every inserted character instead of the caret's font.
     */
    private PdfFontInfo fontOverride;

    /**
     * Delay passed to postDelayed between cursor alpha toggles.
     */
    private int blinkInterval = 500;
    private int idleTimeout = 5000;
    private boolean editing = false;
    private OperateWindow operateWindow;
    /**
     * Saved text size; createAnnotation also uses it as the height of a new annotation's
     * rectangle.
     */
    private float fontSize;
    /**
     * Read from and saved to the annotation-color preference, and applied as the font color of the
     * text.
     */
    private int alignment;
    public List<RectF> selectionRects = new ArrayList<RectF>();
    private List<PointF> startPoints;
    private List<PointF> endPoints;
    private NativeDocument document;
    /**
     * Fixed instances, so removeCallbacks cancels exactly the runnable that was posted.
     */
    private final BlinkRunnable blinkTask = new BlinkRunnable();
    private final HideRunnable hideTask = new HideRunnable();

    // 静态内部类实现线程安全的单例
    private static class InstanceHolder {
        public static final TextAnnotateTask INSTANCE = new TextAnnotateTask();
    }

    /**
     * Every caller of getInstance shares this one object, so all editor fields here are shared
     * across callers.
     */
    public static TextAnnotateTask getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Loads the saved size and color for text annotations, with the PrefKeys defaults passed as
     * fallbacks.
     */
    public TextAnnotateTask() {
        AnnotationType type = AnnotationType.text;
        this.fontSize = PrefsHelper.getAnnotationWidth(type.name(), PrefKeys.DEFAULT_TEXT_SIZE);//设置宽度
        this.alignment = PrefsHelper.getAnnotationColor(type.name(), PrefKeys.DEFAULT_COLOR);//设置颜色
    }

    /**
     * Deletes the current annotation when its content is empty and forgets both handles, so a
     * dialog confirmed with no text leaves no blank annotation. Nothing happens while either
     * handle is 0.
     */
    public void deleteEmptyAnnotation() {
        if (annotation == 0 || annotationList == 0) return;
        String annotationContent = PDFAnnotationTool.getInstance().getAnnotationContentNoPopup(annotation);
        if (annotationContent.isEmpty()) {
            PDFAnnotationTool.getInstance().deleteAnnotation(annotationList, annotation);
            annotation = 0;
            annotationList = 0;
            if (view != null) {
                view.refreshEditorView();
            }
        }
    }

    /**
     * Ends editing. The blink stop and the redraw are posted so that they run on the view's
     * thread after the state has been cleared.
     */
    public void resetEditor() {
        // Clearing editHandle first turns the text-changing methods and refreshEditor into no-ops
        // from here on.
        editHandle = 0;
        editing = false;
        selectionRect = null;
        this.hideOperateWindow();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    setBlinkEnabled(false);
                    view.redraw();
                    view.hideInput();
                }
            });
        }
    }

    /**
     * Forgets the handles without deleting anything from the document.
     */
    public void clearAnnotation() {
        this.annotation=0;
        this.annotationList=0;
    }

    /**
     * Resets both offsets to -1, so deleteSelection then sees no selection, and empties the stored
     * points.
     */
    public void clearSelection() {
        if (selectionRects != null) {
            selectionRects.clear();
            selectStart = -1;
            selectEnd = -1;
            if (startPoints != null) {
                startPoints.clear();
            }
            if (endPoints != null) {
                endPoints.clear();
            }
        }
    }

    public void hideOperateWindow() {
        if (view == null) return;
        Logger2.debug("TextAnnotateTaskTool", "dismissOperateWindow");
        // Posted, so the popup is dismissed through the view even when this is called from a task
        // run by ThreadUtils.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (operateWindow != null && operateWindow.isPopupShowing()) {
                    operateWindow.dismissPopup();
                }
            }
        });
    }

    public long getAnnotation() {
        return annotation;
    }

    public long getAnnotationList2() {
        return annotationList;
    }

    /**
     * Maps caretPoints through the view into page coordinates.
     */
    public List<PointF> computeCaretPoints() {
        return PdfCoordinateTool.getInstance().toPagePoints(caretPoints, view);
    }

    /**
     * Converts selectionRect to view coordinates for selectPage, normalises it, then shifts it by
     * AnnotationUndoManager's offsets. onTouchAnnotation compares touches against this rectangle.
     */
    public RectF getEditorRect() {
        RectF cropBoxPDF = PdfCoordinateTool.getInstance().toViewRect(selectionRect, view, selectPage);
        CharsetResolver.normalizeRect(cropBoxPDF);
        if (cropBoxPDF != null) cropBoxPDF.offset(AnnotationUndoManager.getInstance().getOffsetX(), AnnotationUndoManager.getInstance().getOffsetY());
        return cropBoxPDF;
    }

    /**
     * Same conversion as getEditorRect, without the offset shift.
     */
    public RectF getSelectionRect() {
        RectF cropBoxPDF = PdfCoordinateTool.getInstance().toViewRect(selectionRect, view, selectPage);
        CharsetResolver.normalizeRect(cropBoxPDF);
        return cropBoxPDF;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * With no editor rectangle yet (null or empty), the touch starts editing this annotation
     * through loadEditorForAnnotation. Otherwise, a touch outside the rectangle ends editing and
     * one inside is ignored.
     */
    public void onTouchAnnotation(PDFView view, long annotationList, long annotation, float x, float y) {
        if (view == null || annotationList == 0 || annotation == 0)
            return;//新建文本标注，进行编辑时，可能为null
        Logger2.debug("TextAnnotateTaskTool", "annotate 赋值");
        this.annotation = annotation;
        this.annotationList = annotationList;
        this.view = view;
        this.selectPage = view.getSelectPage();
        RectF rect = getEditorRect();
        if (rect == null || rect.isEmpty()) {
            Logger2.debug("TAG", "点击标注wai1 " + selectPage);
            AnnotationUndoManager.getInstance().resetTools();//标注的选择框操作在普通标注页，恢复
            loadEditorForAnnotation(view, annotationList, annotation);
        } else {
            // Removes the scroll offset so x and y share the frame of getEditorRect; for example,
            // x = 300 with an offset of -100 becomes 400.
            float offsetX = view.getCurrentXOffset();
            float offsetY = view.getCurrentYOffset();
            x = x - offsetX;
            y = y - offsetY;
            if (rect.contains(x, y)) {
                //点击标注内 不处理
                Logger2.debug("TAG", "点击标注内");
            } else {
                Logger2.debug("TAG", "点击标注wai");
                this.resetEditor();
            }
        }
    }

    public void setBlinkEnabled(boolean enabled) {
        // Any pending blink is cancelled first, so enabling twice does not queue two loops.
        if (blinkTask != null && view != null)
            view.removeCallbacks(blinkTask);
        if (view != null && enabled) {
            // Enabling shows the cursor at full alpha 255 right away, and the first toggle comes
            // after blinkInterval.
            AnnotationViewHolder.getInstance().blinkView.setAlpha(255);
            view.postDelayed(blinkTask, blinkInterval);
        }
    }

    /**
     * Takes the selection rectangle from AnnotationUndoManager into selectionRect and refreshes
     * the editor view.
     */
    public void updateSelection() {
        RectF rect = AnnotationUndoManager.getInstance().getSelectionRect();
        CharsetResolver.normalizeRect(rect);
        // A copy is stored, so later changes to the manager's rectangle do not alter
        // selectionRect.
        this.selectionRect = new RectF(AnnotationUndoManager.getInstance().getSelectionRect());
        if (view != null) {
            view.refreshEditorView();
        }
    }

    /**
     * Returns true when there was nothing to delete (no selection or no edit handle), which
     * callers use to fall back to deleting at the caret. Returns false after the range has been
     * removed.
     */
    public boolean deleteSelection() {
        if (selectStart >= 0 && selectEnd >= 0 && editHandle != 0) {
            // Orders the range; for example, start 7 and end 3 are swapped to 3 and 7 before the
            // range is passed to deleteSelectChar.
            if (selectStart > selectEnd) {
                int temp = selectStart;
                selectStart = selectEnd;
                selectEnd = temp;
            }
            ParaGraphTool.getParaGraphInstance().deleteSelectChar(editHandle, selectStart, selectEnd, 0);
            clearSelection();
            // The selection is gone, so the caret is re-read from the engine's position after the
            // deletion.
            caret = ParaGraphTool.getParaGraphInstance().getCurrentCaret(editHandle);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Saves the color value and, if an annotation is open with a non-empty editor rectangle,
     * recolors all of its text.
     */
    public void setTextAlignment(int alignment) {
        this.alignment = alignment;
        AnnotationType type = AnnotationType.text;
        PrefsHelper.setAnnotationColor(type.name(), alignment);
        RectF rect = getEditorRect();
        if (annotation != 0 && annotationList != 0 && rect != null && !rect.isEmpty()) {
            PrefKeys.changed = true;
            applySelectColor(annotation, alignment);
        }
    }


    /**
     * Deletes count characters one at a time, re-reading the caret after each so the next deletion
     * acts on the moved position. The appearance is regenerated and the editor refreshed per
     * character. A count of 0 or less deletes nothing but still sets the changed flag.
     */
    @Override
    public void deleteChars(int count) {
        //删除光标前的N个字符,
        if (caret >= 0 && editHandle != 0) {
            for (int i = 0; i < count; i++) {
                ParaGraphTool.getParaGraphInstance().deleteChar(editHandle, caret, 0);
                caret = ParaGraphTool.getParaGraphInstance().getCurrentCaret(editHandle);
                PDFAnnotationTool.getInstance().generateAppearanceAnnotation(annotation);
                refreshEditor();
            }
            PrefKeys.changed = true;
        }
    }

    /**
     * Saves the size and, if an annotation is open with a non-empty editor rectangle, lays its
     * content out again at that size through refreshAnnotationSize.
     */
    public void setFontSize(float fontSize) {
        //设置字体大小
        this.fontSize = fontSize;
        AnnotationType type = AnnotationType.text;
        PrefsHelper.setAnnotationWidth(type.name(), fontSize);
        RectF rect = getEditorRect();
        if (annotation != 0 && annotationList != 0 && rect != null && !rect.isEmpty()) {
            PrefKeys.changed = true;
            refreshAnnotationSize(annotation, fontSize);
        }
    }

    @Override
    public void deleteCharAtCaret() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The state is checked inside the task, since the fields may change between
                // scheduling and running.
                if (view == null || editHandle == 0 || caret < 0)
                    return;
                PrefKeys.changed = true;
                Logger2.debug("TextAnnotateTaskTool", "replaceSelectText: startCaret" + selectStart + " endCaret " + selectEnd);
                // With a selection, only the range is removed; without one, a single character is
                // deleted at the caret.
                if (deleteSelection()) {
                    //没有选中内容时，删除光标前的字符
                    Logger2.debug("TextAnnotateTaskTool", "删除字符 " + caret);
                    ParaGraphTool.getParaGraphInstance().deleteChar(editHandle, caret, 0);
                    caret = ParaGraphTool.getParaGraphInstance().getCurrentCaret(editHandle);
                } else {
                    Logger2.debug("TextAnnotateTaskTool", "删除字符 替换字符 startCaret" + selectStart + " endCaret " + selectEnd);
                }
                PDFAnnotationTool.getInstance().generateAppearanceAnnotation(annotation);
                refreshEditor();
            }
        });
    }

    /**
     * Removes any selection, then inserts text one character at a time at the caret, using
     * fontOverride or caretFont. For 'ab', 'a' goes in at the current caret and 'b' at the caret
     * the engine reports after 'a', so the characters stay in order.
     */
    @Override
    public void insertText(String text) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (view == null || editHandle == 0 || caret < 0)
                    return;
                PrefKeys.changed = true;
                deleteSelection();
                ParaGraphTool.getParaGraphInstance().getCaretFontInfo(editHandle, caret);
                List<FolderFontInfo> pdfFolderFonts = view.getPdfFolderFonts();
                // Needs document to have been set earlier by selectAtPoint, createAnnotation or
                // updateAnnotationContent.
                long native_doc = document.getNativeDocInstance();
                char[] chars = text.toCharArray();//逐个插入输入的字符
                for (int i = 0; i < chars.length; i++) {
                    if (fontOverride != null) {
                        //如果设置了字体插入字体
                        Logger2.debug("TextAnnotateTaskTool", "插入设置好的字体");
                        ParaGraphTool.getParaGraphInstance().insertCharS(pdfFolderFonts, native_doc, editHandle, caret, fontOverride, chars[i], 0);
                    } else {
                        //如果没有重新设置字体插入默认字体
                        Logger2.debug("TextAnnotateTaskTool", "插入默认字体");
                        ParaGraphTool.getParaGraphInstance().insertCharS(pdfFolderFonts, native_doc, editHandle, caret, caretFont, chars[i], 0);
                    }
                    //一个一个插入字符，填补光标
                    caret = ParaGraphTool.getParaGraphInstance().getCurrentCaret(editHandle);
                }
                PDFAnnotationTool.getInstance().generateAppearanceAnnotation(annotation);
                refreshEditor();
            }
        });
    }

    @Override
    public void insertNewLine() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (view == null || editHandle == 0 || caret < 0)
                    return;
                PrefKeys.changed = true;
                deleteSelection();
                // The caret is not re-read here; refreshEditor reads it afterwards.
                ParaGraphTool.getParaGraphInstance().newLine(editHandle, caret, 0);
                PDFAnnotationTool.getInstance().generateAppearanceAnnotation(annotation);
                refreshEditor();
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike insertText. It deletes deleteCount characters at the
     * caret one by one, then inserts text at the caret that results.
     */
    @Override
    public void replaceText(int deleteCount, String text) {
        //删除光标左侧的字符，再插入新文本
        if (caret >= 0 && editHandle != 0) {
            for (int i = 0; i < deleteCount; i++) {
                ParaGraphTool.getParaGraphInstance().deleteChar(editHandle, caret, 0);
                //一个一个删除掉这个字，落下光标
                caret = ParaGraphTool.getParaGraphInstance().getCurrentCaret(editHandle);
            }
            // Insertion happens only if the caret read back after the deletions is still 0 or
            // more.
            if (caret >= 0) {
                PrefKeys.changed = true;
                // The font is read once, at the post-deletion caret, so every inserted character
                // without fontOverride gets this same font.
                PdfFontInfo currentFont = ParaGraphTool.getParaGraphInstance().getCaretFontInfo(editHandle, caret);
                List<FolderFontInfo> pdfFolderFonts = view.getPdfFolderFonts();
                long native_doc = document.getNativeDocInstance();
                char[] chars = text.toCharArray();
                for (char c : chars) {
                    if (fontOverride != null) {
                        //如果设置了字体插入字体
                        ParaGraphTool.getParaGraphInstance().insertCharS(pdfFolderFonts, native_doc, editHandle, caret, fontOverride, c, 0);
                    } else {
                        //如果没有重新设置字体插入默认字体
                        ParaGraphTool.getParaGraphInstance().insertCharS(pdfFolderFonts, native_doc, editHandle, caret, currentFont, c, 0);
                    }
                    caret = ParaGraphTool.getParaGraphInstance().getCurrentCaret(editHandle);
                }
                PDFAnnotationTool.getInstance().generateAppearanceAnnotation(annotation);
                refreshEditor();
            }
        }
    }

    /**
     * Creates the operate window on first use and shows it for rect; the third argument is true
     * only when the popup is not already showing.
     */
    public void showOperateWindow(PDFView view, RectF rect) {
        if (view == null) {
            return;
        }
        if (operateWindow == null) {
            operateWindow = new OperateWindow(view);
        }
        Logger2.debug("TextAnnotateTaskTool", "showOperateWindow");
        operateWindow.showForRect(view, rect, !operateWindow.isPopupShowing());
    }

    /**
     * Resolves a tap. If AnnotationUndoManager selects nothing, or an annotation whose type is not
     * 3, the page under the tap is found and an empty dialog opens; its text creates a new
     * annotation there. Otherwise the tapped annotation is adopted and the tap is forwarded to
     * onTapAction.
     */
    public void selectAtPoint(PDFView view, float x, float y) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (view == null || view.pdfDocument == null) return;
                TextAnnotateTask.getInstance().view = view;
                NativeDocument nativeDocument = view.pdfDocument.getNativeDocument();
                if (nativeDocument == null) return;
                document = nativeDocument;
                AnnotationUndoManager.getInstance().selectAt(view, x, y);
                long annotation = AnnotationUndoManager.getInstance().getAnnotationHandle();
                long annotationList = AnnotationUndoManager.getInstance().getAnnotationList3();
                if (annotation == 0 || annotationList == 0 || AnnotationUndoManager.getInstance().getAnnotationType2() != 3) {
                    //选择的不是文本对象，以点击位置创建文本对象
                    float XOffsetF = Math.abs(view.getCurrentXOffset());
                    float YOffsetF = Math.abs(view.getCurrentYOffset());
                    //计算点击位置所在的页
                    if (view.isSwipeVertical()) {
                        selectPage = view.pdfDocument.getPageIndexAt(YOffsetF + y, view.getZoom());
                    } else {
                        selectPage = view.pdfDocument.getPageIndexAt(XOffsetF + x, view.getZoom());
                    }
                    view.setSelectPage(selectPage);
                    PointF pointF = PdfCoordinateTool.getInstance().toPagePoint(view, selectPage, x, y);
                    if (pointF != null) {
                        // Nothing is created until the dialog returns text; applyContent then
                        // deletes the new annotation again if the text is empty.
                        showInputDialog("", (text) -> {
                            createAnnotation(view, pointF);
                            applyContent(text);
                        });
                    }
                } else {
                    //选择的是文本对象
                    if (TextAnnotateTask.this.annotation != 0 && TextAnnotateTask.this.annotationList != 0 && TextAnnotateTask.this.annotation == annotation && TextAnnotateTask.this.annotationList == annotationList) {
                        //点击文本对象，等于再次点击自己情况
                        Logger2.debug("TextAnnotateTaskTool", "文本内容 1 ");
                        AnnotationUndoManager.getInstance().onTapAction(view, x, y);
                    } else if (TextAnnotateTask.this.annotation != 0 && TextAnnotateTask.this.annotationList != 0) {
                        //点击文本对象，不等于再次点击自己，直接跳转点击对象
                        TextAnnotateTask.this.annotation = annotation;
                        TextAnnotateTask.this.annotationList = annotationList;
                        AnnotationUndoManager.getInstance().onTapAction(view, x, y);
                    } else {
                        //当annotation为0
                        Logger2.debug("TextAnnotateTaskTool", "文本内容 4 ");
                        // Same as the branch above; here no annotation was stored before.
                        TextAnnotateTask.this.annotation = annotation;
                        TextAnnotateTask.this.annotationList = annotationList;
                        AnnotationUndoManager.getInstance().onTapAction(view, x, y);
                    }
                }
            }
        });
    }

    /**
     * Adds an annotation to the selected page's list and, when the engine returns a non-zero
     * handle, sets its properties on the shared instance. The rectangle is 150 units wide and
     * fontSize tall above the tap; for example, a tap at (100, 400) with fontSize 12 gives 100,
     * 388, 250, 400.
     */
    private void createAnnotation(PDFView view, PointF point) {
        if (view == null || view.pdfDocument == null) return;
        TextAnnotateTask.getInstance().view = view;
        NativeDocument nativeDocument = view.pdfDocument.getNativeDocument();
        if (nativeDocument == null) return;
        document = nativeDocument;
        // Uses the page that selectAtPoint stored on the view.
        long annotationList = PDFCoreTool.getInstance().getAnnotationList(document, view.getSelectPage());
        long annotation = AnnotationUndoManager.getInstance().addAnnotation2(annotationList, 3);//创建标注
        if (annotation != 0 && point != null) {
            TextAnnotateTask.getInstance().annotation = annotation;
            TextAnnotateTask.getInstance().annotationList = annotationList;
            float margin = fontSize;
            float[] point2 = {point.x, point.y - margin, point.x + 150.0F, point.y};
            //修改annot的属性
            PDFAnno PDFAnno = new PDFAnno();
            PDFAnno.setAnnotationInstance(annotation);
            // The current time in milliseconds becomes the annotation's name.
            Long time = System.currentTimeMillis();//获得时间戳用作id
            PDFAnno.setAnnotationName(String.valueOf(time));
            PDFAnno.setAuthor(PrefsHelper.getAuthor(view.getContext()));
            PDFAnno.setColor(CharsetResolver.rgbColor(0, 0, 0xff));
            PDFAnno.setFillColor(CharsetResolver.rgbColor(255, 255, 255));
            PDFAnno.setDate(CharsetResolver.currentDate());
            PDFAnno.setCreateOrModify(0);
            float[] points = point2;
            PDFAnno.setPoints(points);
            PDFAnno.setPointsCount(2);
            PDFAnno.setSubType(7);
            PDFAnnotationTool.getInstance().setTextAnnotationInfo(PDFAnno);
        }
    }

    /**
     * Opens an edit handle for the current annotation and puts the caret at the last paragraph
     * position. It then clears the on-screen editor state and opens a dialog prefilled with the
     * current content, whose text goes through applyContent.
     */
    public void editExistingAnnotation() {
        if (this.annotation != 0) {
            this.editHandle = PDFAnnotationTool.getInstance().startEditTextAnnotation(this.annotation);
        }
        if (this.editHandle != 0) {
            this.caret = ParaGraphTool.getParaGraphInstance().getLastParaCursor(this.editHandle);
            String content = PDFAnnotationTool.getInstance().getAnnotationContentNoPopup(this.annotation);
            this.resetEditor();
            showInputDialog(content, (text) -> applyContent(text));
        }
    }

    /**
     * Writes the text first, then deletes the annotation if the resulting content is empty.
     */
    private void applyContent(String text) {
        updateAnnotationContent(text);
        deleteEmptyAnnotation();
    }

    /**
     * Chooses one font for the whole text. It uses the caret's font if the engine reports one;
     * otherwise it adds a standard Helvetica font to the document, swapped for a substitute
     * matched to the charset of the first character Helvetica lacks. The content is then rewritten
     * at the annotation's current top-left corner. Requires view and its document.
     */
    public void updateAnnotationContent(String text) {
        this.document = this.view.pdfDocument.getNativeDocument();
        PdfFontInfo currentFont = ParaGraphTool.getParaGraphInstance().getCaretFontInfo(this.editHandle, this.caret);
        if (currentFont != null) {
            this.caretFont = currentFont;
        } else {
            long font = PDFDocumentTool.getPDFDocumentToolInstance().addStaFont(this.document.getNativeDocInstance(), "Helvetica", 4);
            // Only the first unsupported character decides the substitute; if index 2 is the first
            // one Helvetica lacks, that character's charset alone picks the font.
            int charIndex = findUnsupportedCharIndex(font, text);
            long fontInfoHandle;
            if (charIndex != -1) {
                //默认字体不包含的字符，查找替代字体
                char targetChar = text.charAt(charIndex);
                fontInfoHandle = BaseSDKTool.getBaseSDKToolInstance().findSubstFont(font, CharsetResolver.charsetOf(targetChar));
            } else {
                fontInfoHandle = font;
            }
            this.caretFont = BaseSDKTool.getBaseSDKToolInstance().getCaretFontInfo(fontInfoHandle);
        }
        // Overwrites the chosen font's settings, so size and color come from this instance, not
        // from the caret.
        this.caretFont.setFontColor(this.alignment);
        this.caretFont.setFontSize(this.fontSize);
        RectF rectF = PDFAnnotationTool.getInstance().getAnnotationRect(this.annotation);
        PDFAnnotationTool.getInstance().updateContentAnnotation(this.annotation, text, this.caretFont.getFontInstance(), this.caretFont.getFontSize(), this.caretFont.getFontColor(), rectF.left, rectF.top);
        this.view.refreshEditorView();
    }

    /**
     * Returns the index of the first character the font lacks, or -1 when it has them all, which
     * includes empty text.
     */
    private int findUnsupportedCharIndex(long fontHandle, String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!BaseSDKTool.getBaseSDKToolInstance().isCharContain(fontHandle, c)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With a selection rectangle from AnnotationUndoManager, it stores a copy and, through the
     * view, redraws and shows the operate window bound to these handles at the editor rectangle.
     * Without one, it ends editing and only redraws.
     */
    private void loadEditorForAnnotation(PDFView view, long annotationList, long annotation) {
        if (view == null || annotationList == 0 || annotation == 0) return;
        RectF rect = AnnotationUndoManager.getInstance().getSelectionRect();
        CharsetResolver.normalizeRect(rect);
        if (rect != null) {
            Logger2.debug("TextAnnotateTaskTool", "有数据");
            selectionRect = new RectF(rect);
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.redraw();
                    if (operateWindow == null) {
                        operateWindow = new OperateWindow(view);
                    }
                    operateWindow.setMarkupId(annotationList);
                    operateWindow.setAnnotationId(annotation);
                    RectF rect = getEditorRect();//此处可能为0
                    showOperateWindow(view, rect);
                }
            });
        } else {
            Logger2.debug("TextAnnotateTaskTool", "无数据");
            resetEditor();
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.redraw();
                }
            });
        }
    }


    /**
     * Uses its own local edit handle, not the field, and colors everything from the first to the
     * last paragraph caret, so the whole text changes color.
     */
    private void applySelectColor(long annotation, int fontColor) {
        if (annotation == 0) return;
        long editHandle = PDFAnnotationTool.getInstance().startEditTextAnnotation(annotation);
        if (editHandle != 0) {
            int firstCaret = ParaGraphTool.getParaGraphInstance().getFirstParaCursor(editHandle);
            int lastCaret = ParaGraphTool.getParaGraphInstance().getLastParaCursor(editHandle);
            ParaGraphTool.getParaGraphInstance().setSelectCaretsColor(editHandle, firstCaret, lastCaret, fontColor, 0);
            PDFAnnotationTool.getInstance().generateAppearanceAnnotation(annotation);
            if (view != null) {
                view.refreshEditorView();
            }
        }
    }

    /**
     * Runs after each edit. It builds a render matrix for the selected page at full page size,
     * re-reads the caret, refreshes the annotation rectangle and selection, and computes caret
     * points. It then updates caretFont, restarts blinking and recomputes paraEditorRect. Nothing
     * happens without an edit handle, a view or a document.
     */
    private void refreshEditor() {
        if (editHandle == 0 || view == null || view.pdfDocument == null) return;
        PageSize2 pageSize = view.pdfDocument.pageSizes.get(selectPage);
        long renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(document, selectPage, 0, 0, (int) pageSize.getWidth(), (int) pageSize.getHeight());
        //刷新编辑器，重新获取光标
        caret = ParaGraphTool.getParaGraphInstance().getCurrentCaret(editHandle);
        //先刷新注释
        if (annotation != 0 && annotationList != 0) {
            AnnotationUndoManager.getInstance().refreshRect(annotationList, annotation, 0);
            updateSelection();//重新获取选择区域
        }
        if (caret >= 0) {
            caretPoints = ParaGraphTool.getParaGraphInstance().getCaretPosition(editHandle, caret, renderMatrix);
            // Released as soon as the caret points are read; updateEditorRect builds its own
            // matrix.
            PDFCoreTool.getInstance().releaseMatrix(renderMatrix);
            //设置当前光标的字体
            PdfFontInfo fontInfo = ParaGraphTool.getParaGraphInstance().getCaretFontInfo(editHandle, caret);
            if (fontInfo != null) {
                caretFont = fontInfo;
            } else {
                // Helvetica becomes caretFont only when no caret font is known yet; an existing
                // caretFont is kept.
                long font = PDFDocumentTool.getPDFDocumentToolInstance().addStaFont(document.getNativeDocInstance(), "Helvetica", 4);
                if (caretFont == null) {
                    caretFont = BaseSDKTool.getBaseSDKToolInstance().getCaretFontInfo(font);
                }
            }
            computeCaretPoints();
            // 延迟启动闪烁
            if (view != null) {
                // Posted, so blinking is started through the view.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        setBlinkEnabled(true);
                    }
                });
            }
            updateEditorRect();
        }
    }

    /**
     * Recomputes paraEditorRect with a fresh render matrix, releases the matrix, resets the view
     * holder and refreshes the editor view.
     */
    private void updateEditorRect() {
        if (view != null && view.pdfDocument != null) {
            PageSize2 pageSize = view.pdfDocument.pageSizes.get(selectPage);
            long renderMatrix = PDFCoreTool.getInstance().getRenderMatrix(document, selectPage, 0, 0, (int) pageSize.getWidth(), (int) pageSize.getHeight());
            if (editHandle != 0) {
                RectF editAreaRect = ParaGraphTool.getParaGraphInstance().getParaEditorPosition(editHandle, renderMatrix);
                paraEditorRect = editAreaRect;
            } else {
                paraEditorRect = null;
            }
            PDFCoreTool.getInstance().releaseMatrix(renderMatrix);
            AnnotationViewHolder.getInstance().reset();
            view.refreshEditorView();
        }
    }

    private void showInputDialog(String initial, InputCallback callback) {
        // the tap is handled off the main thread: the dialog opens on the view's thread
        view.post(() -> {
            InputDialog dialog = new InputDialog(view.getContext());
            dialog.setText3(initial);
            dialog.setListener(callback);
            dialog.show();
        });
    }

    /**
     * Re-applies the current content, so updateAnnotationContent lays it out at the new fontSize,
     * then refreshes the annotation rectangle and selection to match.
     */
    private void refreshAnnotationSize(long annotation, float fontSize) {
        if (annotation == 0) return;
        String text = PDFAnnotationTool.getInstance().getAnnotationContentNoPopup(annotation);
        this.fontSize = fontSize;
        updateAnnotationContent(text);
        AnnotationUndoManager.getInstance().refreshRect(annotationList, annotation, 0);
        updateSelection();
        view.refreshEditorView();
    }

    // 光标闪烁任务
    private class BlinkRunnable implements Runnable {
        @Override
        public void run() {
            // Swaps alpha between 0 and 255 and reposts itself every blinkInterval until
            // setBlinkEnabled removes it. For example, 255 becomes 0, 0 becomes 255, and any other
            // value becomes 0.
            int alpha = AnnotationViewHolder.getInstance().blinkView.getAlpha();
            int newAlpha = (alpha == 0) ? 255 : 0;
            AnnotationViewHolder.getInstance().blinkView.setAlpha(newAlpha);
            view.redraw();
            view.postDelayed(this, blinkInterval);
        }
    }

    // 隐藏任务
    private class HideRunnable implements Runnable {
        @Override
        public void run() {
            // Makes the background view fully transparent and redraws once; unlike the blink task,
            // it does not repost itself.
            AnnotationViewHolder.getInstance().backgroundView.setAlpha(0);
            view.redraw();
        }
    }

}
