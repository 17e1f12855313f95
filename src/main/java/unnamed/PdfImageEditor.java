/*
 * Edits image objects on the pages of a native PDF document shown in a PDFView: it hit-tests
 * touches to select an image, then moves, resizes or clips, rotates, restacks, deletes, copies and
 * pastes it, and adds new images from files. One lazily created singleton holds the shared state:
 * the document, page index, selected object handle, its selection rectangle, clip mode, the copy
 * buffer and two history stacks. Each edit runs on a background thread through ThreadUtils,
 * records a history entry, mutates the native object, regenerates the page content stream, marks
 * the page modified in PrefKeys and posts a redraw. Undo and redo replay the same entries in
 * reverse through applyHistoryEntry.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.rendalix.pdf.R;
import com.rendalix.pdf.core.pageobject.PageObject;
import com.rendalix.pdf.core.pageobject.PageObjectTool;
import com.rendalix.pdf.core.pdf.PDFCore;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.view.PDFView;

import java.io.File;
import java.util.LinkedList;

/**
 * Callers use getInstance; the fields below are written by background runnables and read by
 * UI-thread runnables with no locking, so a selection made by one call is what the next call
 * edits.
 */
public class PdfImageEditor {

    /**
     * Handle codes passed as hitType to resizeImage; adjustBounds maps each corner to two bounds
     * entries and each edge to one.
     */
    static final int HIT_CORNER_TL = 23;
    static final int HIT_CORNER_TR = 24;
    static final int HIT_CORNER_BL = 25;
    static final int HIT_CORNER_BR = 32;
    static final int HIT_EDGE_T = 33;
    static final int HIT_EDGE_L = 34;
    static final int HIT_EDGE_B = 35;
    static final int HIT_EDGE_R = 36;

    NativeDocument document;
    static final String LOG_TAG = "df0";
    /**
     * Native handle of the selected page object; every edit method returns without acting while it
     * is 0.
     */
    long selectedObject;
    /**
     * Selection box as returned by getSelectRect for the render matrix at zoom 1; getScreenRect
     * scales it by zoom and adds page offsets to get view coordinates.
     */
    public RectF selectRect;
    /**
     * Page the current selection or edit applies to; set by selectImageAt, pasteImage and addImage
     * from the touch position or the current page.
     */
    public int pageIndex;
    /**
     * When true, resizing crops the image instead of scaling it, and getScreenRect draws the box
     * with no margin.
     */
    public boolean clipMode = false;
    /**
     * Set by copyImage and cleared at the end of every pasteImage run, so each copy allows one
     * paste.
     */
    public boolean pendingPaste = false;
    /**
     * Native clone made at copy time; pasteImage replaces it with a fresh clone before inserting,
     * so the buffer is never the object already placed on a page.
     */
    private long copiedObject;
    /**
     * Stack position of the copied object, reused when the paste is inserted.
     */
    private int pasteZOrder;
    PageObjectTool pageObjectTool;
    ImageToolbar toolbar;
    PDFView pdfView;
    /**
     * Margin added around selectRect outside clip mode, before zoom is applied.
     */
    private float defaultMargin = 10;
    /**
     * Both lists are used as stacks at their tail: removeLast pops the newest entry and add
     * pushes.
     */
    private final LinkedList<ImageHistoryEntry> undoStack = new LinkedList<>();
    private final LinkedList<ImageHistoryEntry> redoStack = new LinkedList<>();
    private UndoRedoListener undoListener;

    /**
     * History action of an entry; applyHistoryEntry flips ADD and DELETE each time it runs, so one
     * entry performs the inverse action on every replay.
     */
    public enum EditAction {
        DEFAULT, ADD, DELETE
    }


    /**
     * The holder class is loaded only on the first call, so the JVM creates the instance once and
     * thread-safely.
     */
    public static PdfImageEditor getInstance() {
        return PdfImageEditor.Holder.INSTANCE;
    }

    private static class Holder {
        public static final PdfImageEditor INSTANCE = new PdfImageEditor();
    }

    private PdfImageEditor() {
        pageObjectTool = PageObjectTool.getInstance();
    }

    /**
     * Replays one history entry on a background thread. An ADD entry deletes its live object and
     * becomes DELETE; a DELETE entry reinserts a clone of clone2 at the recorded z-order and
     * becomes ADD. A DEFAULT entry (move, resize, rotate, restack) swaps the live object for a
     * clone of clone1 when undoing (addToUndo true) or of clone2, the post-edit snapshot each edit
     * method sets, when redoing. Snapshots are always cloned rather than inserted, so the stored
     * copies stay untouched and the entry can be replayed any number of times.
     */
    private void applyHistoryEntry(ImageHistoryEntry entry, boolean addToUndo) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                switch (entry.getState()) {
                    case ADD:
                        // The state is flipped before the native call, so a redo of this entry
                        // re-adds the object.
                        entry.setState(EditAction.DELETE);
                        Logger2.debug(LOG_TAG, "delete");
                        PageObject.getPageObjectInstance().deletePageObject(entry.getPageInstance(), entry.getCurrentPageObject());
                        break;
                    case DELETE:
                        entry.setState(EditAction.ADD);
                        Logger2.debug(LOG_TAG, "add");
                        // The reinserted object is a new native handle, so the entry's current
                        // object is updated before it is added to the page.
                        entry.setCurrentPageObject(pageObjectTool.clonePageObject(entry.getClone2()));
                        PageObject.getPageObjectInstance().addPageObject(entry.getPageInstance(), entry.getzOder(), entry.getCurrentPageObject());
                        // Other entries for the same object still hold the deleted handle;
                        // updating them keeps later undo or redo steps pointed at the live object.
                        replaceCurrentObject(entry, entry.getCurrentPageObject());
                        break;
                    case DEFAULT:
                        Logger2.debug(LOG_TAG, "DEFAULT");
                        PageObject.getPageObjectInstance().deletePageObject(entry.getPageInstance(), entry.getCurrentPageObject());
                        long pageObject;
                        if (addToUndo){
                            pageObject=pageObjectTool.clonePageObject(entry.getClone1());
                        }else {
                            pageObject=pageObjectTool.clonePageObject(entry.getClone2());
                        }
                        // Reinserted at the recorded z-order, where the object stood.
                        PageObject.getPageObjectInstance().addPageObject(entry.getPageInstance(), entry.getzOder(), pageObject);

                        PageObject.getPageObjectInstance().getZOrder(entry.getPageInstance(), pageObject);
                        // As in the DELETE case, every entry sharing this object's flag and page
                        // is repointed to the newly inserted handle.
                        replaceCurrentObject(entry, pageObject);
                }
                // The page content stream must be rebuilt after any object change, or the edit
                // would not appear when the page is rendered or saved.
                PDFCore.getPDFCoreInstance().generateContentPage(entry.getPageInstance());
                // Any selection is dropped because its handle may have just been deleted or
                // replaced.
                clearSelection();
                if (document != null) {
                    // Finds which view page owns the entry's native page and selects it, so the
                    // view shows the page that changed; the lock is the list itself, which other
                    // code may change while the loop runs.
                    synchronized (document.nativePagesPtr) {
                        for (int i = 0; i < document.nativePagesPtr.size(); i++) {
                            if (document.nativePagesPtr.get(i) != null && document.nativePagesPtr.get(i).nativePagesPtr != 0) {
                                if (document.nativePagesPtr.get(i).nativePagesPtr == entry.getPageInstance()) {
                                    pdfView.setSelectPage(i);
                                }
                            }
                        }
                    }

                }
                if (pdfView != null) {
                    pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            pdfView.redraw();
                        }
                    });
                }
            }
        });
    }

    /**
     * Walks both stacks and sets the current object of each entry whose flag and page instance
     * equal those of the given entry, matching by value rather than by entry identity.
     */
    private void replaceCurrentObject(ImageHistoryEntry entry, long newObject) {
        for (ImageHistoryEntry e : undoStack) {
            if (entry.getFlag() == e.getFlag() && entry.getPageInstance() == e.getPageInstance()) {
                e.setCurrentPageObject(newObject);
            }
        }
        for (ImageHistoryEntry e : redoStack) {
            if (entry.getFlag() == e.getFlag() && entry.getPageInstance() == e.getPageInstance()) {
                e.setCurrentPageObject(newObject);
            }
        }
    }

    /**
     * Recomputes selectRect from the selected object's current bounds after a move, resize or
     * rotate, using a render matrix for the whole page at origin 0,0 and its unscaled size.
     */
    private void refreshSelectRect() {
        if (pdfView != null && pdfView.pdfDocument != null) {
            PageSize2 pageSize2 = pdfView.pdfDocument.pageSizes.get(pageIndex);
            long matrix = PDFCoreTool.getInstance().getRenderMatrix(document, pageIndex, 0, 0, (int) pageSize2.getWidth(), (int) pageSize2.getHeight());
            selectRect = pageObjectTool.getSelectRect(selectedObject, matrix);
            // The matrix is a native allocation and is released as soon as the rectangle has been
            // read.
            PDFCoreTool.getInstance().releaseMatrix(matrix);
            // 请求重新绘制
            if (pdfView != null) {
                // Rendered page tiles are cached; refreshAll discards them so the edited object is
                // drawn again, and the redraw is posted because this runs off the UI thread.
                pdfView.pageRenderer.refreshAll();
                pdfView.post(new Runnable() {
                    @Override
                    public void run() {
                        pdfView.redraw();
                    }
                });
            }
        }
    }

    /**
     * Shifts the side or sides of bounds named by handle by the page-space drag delta, then crops
     * (clip mode) or scales the image into the new box. bounds holds left, bottom, right and top
     * as read by getBBox; for HIT_CORNER_TL with dx 5 and dy -3, bounds[0] grows by 5 and
     * bounds[3] drops by 3, leaving the opposite corner fixed. An unmatched handle changes nothing
     * but still calls clip or fit with the unchanged bounds.
     */
    private void adjustBounds(int handle, float dx, float dy, float[] bounds) {
        // Nothing happens when the selected object yields no image object (0).
        long imageObject = PageObject.getPageObjectInstance().getImageObject(selectedObject);
        if (imageObject != 0) {
            switch (handle) {
                case HIT_CORNER_TL:
                    bounds[0] += dx;
                    bounds[3] += dy;
                    break; // 左上角（x1, y2）
                case HIT_CORNER_TR:
                    bounds[2] += dx;
                    bounds[3] += dy;
                    break; // 右上角（x2, y2）
                case HIT_CORNER_BL:
                    bounds[0] += dx;
                    bounds[1] += dy;
                    break; // 左下角（x1, y1）
                case HIT_CORNER_BR:
                    bounds[2] += dx;
                    bounds[1] += dy;
                    break; // 右下角（x2, y1）
                case HIT_EDGE_T:
                    bounds[3] += dy;
                    break; // 顶部
                case HIT_EDGE_L:
                    bounds[0] += dx;
                    break; // 左侧
                case HIT_EDGE_B:
                    bounds[1] += dy;
                    break; // 底部
                case HIT_EDGE_R:
                    bounds[2] += dx;
                    break; // 右侧
            }
            if (clipMode) {
                pageObjectTool.clipImage(imageObject, bounds);
            } else {
                pageObjectTool.fitImage(imageObject, bounds);
            }
        }

    }

    /**
     * Pushes an undo entry holding a clone of the object as it is now, its z-order on the page and
     * the live handle, then clears the redo stack and tells the listener undo is available and
     * redo is not. Callers run it before mutating and then store the post-edit clone with
     * setClone2. If the object or page handle is 0, or cloning fails, it returns a fresh entry
     * that sits on no stack, so the caller's setClone2 leaves the history unchanged.
     */
    private ImageHistoryEntry recordChange(long pageObject, long pageInstance, EditAction state) {
        if (pageObject != 0 && pageInstance != 0) {
            long copiedImage = pageObjectTool.clonePageObject(pageObject);
            int zOrder = PageObject.getPageObjectInstance().getZOrder(pageInstance, pageObject);
            Logger2.debug(LOG_TAG, "addToUndoList clone" + copiedImage + " current " + pageObject + " zOrder" + zOrder);
            if (copiedImage != 0) {
                ImageHistoryEntry entry = new ImageHistoryEntry(copiedImage, zOrder, pageInstance, pageObject, state, pageObject);
                entry.setCurrentPageObject(pageObject);
                undoStack.add(entry);
                redoStack.clear();
                // undoListener must be set through setUndoListener before any edit, as it is
                // called here without a null check.
                undoListener.onUndoStateChanged(true);
                undoListener.onRedoStateChanged(false);
                return entry;
            }
        }

        return new ImageHistoryEntry();
    }

    /**
     * Deletes the selected image as a DELETE entry whose clone2 is taken before deletion, so undo
     * reinserts that snapshot at the recorded z-order.
     */
    public void deleteImage() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (selectedObject != 0 && pdfView != null && pdfView.pdfDocument != null) {
                    PrefKeys.documentModified = true;
                    // The native page handle is looked up again here instead of being cached,
                    // because pageIndex may have changed since selection.
                    long pageInstance = PDFCoreTool.getInstance().getSelectPageInfo(pdfView.pdfDocument.getNativeDocument(), pageIndex, true).nativePagesPtr;
                    ImageHistoryEntry entry = recordChange(selectedObject, pageInstance, EditAction.DELETE);
                    entry.setClone2(pageObjectTool.clonePageObject(selectedObject));
                    PageObject.getPageObjectInstance().deletePageObject(pageInstance, selectedObject);
                    PDFCoreTool.getInstance().generateContentPage(document, pageIndex);
                    PrefKeys.modifiedPages.put(pageInstance, pageIndex);
                    if (pdfView != null) {
                        pdfView.notifyEventTrack("DeleteImage", null);
                        // 请求重新绘制
                        pdfView.post(new Runnable() {
                            @Override
                            public void run() {
                                pdfView.redraw();
                                // The selection is cleared on the UI thread after the redraw,
                                // since its handle now points at a deleted object.
                                clearSelection();
                            }
                        });
                    }
                }
            }
        });

    }

    public void dismissToolbar() {
        if (toolbar != null && toolbar.isShowing()) {
            toolbar.dismiss();
        }
    }

    /**
     * Converts selectRect to view coordinates, or returns null when there is no view, document or
     * non-empty selection. Each side is scaled by zoom, and the page offset along the scroll axis
     * is added; with vertical swipe and zoom 2, page offset l 500 and secondary offset r 0, a left
     * of 40 becomes 80 and a top of 60 becomes 620.
     */
    public RectF getScreenRect(PDFView pdfView) {
        if (pdfView == null || pdfView.pdfDocument == null) {
            return null;
        }
        float zoom = pdfView.getZoom();
        float l = pdfView.pdfDocument.getPageOffset(pageIndex, zoom);
        float r = pdfView.pdfDocument.getSecondaryPageOffset(pageIndex, zoom);
        if (selectRect == null || selectRect.isEmpty()) {
            return null;
        }
        RectF scrollBarArea = null;
        RectF src;
        if (clipMode) {
            // No margin is added in clip mode, so the crop box on screen matches the image edge.
            src= CharsetResolver.expandRect(selectRect,0);
        } else {
            src= CharsetResolver.expandRect(selectRect,defaultMargin);
        }

        if (!pdfView.isSwipeVertical()) {
            scrollBarArea = new RectF(
                    src.left * zoom + l,
                    src.top * zoom + r,
                    src.right * zoom + l,
                    src.bottom * zoom + r
            );
        } else {
            scrollBarArea = new RectF(
                    src.left * zoom + r,
                    src.top * zoom + l,
                    src.right * zoom + r,
                    src.bottom * zoom + l
            );
        }
        return scrollBarArea;
    }

    /**
     * Moves the selected image by the drag between two view points, both converted to page
     * coordinates so dx and dy are in page units; a zero delta returns early and records no
     * history entry.
     */
    public void moveImage(PDFView finalPdfView, final float startX, final float startY, final float currentX, final float currentY) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                PointF startPoints = PdfCoordinateTool.getInstance().toPagePoint(finalPdfView, pageIndex, startX, startY);
                PointF currentPoint = PdfCoordinateTool.getInstance().toPagePoint(finalPdfView, pageIndex, currentX, currentY);
                if (startPoints != null && currentPoint != null) {
                    float dx = currentPoint.x - startPoints.x;
                    float dy = currentPoint.y - startPoints.y;
                    if (dx != 0 || dy != 0) {
                        if (selectedObject != 0) {
                            if (finalPdfView != null && finalPdfView.pdfDocument != null) {
                                PrefKeys.documentModified = true;
                                long pageInstance = PDFCoreTool.getInstance().getSelectPageInfo(finalPdfView.pdfDocument.getNativeDocument(), pageIndex, true).nativePagesPtr;
                                // The entry is recorded before the move and clone2 after it,
                                // giving undo the old position and redo the new one.
                                ImageHistoryEntry entry = recordChange(selectedObject, pageInstance, EditAction.DEFAULT);
                                pageObjectTool.moveImage(selectedObject, dx, dy);
                                PrefKeys.modifiedPages.put(pageInstance, pageIndex);
                                entry.setClone2(pageObjectTool.clonePageObject(selectedObject));
                                PDFCoreTool.getInstance().generateContentPage(document, pageIndex);
                                refreshSelectRect();
                            }
                        }

                    }
                }
            }
        });

    }

    /**
     * Pastes the copied image at a view point: it finds the page under the point from the scroll
     * offset on the swipe axis, inserts a fresh clone at the copied z-order, then moves it so its
     * box centre lands on the touch. With bbox {100, 50, 300, 250} the centre is (200, 150); a
     * touch at page point (400, 400) gives dx 200 and dy 250.
     */
    public void pasteImage(PDFView finalPdfView, final float x, final float y) {
        Logger2.debug(LOG_TAG,"pasteImage");
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (!pendingPaste || copiedObject == 0 || finalPdfView == null || finalPdfView.pdfDocument == null) {
                    return;
                }
                pdfView = finalPdfView;
                // The view offsets are negative as the content scrolls, so their absolute value is
                // added to the touch coordinate to get a position in document space.
                float xOffset = Math.abs(finalPdfView.getCurrentXOffset());
                float yOffset = Math.abs(finalPdfView.getCurrentYOffset());
                document = finalPdfView.pdfDocument.getNativeDocument();
                if (finalPdfView.isSwipeVertical()) {
                    pageIndex = finalPdfView.pdfDocument.getPageIndexAt(y + yOffset, finalPdfView.getZoom());
                }else {
                    pageIndex = finalPdfView.pdfDocument.getPageIndexAt(x + xOffset, finalPdfView.getZoom());
                }

                finalPdfView.setSelectPage(pageIndex);
                final PointF points = PdfCoordinateTool.getInstance().toPagePoint(finalPdfView, pageIndex, x, y);
                long pageInstance = PDFCoreTool.getInstance().getSelectPageInfo(document, pageIndex, true).nativePagesPtr;
                if (pageInstance != 0 && copiedObject != 0 && points != null) {
                    PrefKeys.documentModified = true;
                    copiedObject = pageObjectTool.clonePageObject(copiedObject);
                    PageObject.getPageObjectInstance().addPageObject(pageInstance, pasteZOrder, copiedObject);
                    // The entry is recorded after insertion so it stores the object's z-order on
                    // the target page; undoing this ADD deletes the pasted object.
                    ImageHistoryEntry entry = recordChange(copiedObject, pageInstance, EditAction.ADD);
                    PrefKeys.modifiedPages.put(pageInstance, pageIndex);
                    selectedObject = copiedObject;
                    final PageSize2 pageSize2 = finalPdfView.pdfDocument.pageSizes.get(pageIndex);
                    final long matrix = PDFCoreTool.getInstance().getRenderMatrix(document, pageIndex, 0, 0, (int) pageSize2.getWidth(), (int) pageSize2.getHeight());
                    float[] bbox = new float[4];
                    PageObject.getPageObjectInstance().getBBox(selectedObject, bbox);
                    float centerX = bbox[0] + (bbox[2] - bbox[0]) * 0.5f;
                    float centerY = bbox[3] + (bbox[1] - bbox[3]) * 0.5f;
                    float dx = points.x - centerX;
                    float dy = points.y - centerY;
                    pageObjectTool.moveImage(selectedObject, dx, dy);
                    PDFCoreTool.getInstance().generateContentPage(document, pageIndex);
                    // clone2 is taken after the centring move, so redo of this ADD reinserts the
                    // image at its pasted position rather than its copied one.
                    entry.setClone2(pageObjectTool.clonePageObject(selectedObject));
                    selectRect = pageObjectTool.getSelectRect(selectedObject, matrix);
                    finalPdfView.pageRenderer.refreshAll();
                    finalPdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            finalPdfView.redraw();
                        }
                    });

                }
                // Reached whether or not the paste succeeded, so a failed paste still needs a new
                // copy.
                pendingPaste = false;
            }
        });

    }

    /**
     * Pops the newest redo entry and replays it, then moves it to the undo stack. The replay
     * itself is queued on a background thread, so the stacks and listener are updated before the
     * page changes.
     */
    public synchronized void redo() {
        if (redoStack.size() > 0) {
            ImageHistoryEntry entry = redoStack.removeLast();
            if (entry != null) {
                applyHistoryEntry(entry, false);
                undoStack.add(entry);
                undoListener.onUndoStateChanged(true);
            }
            if (redoStack.isEmpty()) {
                undoListener.onRedoStateChanged(false);
            }
        }
    }

    /**
     * Rotates the selected image by 90 degrees per call as a DEFAULT entry, then refreshes the
     * selection box and moves the toolbar to the rotated box.
     */
    public void rotateImage() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (selectedObject != 0 && pdfView != null && pdfView.pdfDocument != null) {
                    PrefKeys.documentModified = true;
                    long pageInstance = PDFCoreTool.getInstance().getSelectPageInfo(pdfView.pdfDocument.getNativeDocument(), pageIndex, true).nativePagesPtr;
                    ImageHistoryEntry entry = recordChange(selectedObject, pageInstance, EditAction.DEFAULT);
                    PageObject.getPageObjectInstance().rotate(selectedObject, 90);
                    PrefKeys.modifiedPages.put(pageInstance, pageIndex);
                    PDFCoreTool.getInstance().generateContentPage(document, pageIndex);
                    entry.setClone2(pageObjectTool.clonePageObject(selectedObject));
                    refreshSelectRect();
                    // Computed on the background thread right after refreshSelectRect so the
                    // toolbar follows the new bounds.
                    final RectF screenRect = getScreenRect(pdfView);
                    if (pdfView != null) {
                        pdfView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (selectRect != null && !selectRect.isEmpty()) {
                                    if (screenRect != null && !screenRect.isEmpty()) {
                                        if (toolbar == null) {
                                            toolbar = new ImageToolbar(pdfView);
                                        }
                                        // The toolbar is placed at the right edge of the box, with
                                        // the current vertical offset added to the top and half
                                        // the toolbar height added to it.
                                        showToolbar(pdfView, (int) (screenRect.left + screenRect.width()), (int) (screenRect.top + pdfView.getCurrentYOffset() + toolbar.getHeight() / 2));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Moves the selected image to the bottom of the page's drawing order as a DEFAULT entry; undo
     * restores the stack position through the z-order stored in the entry.
     */
    public void sendToBack() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (selectedObject != 0 && pdfView != null && pdfView.pdfDocument != null) {
                    PrefKeys.documentModified = true;
                    document = pdfView.pdfDocument.getNativeDocument();
                    long pageInstance = PDFCoreTool.getInstance().getSelectPageInfo(document, pageIndex, true).nativePagesPtr;
                    if (pageInstance != 0) {
                        ImageHistoryEntry entry = recordChange(selectedObject, pageInstance, EditAction.DEFAULT);
                        PageObject.getPageObjectInstance().sendObjectTOBack(pageInstance, selectedObject);
                        // 重新生成内容流
                        PDFCoreTool.getInstance().generateContentPage(document, pageIndex);
                        PrefKeys.modifiedPages.put(pageInstance, pageIndex);
                        entry.setClone2(pageObjectTool.clonePageObject(selectedObject));
                        if (pdfView != null) {
                            pdfView.post(new Runnable() {
                                @Override
                                public void run() {
                                    pdfView.redraw();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Mirror of sendToBack that moves the selected image to the top of the drawing order, with the
     * same history handling.
     */
    public void bringToFront() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (selectedObject != 0 && pdfView != null && pdfView.pdfDocument != null) {
                    PrefKeys.documentModified = true;
                    document = pdfView.pdfDocument.getNativeDocument();
                    long pageInstance = PDFCoreTool.getInstance().getSelectPageInfo(document, pageIndex, true).nativePagesPtr;
                    if (pageInstance != 0) {
                        ImageHistoryEntry entry = recordChange(selectedObject, pageInstance, EditAction.DEFAULT);
                        PageObject.getPageObjectInstance().sendObjectTOFront(pageInstance, selectedObject);
                        // 重新生成内容流
                        PDFCoreTool.getInstance().generateContentPage(document, pageIndex);
                        PrefKeys.modifiedPages.put(pageInstance, pageIndex);
                        entry.setClone2(pageObjectTool.clonePageObject(selectedObject));
                        if (pdfView != null) {
                            pdfView.post(new Runnable() {
                                @Override
                                public void run() {
                                    pdfView.redraw();
                                }
                            });
                        }
                    }

                }
            }
        });
    }

    /**
     * recordChange, undo and redo call this listener to enable or disable the undo and redo
     * controls.
     */
    public void setUndoListener(UndoRedoListener undoListener) {
        this.undoListener = undoListener;
    }

    /**
     * Creates the toolbar on first use and shows it at the given view position, or moves it if it
     * is already visible.
     */
    public void showToolbar(PDFView pdfView, int x, int y) {
        if (pdfView != null) {
            if (toolbar == null) {
                toolbar = new ImageToolbar(pdfView);
            }
            if (!toolbar.isShowing()) {
                toolbar.show(pdfView, x, y);
            } else {
                toolbar.update(pdfView, x, y);
            }
        }
    }

    /**
     * Pops the newest undo entry, replays it as an undo (clone1 for DEFAULT entries), then pushes
     * it onto the redo stack and signals that redo is available.
     */
    public synchronized void undo() {
        if (undoStack.size() > 0) {
            ImageHistoryEntry entry = undoStack.removeLast();
            if (entry != null) {
                applyHistoryEntry(entry, true);
                redoStack.add(entry);
                undoListener.onRedoStateChanged(true);
            }
            // The undo control is disabled only once the stack is empty after this pop.
            if (undoStack.isEmpty()) {
                undoListener.onUndoStateChanged(false);
            }
        }
    }

    /**
     * Adds an image file to the current page. The path is held in a one-element array so the
     * background runnable can swap it for a temporary file. The new object is recorded as an ADD
     * entry and selected when its type is 3; otherwise the selection is cleared.
     */
    public void addImage(PDFView pdfView, String imgUri) {
        final String[] imgPath = {imgUri};
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                boolean needRelease = false;
                // A missing file returns silently without changing the document.
                if (!FontNameNormalizer.exists(imgPath[0])) {
                    return;
                }
                Logger2.debug(LOG_TAG, "addImage " + imgPath[0]);
                try {
                    // PNG 或需要旋转的图片重新编码为 JPG，其余复制到临时文件
                    if (".png".equals(FontNameNormalizer.getExtension(imgPath[0])) || com.blankj.utilcode.util.ImageUtils.getRotateDegree(imgPath[0]) != 0) {
                        needRelease = true;
                        // The temporary name comes from the current time in milliseconds.
                        String tempFile = com.blankj.utilcode.util.PathUtils.getInternalAppCachePath() + File.separator + System.currentTimeMillis() + ".jpg";
                        Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.rotate(com.blankj.utilcode.util.ImageUtils.getBitmap(imgPath[0], 3072, 3072), com.blankj.utilcode.util.ImageUtils.getRotateDegree(imgPath[0]), 0, 0);
                        if (bitmap == null) {
                            return;
                        }
                        com.blankj.utilcode.util.ImageUtils.save(bitmap, tempFile, Bitmap.CompressFormat.JPEG);
                        imgPath[0] = tempFile;
                    } else if (".jpeg".equals(FontNameNormalizer.getExtension(imgPath[0]))) {
                        String tempFile = com.blankj.utilcode.util.PathUtils.getInternalAppCachePath() + File.separator + System.currentTimeMillis() + ".jpg";
                        if (FontNameNormalizer.copyFile(imgPath[0], tempFile)) {
                            needRelease = true;
                            imgPath[0] = tempFile;
                        }
                    } else {
                        String tempFile = com.blankj.utilcode.util.PathUtils.getInternalAppCachePath() + File.separator + System.currentTimeMillis() + ".jpg";
                        if (FontNameNormalizer.copyFile(imgPath[0], tempFile)) {
                            needRelease = true;
                            imgPath[0] = tempFile;
                        }
                    }
                } catch (Exception e) {
                    return;
                }

                if (pdfView != null && pdfView.pdfDocument != null) {
                    PdfImageEditor.this.pdfView = pdfView;
                    document = pdfView.pdfDocument.getNativeDocument();
                    int pageIndex = pdfView.getCurrentPage();
                    PdfImageEditor.this.pageIndex = pageIndex;
                    pdfView.setSelectPage(pageIndex);
                    final PageSize2 pageSize2 = pdfView.pdfDocument.getPageSize(pageIndex);
                    // The page is loaded before the insert call receives the document and page
                    // index.
                    pdfView.pdfDocument.loadPage(pageIndex, pdfView.getZoom());
                    // CharsetResolver.getImageScale derives the scale from the view context and
                    // passes it to the native insert.
                    float scale = CharsetResolver.getImageScale(pdfView.getContext());
                    long pageObject = pageObjectTool.addImage(document, pdfView.pdfDocument, pageIndex, imgPath[0], scale);
                    // The temporary file is removed right after insertion, whether or not an
                    // object was created.
                    if (needRelease) {
                        FontNameNormalizer.deleteFile(imgPath[0]);
                    }
                    long pageInstance = PDFCoreTool.getInstance().getSelectPageInfo(document, PdfImageEditor.this.pageIndex, true).nativePagesPtr;
                    Logger2.debug(LOG_TAG, "获取到bitmap pageObject " + pageObject);
                    if (pageObject != 0 && pageInstance != 0) {
                        pdfView.notifyEventTrack("AddImage", null);
                        PrefKeys.documentModified = true;
                        PrefKeys.modifiedPages.put(pageInstance, PdfImageEditor.this.pageIndex);
                        // 重新生成内容流
                        PDFCoreTool.getInstance().generateContentPage(document, PdfImageEditor.this.pageIndex);
                        // The entry is recorded after the content stream is rebuilt, and clone2 is
                        // the object as inserted, which redo reinserts after an undo.
                        ImageHistoryEntry entry = recordChange(pageObject, pageInstance, EditAction.ADD);
                        entry.setClone2(pageObjectTool.clonePageObject(pageObject));
                        final long matrix = PDFCoreTool.getInstance().getRenderMatrix(document, PdfImageEditor.this.pageIndex, 0, 0, (int) pageSize2.getWidth(), (int) pageSize2.getHeight());
                        if (PageObject.getPageObjectInstance().getType(pageObject) == 3) {
                            selectRect = pageObjectTool.getSelectRect(pageObject, matrix);
                            selectedObject = pageObject;
                            // the page is drawn again with the new image
                            pdfView.pageRenderer.refreshAll();
                            // The redraw is posted only when ThreadUtils.uiEnabled is set.
                            if (ThreadUtils.uiEnabled) {
                                pdfView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pdfView.redraw();
                                    }
                                });
                            }
                        } else {
                            clearSelection();
                        }
                    } else {
                        clearSelection();
                    }
                }
            }
        });
    }

    /**
     * Drops the selection, both stacks and the listener; a listener must be set again before the
     * next edit, as recordChange calls it directly.
     */
    public void clearHistory() {
        clearSelection();
        redoStack.clear();
        undoStack.clear();
        undoListener = null;
    }

    /**
     * Discards cached tiles at once, then on the UI thread empties selectRect, marks the selection
     * with -1, leaves clip mode, reloads pages and dismisses and drops the toolbar, so the next
     * showToolbar creates a new one.
     */
    public void clearSelection() {
        if (pdfView != null) pdfView.pageRenderer.refreshAll();
        if (pdfView != null) {
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    if (selectRect != null) {
                        selectRect.setEmpty();
                    }
                    selectedObject = -1;
                    clipMode = false;
                    if (pdfView != null) {
                        pdfView.loadPages();
                    }
                    dismissToolbar();
                    toolbar = null;
                }
            });
        }

    }

    /**
     * Switches resizing of the selected image to cropping and hides the toolbar; the pages are
     * reloaded so the handles are drawn for clip mode.
     */
    public void enableClipMode() {
        if (selectedObject != 0) {
            clipMode = true;
            dismissToolbar();
            pdfView.loadPages();
        }
    }

    /**
     * Resizes or crops the selected image by dragging the handle given by hitType, using the
     * page-space delta between the two touch points; zero movement records nothing.
     */
    public void resizeImage(PDFView finalPdfView, final float startX, final float startY, final float currentX, final float currentY, final int hitType) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                PointF startPoint = PdfCoordinateTool.getInstance().toPagePoint(finalPdfView, pageIndex, startX, startY);
                PointF endPoint = PdfCoordinateTool.getInstance().toPagePoint(finalPdfView, pageIndex, currentX, currentY);
                if (startPoint != null && endPoint != null) {
                    float dx = endPoint.x - startPoint.x;
                    float dy = endPoint.y - startPoint.y;
                    if (dx != 0 || dy != 0) {
                        if (selectedObject != 0) {
                            if (finalPdfView != null && finalPdfView.pdfDocument != null) {
                                PrefKeys.documentModified = true;
                                float[] bounds = new float[4];
                                // The bounds are read before recordChange so the snapshot and the
                                // starting box both describe the image before this drag.
                                PageObject.getPageObjectInstance().getBBox(selectedObject, bounds);
                                long pageInstance = PDFCoreTool.getInstance().getSelectPageInfo(finalPdfView.pdfDocument.getNativeDocument(), pageIndex, true).nativePagesPtr;
                                ImageHistoryEntry entry = recordChange(selectedObject, pageInstance, EditAction.DEFAULT);
                                adjustBounds(hitType, dx, dy, bounds);
                                PrefKeys.modifiedPages.put(pageInstance, pageIndex);
                                entry.setClone2(pageObjectTool.clonePageObject(selectedObject));
                                PDFCoreTool.getInstance().generateContentPage(document, pageIndex);
                                refreshSelectRect();
                            }
                        }

                    }
                }
            }
        });

    }

    /**
     * Stores a clone of the selected image and its z-order as the copy buffer and arms
     * pendingPaste, so the next pasteImage call inserts it; the toast tells the user to long-press
     * to paste.
     */
    public void copyImage() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (selectedObject != 0 && pdfView != null && pdfView.pdfDocument != null) {
                    copiedObject = pageObjectTool.clonePageObject(selectedObject);
                    long pageInstance = PDFCoreTool.getInstance().getSelectPageInfo(pdfView.pdfDocument.getNativeDocument(), pageIndex, true).nativePagesPtr;
                    if (pageInstance != 0) {
                        // If the page cannot be found, the z-order from the previous copy is kept.
                        pasteZOrder = PageObject.getPageObjectInstance().getZOrder(pageInstance, selectedObject);
                    }
                    pendingPaste = true;
                    if (pdfView != null) {
                        pdfView.post(new Runnable() {
                            @Override
                            public void run() {
                                ResToast.show(pdfView.getContext().getString(R.string.longclick_to_paste));
                                dismissToolbar();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Selects the image under a view point: finds the page from the scroll offset on the swipe
     * axis, converts the touch to page coordinates and hit-tests the page's objects. A hit of type
     * 3 becomes the selection and opens the toolbar beside it; any other hit, or no hit, clears
     * the selection.
     */
    public void selectImageAt(PDFView finalPdfView, final float x, final float y) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (finalPdfView != null && finalPdfView.pdfDocument != null) {
                    pdfView = finalPdfView;
                    float xOffset = Math.abs(finalPdfView.getCurrentXOffset());
                    float yOffset = Math.abs(finalPdfView.getCurrentYOffset());
                    document = finalPdfView.pdfDocument.getNativeDocument();
                    if (finalPdfView.isSwipeVertical()) {
                        pageIndex = finalPdfView.pdfDocument.getPageIndexAt(y + yOffset, finalPdfView.getZoom());
                    }else {
                        pageIndex = finalPdfView.pdfDocument.getPageIndexAt(x + xOffset, finalPdfView.getZoom());
                    }

                    finalPdfView.setSelectPage(pageIndex);
                    final PointF points = PdfCoordinateTool.getInstance().toPagePoint(finalPdfView, pageIndex, x, y);
                    if (points != null) {
                        long pointPageObject = pageObjectTool.getPointPageObject(document, pageIndex, points);
                        if (pointPageObject != 0) {
                            final PageSize2 pageSize2 = finalPdfView.pdfDocument.pageSizes.get(pageIndex);
                            // The matrix maps the object to the unscaled render space that
                            // selectRect and getScreenRect use.
                            final long matrix = PDFCoreTool.getInstance().getRenderMatrix(document, pageIndex, 0, 0, (int) pageSize2.getWidth(), (int) pageSize2.getHeight());
                            if (PageObject.getPageObjectInstance().getType(pointPageObject) == 3) {
                                Logger2.debug(LOG_TAG, "deal: pointPageObject " + pointPageObject);
                                selectRect = pageObjectTool.getSelectRect(pointPageObject, matrix);
                                selectedObject = pointPageObject;
                                if (ThreadUtils.uiEnabled) {
                                    finalPdfView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Pages are reloaded before the screen rectangle is
                                            // computed, and the toolbar is shown only if both the
                                            // selection and its screen box are non-empty.
                                            finalPdfView.loadPages();
                                            final RectF x1y1x2y2Bounds = getScreenRect(finalPdfView);
                                            if (selectRect != null && !selectRect.isEmpty()) {
                                                if (x1y1x2y2Bounds != null && !x1y1x2y2Bounds.isEmpty()) {
                                                    if (toolbar == null) {
                                                        toolbar = new ImageToolbar(finalPdfView);
                                                    }
                                                    showToolbar(finalPdfView, (int) (x1y1x2y2Bounds.left + x1y1x2y2Bounds.width()), (int) (x1y1x2y2Bounds.top + finalPdfView.getCurrentYOffset() + toolbar.getHeight() / 2));
                                                }
                                            }
                                        }
                                    });
                                }
                            } else {
                                clearSelection();
                            }
                        } else {
                            clearSelection();
                        }
                    }
                }
            }
        });

    }

}
