/*
 * Wraps the PDFCore engine as one lazily made instance: opening, page lookup, coordinate
 * transforms, rendering, text selection, outlines, combining, saving, page editing and watermarks.
 * A NativeDocument carries the engine's document handle and one NativePageRef per page;
 * getSelectPageInfo loads each page handle on first use, and most page methods go through it.
 * Short-lived engine objects (render contexts, engine bitmaps, organizers, combiners, creators)
 * are made and released within one call. Matrices handed out belong to the caller until released.
 * Java monitors are reentrant, so the locked public methods call one another freely.
 */
package com.rendalix.pdf.core.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.rendalix.pdf.core.ObjectLock;
import com.rendalix.pdf.core.annots.PDFAnnotation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.KeyValueItem;
import unnamed.NativeDocument;
import unnamed.NativePageRef;
import unnamed.PageSize2;

/**
 * 关于PDF文档、页面、渲染、文本和页面管理的操作
 * <p>
 * Singleton wrapper over the PDFCore natives. Every method that touches native handles holds the
 * ObjectLock class monitor, like the other *Tool classes. Matrices map PDF page space to a device
 * box (see getRenderMatrix); "inverse" transforms go from the device box back to PDF space.
 */
public class PDFCoreTool {

    private static final String TAG = PDFCoreTool.class.getSimpleName();

    /**
     * Distance in PDF points within which a touch still hits a character.
     */
    private static final float CARET_TOLERANCE = 5f;

    /**
     * The one engine object every call here goes through.
     */
    private final PDFCore pdfCore = PDFCore.getPDFCoreInstance();

    /**
     * Reading theme: PDFCore.PDSDK_RENDER_COLOR_* mode and its paper and ink colours.
     */
    private int renderColorMode = PDFCore.PDSDK_RENDER_COLOR_NORMAL;
    private int backgroundColor = Color.WHITE;
    private int foregroundColor = Color.BLACK;

    /**
     * Made on the first getInstance. Class initialisation runs once, so the singleton itself needs
     * no lock.
     */
    private static class PDFCoreToolHolder {
        private static final PDFCoreTool Instance = new PDFCoreTool();
    }

    public static PDFCoreTool getInstance() {
        return PDFCoreToolHolder.Instance;
    }

    /**
     * Private, so getInstance is the only way to reach the shared instance and its render
     * settings.
     */
    private PDFCoreTool() {

    }

    /**
     * 初始化SDK，传入授权码
     */
    public void loadSDK(String licenseKey) {
        // Taken like every other engine call here, so loading never runs while another method here
        // is using the engine.
        synchronized (ObjectLock.class) {
            pdfCore.loadSDKPDF(licenseKey);
        }
    }

    /**
     * 打开文档
     * <p>
     * The status of the result is one of PDFCore.PDF_OPEN_ERROR_*. A document that needs a
     * password is opened again with the given one. Only an opened document keeps its handle and
     * gets one page reference per page.
     */
    public NativeDocument newDocument(String path, String password) {
        synchronized (ObjectLock.class) {
            long document = pdfCore.newDocumentSDK();
            int status = pdfCore.openDocument(document, path, 0);
            // Only a password error with a non-empty password gets the retry; any other status, or
            // no password, falls through to the failure branch. PASSWORD with "" returns a
            // document with handle 0 and status PASSWORD.
            if (status == PDFCore.PDF_OPEN_ERROR_PASSWORD && !TextUtils.isEmpty(password)) {
                pdfCore.inputPasswordDocument(document, password);
                status = pdfCore.openDocument(document, path, 0);
            }
            if (status != PDFCore.PDF_OPEN_ERROR_SUCCESS) {
                // The handle is released on failure, so a failed open holds no engine object, and
                // the caller reads only the status.
                pdfCore.releaseDocumentSDK(document);
                return new NativeDocument(0, status);
            }
            NativeDocument nativeDocument = new NativeDocument(document, status);
            nativeDocument.path = path;
            int count = pdfCore.getPageCountDocument(document);
            for (int i = 0; i < count; i++) {
                // One empty reference per page, filled on demand by getSelectPageInfo, so opening
                // does not load every page.
                nativeDocument.nativePagesPtr.add(new NativePageRef());
            }
            nativeDocument.pageCount = count;
            return nativeDocument;
        }
    }

    public int getPageCount(long document) {
        synchronized (ObjectLock.class) {
            // A handle of 0, as from a failed open, counts as no pages rather than reaching the
            // engine.
            if (document == 0) {
                return 0;
            }
            return pdfCore.getPageCountDocument(document);
        }
    }

    /**
     * 获取页面信息
     * <p>
     * The page reference of the page, with its native page handle loaded on first use. With parse
     * the page content is parsed too. A page out of range gives a reference whose handle is 0.
     */
    public NativePageRef getSelectPageInfo(NativeDocument document, int pageIndex, boolean parse) {
        synchronized (ObjectLock.class) {
            // A null document or negative index gives a fresh empty reference without touching the
            // engine.
            if (document == null || pageIndex < 0) {
                return new NativePageRef();
            }
            NativePageRef pageRef;
            // The page list has its own monitor, always taken inside ObjectLock, as in
            // deleteSelectPage, so the two locks are always taken in the same order.
            synchronized (document.nativePagesPtr) {
                if (pageIndex < document.nativePagesPtr.size()) {
                    pageRef = document.nativePagesPtr.get(pageIndex);
                } else {
                    // A document known only by its handle has no page references.
                    pageRef = new NativePageRef();
                }
            }
            // A stored reference keeps its handle, so each listed page is loaded once. A fresh
            // reference for an unlisted index is not kept, so that page is looked up again on
            // every call.
            if (pageRef.nativePagesPtr == 0) {
                pageRef.nativePagesPtr = pdfCore.getPageDocument(document.getNativeDocInstance(), pageIndex);
            }
            // isParsedPage 0 means not parsed yet, so each page is parsed at most once. Callers
            // that need only the page object pass false and skip parsing.
            if (parse && pageRef.nativePagesPtr != 0 && pdfCore.isParsedPage(pageRef.nativePagesPtr) == 0) {
                pdfCore.parseContentPage(pageRef.nativePagesPtr);
            }
            return pageRef;
        }
    }

    /**
     * 页面尺寸（单位：点，已按页面旋转）
     */
    public PageSize2 getPageSize(NativeDocument document, int pageIndex) {
        synchronized (ObjectLock.class) {
            // The page is loaded but not parsed, since the size needs only the page object.
            long page = getSelectPageInfo(document, pageIndex, false).nativePagesPtr;
            if (page == 0) {
                return new PageSize2(0, 0);
            }
            return new PageSize2(pdfCore.getWidthPage(page), pdfCore.getHeightPage(page));
        }
    }

    /**
     * Same as getPageSize, read from the document's page list without loading the page.
     */
    public PageSize2 getPageSizeNoParse(NativeDocument document, int pageIndex) {
        synchronized (ObjectLock.class) {
            if (document == null || pageIndex < 0) {
                return new PageSize2(0, 0);
            }
            float[] size = new float[2];
            float[] rotate = new float[1];
            // Asks the document for the size by index, without loading the page handle or touching
            // its reference.
            pdfCore.EnumPageSizeDocument(document.getNativeDocInstance(), pageIndex, size, rotate);
            return new PageSize2(size[0], size[1]);
        }
    }

    /**
     * 获取页面显示矩阵
     * <p>
     * A new matrix mapping the page's PDF space onto a width x height box at (startX, startY),
     * with the page's rotation. The caller releases it (releaseMatrix or a releasing transform).
     */
    public long getRenderMatrix(NativeDocument document, int pageIndex, int startX, int startY, int width, int height) {
        synchronized (ObjectLock.class) {
            long page = getSelectPageInfo(document, pageIndex, false).nativePagesPtr;
            long matrix = pdfCore.newMatrixSDK();
            // When the page cannot be loaded, the matrix comes back as created, without the page
            // mapping, and still needs releasing.
            if (page != 0) {
                pdfCore.getDisplayMatrixPage(page, matrix, startX, startY, width, height, 0);
            }
            return matrix;
        }
    }

    /**
     * A blank engine matrix for the caller to fill and release.
     */
    public long getNewMatrix() {
        synchronized (ObjectLock.class) {
            return pdfCore.newMatrixSDK();
        }
    }

    public void releaseMatrix(long matrix) {
        synchronized (ObjectLock.class) {
            // 0 is skipped, so a 0 handle never reaches the engine.
            if (matrix != 0) {
                pdfCore.releaseMatrix(matrix);
            }
        }
    }

    /**
     * Transforms the point and releases the matrix.
     */
    public PointF transformCoordinatePointF(long matrix, PointF point, boolean inverse) {
        synchronized (ObjectLock.class) {
            // The matrix is consumed: after this call the handle must not be used again, even when
            // the point came back unchanged.
            PointF result = transformCoordinatePointFNoRelease(matrix, point, inverse);
            releaseMatrix(matrix);
            return result;
        }
    }

    /**
     * Transforms the point with the matrix (inverse: with its inverse); the matrix is kept.
     */
    public PointF transformCoordinatePointFNoRelease(long matrix, PointF point, boolean inverse) {
        synchronized (ObjectLock.class) {
            if (matrix == 0 || point == null) {
                // The same point object is returned, not a copy; a null point gives null.
                return point;
            }
            float[] out = new float[2];
            // The inverse is a temporary matrix built by reverse and released right after use,
            // which leaves the given matrix as it was.
            long used = inverse ? reverse(matrix) : matrix;
            pdfCore.transformPointByMatrix(used, point.x, point.y, out);
            if (inverse) {
                pdfCore.releaseMatrix(used);
            }
            return new PointF(out[0], out[1]);
        }
    }

    /**
     * Transforms the rectangle (normalised: left < right, top < bottom in numbers) and releases
     * the matrix.
     */
    public RectF transformCoordinateRectF(long matrix, RectF rect, boolean inverse) {
        synchronized (ObjectLock.class) {
            if (matrix == 0 || rect == null) {
                return rect;
            }
            long used = inverse ? reverse(matrix) : matrix;
            RectF result = transformRect(used, rect.left, rect.top, rect.right, rect.bottom);
            if (inverse) {
                pdfCore.releaseMatrix(used);
            }
            // The given matrix is released last, after any temporary inverse, so the caller must
            // not reuse it.
            releaseMatrix(matrix);
            return result;
        }
    }

    private long reverse(long matrix) {
        // A new matrix that the caller of reverse must release; both callers here release it right
        // after use.
        long reversed = pdfCore.newMatrixSDK();
        pdfCore.setReverseMatrix(reversed, matrix);
        return reversed;
    }

    private RectF transformRect(long matrix, float left, float top, float right, float bottom) {
        float[] out = new float[4];
        // left, right, top, bottom in and out
        pdfCore.transformRectByMatrix(matrix, left, right, top, bottom, out);
        // min and max normalise the result because a matrix that flips y or rotates can swap the
        // edges. out {300, 100, 50, 20} gives RectF(100, 20, 300, 50).
        return new RectF(Math.min(out[0], out[1]), Math.min(out[2], out[3]),
                Math.max(out[0], out[1]), Math.max(out[2], out[3]));
    }

    /**
     * 渲染页面到位图
     * <p>
     * The page is drawn as a width x height box at (startX, startY) of the bitmap (negative
     * offsets show a part of a larger page), in the current colour mode, with its annotations when
     * annots is set.
     */
    public void renderPageBitmap(NativeDocument document, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int width, int height, boolean annots) {
        synchronized (ObjectLock.class) {
            // Nothing is drawn into a missing, recycled or empty target; the call just returns.
            if (document == null || bitmap == null || bitmap.isRecycled() || width <= 0 || height <= 0) {
                return;
            }
            // The page is parsed before rendering, on its first render only.
            long page = getSelectPageInfo(document, pageIndex, true).nativePagesPtr;
            if (page == 0) {
                return;
            }
            long matrix = pdfCore.newMatrixSDK();
            // Maps the page onto the requested box; the bitmap itself may be larger or smaller
            // than the box.
            pdfCore.getDisplayMatrixPage(page, matrix, startX, startY, width, height, 0);
            // The engine bitmap has the Android bitmap's size and is made with the paper colour
            // set by setBackgroundColor.
            long nativeBitmap = pdfCore.newBitmapSDK(bitmap.getWidth(), bitmap.getHeight(), backgroundColor);
            long renderContext = pdfCore.newRenderContextSDK();
            pdfCore.createRenderContext(renderContext, nativeBitmap, matrix);
            // Without annots an empty array is passed, so the page draws without its annotations.
            long[] annotations = annots ? getPageAnnotations(page) : new long[0];
            pdfCore.renderPageRenderContext(renderContext, page, nativeBitmap, annotations, renderColorMode);
            // Pixels are copied into the Android bitmap before the engine bitmap is released. The
            // three engine objects are then freed in the reverse order of their creation.
            pdfCore.getPixelsBitmap(bitmap, nativeBitmap);
            pdfCore.releaseRenderContext(renderContext);
            pdfCore.releaseBitmap(nativeBitmap);
            pdfCore.releaseMatrix(matrix);
        }
    }

    private long[] getPageAnnotations(long page) {
        // The list is read fresh for each render, so changed annotations show on the next one.
        long list = pdfCore.loadAnnotationList(page);
        if (list == 0) {
            return new long[0];
        }
        int count = PDFAnnotation.getInstance().countAnnotationList(list);
        // A negative count from the engine gives an empty array instead of a
        // NegativeArraySizeException: -1 becomes 0.
        long[] annotations = new long[Math.max(0, count)];
        for (int i = 0; i < annotations.length; i++) {
            annotations[i] = PDFAnnotation.getInstance().getAnnotation(list, i);
        }
        return annotations;
    }

    /**
     * PDFCore.PDSDK_RENDER_COLOR_NORMAL, _GRAY or _TWOCOLOR for the following renders.
     */
    public void setRenderPDFColorMode(int colorMode) {
        // Takes effect on the next renderPageBitmap; pages already drawn keep the old mode.
        this.renderColorMode = colorMode;
    }

    /**
     * Paper colour of the following renders.
     */
    public void setBackgroundColor(int color) {
        // Used as the starting colour of each render's engine bitmap.
        this.backgroundColor = color;
    }

    /**
     * Ink colour of the theme. The engine's gray and two-colour modes draw ink in the colour of
     * most contrast with the paper, which for every theme of the viewer is this colour.
     */
    public void setForegroundColor(int color) {
        this.foregroundColor = color;
    }

    /**
     * 获取页面的注释列表句柄
     */
    public long getAnnotationList(NativeDocument document, int pageIndex) {
        synchronized (ObjectLock.class) {
            // The page is parsed first; a page that cannot be loaded gives 0.
            long page = getSelectPageInfo(document, pageIndex, true).nativePagesPtr;
            if (page == 0) {
                return 0;
            }
            return pdfCore.loadAnnotationList(page);
        }
    }

    /**
     * The page whose annotation list this is, -1 when none.
     */
    public int getPageByAnnotationList(NativeDocument document, long annotationList) {
        synchronized (ObjectLock.class) {
            if (document == null || annotationList == 0) {
                return -1;
            }
            // A linear scan that loads and parses each page up to the match, so its cost grows
            // with the page index. A match needs loadAnnotationList to return the same handle for
            // a page on every call.
            int count = pdfCore.getPageCountDocument(document.getNativeDocInstance());
            for (int i = 0; i < count; i++) {
                if (getAnnotationList(document, i) == annotationList) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Only called with ObjectLock already held by its callers. It gives the parsed page's text
     * object, parsing the text on first use, and gives 0 when the page cannot be loaded.
     */
    private long getTextPage(NativeDocument document, int pageIndex) {
        long page = getSelectPageInfo(document, pageIndex, true).nativePagesPtr;
        if (page == 0) {
            return 0;
        }
        long textPage = pdfCore.getPageTextPage(page);
        if (textPage != 0 && pdfCore.isParsedPageText(textPage) == 0) {
            pdfCore.parseTextPageText(textPage);
        }
        return textPage;
    }

    /**
     * 获取页面全部文字
     */
    public String getSelectAllText(NativeDocument document, int pageIndex) {
        synchronized (ObjectLock.class) {
            long textPage = getTextPage(document, pageIndex);
            if (textPage == 0) {
                return "";
            }
            String text = pdfCore.getAllTextPageText(textPage);
            // A null from the engine becomes an empty string, so callers never have to check for
            // null.
            return text == null ? "" : text;
        }
    }

    /**
     * Character indexes at the two points (PDF page space), -1 where no character is.
     */
    public int[] getSelectCursor(NativeDocument document, int pageIndex, PointF start, PointF end) {
        synchronized (ObjectLock.class) {
            long textPage = getTextPage(document, pageIndex);
            if (textPage == 0 || start == null || end == null) {
                return new int[]{-1, -1};
            }
            // Each point is matched on its own and the pair is not ordered, so cursor[0] can come
            // after cursor[1].
            return new int[]{
                    pdfCore.getCaretPageText(textPage, start.x, start.y, CARET_TOLERANCE, CARET_TOLERANCE),
                    pdfCore.getCaretPageText(textPage, end.x, end.y, CARET_TOLERANCE, CARET_TOLERANCE)};
        }
    }

    /**
     * The same lookup as getSelectCursor for a single point, with the same 5-point tolerance. It
     * gives -1 when the page or the point is missing.
     */
    public int getPointCursor(NativeDocument document, int pageIndex, PointF point) {
        synchronized (ObjectLock.class) {
            long textPage = getTextPage(document, pageIndex);
            if (textPage == 0 || point == null) {
                return -1;
            }
            return pdfCore.getCaretPageText(textPage, point.x, point.y, CARET_TOLERANCE, CARET_TOLERANCE);
        }
    }

    /**
     * The characters from cursor[0] to cursor[1], both included.
     */
    public String getSelectChar(NativeDocument document, int pageIndex, int[] cursor) {
        synchronized (ObjectLock.class) {
            long textPage = getTextPage(document, pageIndex);
            // Either index being -1, the no-character result of getSelectCursor, gives an empty
            // string.
            if (textPage == 0 || cursor == null || cursor.length < 2 || cursor[0] < 0 || cursor[1] < 0) {
                return "";
            }
            // The order of the cursor does not matter: {12, 8} reads from 8 with a count of 12 - 8
            // + 1 = 5, characters 8 to 12.
            int start = Math.min(cursor[0], cursor[1]);
            int end = Math.max(cursor[0], cursor[1]);
            String text = pdfCore.getSelectCharsPageText(textPage, start, end - start + 1);
            return text == null ? "" : text;
        }
    }

    /**
     * Number of line boxes of the characters cursor[0]..cursor[1]; negative when there are none.
     */
    public int getSelectCharBox(NativeDocument document, int pageIndex, int[] cursor) {
        synchronized (ObjectLock.class) {
            long textPage = getTextPage(document, pageIndex);
            if (textPage == 0 || cursor == null || cursor.length < 2) {
                return -1;
            }
            // Ordered as in getSelectChar, but here the engine takes the end index rather than a
            // count.
            return pdfCore.getSelectCharBoxCountPageText(textPage, Math.min(cursor[0], cursor[1]),
                    Math.max(cursor[0], cursor[1]));
        }
    }

    /**
     * The line boxes counted by the last getSelectCharBox, mapped through the matrix.
     */
    public RectF[] getSelectCharBoxRect(NativeDocument document, int pageIndex, long matrix, int count) {
        synchronized (ObjectLock.class) {
            long textPage = getTextPage(document, pageIndex);
            // The matrix is used but kept; the caller releases it.
            if (textPage == 0 || matrix == 0 || count <= 0) {
                return new RectF[0];
            }
            List<RectF> rects = new ArrayList<>();
            float[] box = new float[4];
            for (int i = 0; i < count; i++) {
                // Boxes the engine does not return are skipped, so the array can be shorter than
                // count.
                if (pdfCore.getSelectCharBoxRectPageText(textPage, i, box) > 0) {
                    // left, top, right, bottom
                    rects.add(transformRect(matrix, box[0], box[1], box[2], box[3]));
                }
            }
            return rects.toArray(new RectF[0]);
        }
    }

    /**
     * The caret at a character: its top and bottom point, mapped through the matrix.
     */
    public List<PointF> getSelectCharPosition(NativeDocument document, int pageIndex, long matrix, int charIndex) {
        synchronized (ObjectLock.class) {
            List<PointF> points = new ArrayList<>();
            long textPage = getTextPage(document, pageIndex);
            if (textPage == 0 || matrix == 0) {
                return points;
            }
            float[] position = new float[4];
            // position holds the two points as x, y, x, y. With no caret from the engine the list
            // stays empty; otherwise it holds exactly two points.
            if (pdfCore.getCaretPositionPageText(textPage, charIndex, position) > 0) {
                float[] out = new float[2];
                pdfCore.transformPointByMatrix(matrix, position[0], position[1], out);
                points.add(new PointF(out[0], out[1]));
                pdfCore.transformPointByMatrix(matrix, position[2], position[3], out);
                points.add(new PointF(out[0], out[1]));
            }
            return points;
        }
    }

    /**
     * 获取书签（目录）
     * <p>
     * The outline entries under the root; with recursive their children too.
     */
    public List<NativeDocument.Bookmark> getBookmarkList(NativeDocument document, int level, boolean recursive) {
        synchronized (ObjectLock.class) {
            List<NativeDocument.Bookmark> bookmarks = new ArrayList<>();
            // A null document or one with handle 0, as after a failed open, gives an empty list.
            if (document == null || document.getNativeDocInstance() == 0) {
                return bookmarks;
            }
            long tree = pdfCore.getBookmarkTreeDocument(document.getNativeDocInstance());
            if (tree == 0) {
                return bookmarks;
            }
            // Parent 0 is the root. level is the starting depth for the depth limit, so a caller
            // passing a higher level gets fewer nested levels.
            addBookmarks(document.getNativeDocInstance(), tree, 0, level, recursive, bookmarks);
            // Released after the walk; the Bookmark objects hold only Java values, so they outlive
            // the tree.
            pdfCore.releaseBookmarkTree(tree);
            return bookmarks;
        }
    }

    private void addBookmarks(long document, long tree, long parent, int level, boolean recursive,
                              List<NativeDocument.Bookmark> out) {
        // Outlines deeper than this are cut, so a looping outline cannot recurse forever.
        if (level > 32) {
            return;
        }
        // Siblings are visited in tree order and added in that order.
        for (long item = pdfCore.getFirstChildBookmarkTree(tree, parent); item != 0;
             item = pdfCore.getNextSiblingBookmarkTree(tree, item)) {
            int[] dest = new int[2];
            float[] point = new float[2];
            pdfCore.getDestInfoBookmark(item, dest, point, document);
            NativeDocument.Bookmark bookmark = new NativeDocument.Bookmark(
                    pdfCore.getTitleUTF8Bookmark(item), dest[0], dest[1]);
            if (recursive) {
                // Children go into the bookmark's own list before it is appended, so the result is
                // a tree and only top-level entries sit in the caller's list.
                addBookmarks(document, tree, item, level + 1, true, bookmark.getChildren());
            }
            out.add(bookmark);
        }
    }

    /**
     * 合并文件（PDF或图片）为新文档
     * <p>
     * Images become pages sized at the screen's DPI. Returns the new document handle, 0 when
     * nothing could be combined. Files that fail to open are skipped.
     */
    public long combinerPDF(List<KeyValueItem> items, Context context) {
        synchronized (ObjectLock.class) {
            if (items == null || items.isEmpty()) {
                return 0;
            }
            long combiner = pdfCore.newPDFCombinerSDK();
            // The screen density is used for both axes: a 440 dpi screen gives 440 x 440.
            int dpi = context.getResources().getDisplayMetrics().densityDpi;
            pdfCore.setCombinerDpi(combiner, dpi, dpi);
            for (KeyValueItem item : items) {
                // Entries without a path are skipped rather than failing the whole combine.
                if (item == null || TextUtils.isEmpty(item.getKey())) {
                    continue;
                }
                // The key is the file path and also supplies the name passed along, so
                // docs/scan.jpg gives scan.jpg. The value is passed as it is.
                pdfCore.startCombinerPDFCombiner(combiner, item.getKey(), new File(item.getKey()).getName(), item.getValue());
            }
            long document = 0;
            // A positive result from the end call means the new document exists; its handle is
            // taken before the combiner is released.
            if (pdfCore.endCombinerPDFCombiner(combiner, 1) > 0) {
                document = pdfCore.getDestDocPDFCombiner(combiner);
            }
            pdfCore.releasePDFCombinerSDK(combiner);
            return document;
        }
    }

    /**
     * 新建空白文档（一页A4）
     */
    public long createEmptyPDF() {
        synchronized (ObjectLock.class) {
            // 595 x 842 points is A4 in PDF units.
            float width = 595f;
            float height = 842f;
            long document = pdfCore.newDocumentSDK();
            pdfCore.newBlankDocument(document, width, height, 0);
            // Each organizer is fetched for one edit and released straight after, here and in the
            // page methods below.
            long organizer = pdfCore.getPageOrganizer(document);
            pdfCore.insertBlankAtPageOrganizer(organizer, 0, width, height);
            pdfCore.releasePageOrganizer(organizer);
            return document;
        }
    }

    /**
     * 另存文档
     */
    public boolean saveFileDocument(long document, String path) {
        // Without the incremental flag, the whole document is written anew to path.
        return save(document, path, 0);
    }

    /**
     * 保存文档（覆盖原文件）
     */
    public boolean saveDocument(long document, String path) {
        return save(document, path, PDFCore.PDF_CREATE_INCREMENTAL);
    }

    private boolean save(long document, String path, int flags) {
        synchronized (ObjectLock.class) {
            // A missing handle or path returns false without reaching the engine.
            if (document == 0 || TextUtils.isEmpty(path)) {
                return false;
            }
            long pdfCreate = pdfCore.newPDFCreateSDK();
            pdfCore.initPdfCreate(pdfCreate, document, flags);
            int result = pdfCore.createPDFFilePdfCreate(pdfCreate, path, 0, 0);
            pdfCore.releasePDFCreate(pdfCreate);
            // Only a positive result counts as saved; the creator is released either way.
            return result > 0;
        }
    }

    public void releaseDocument(long document) {
        synchronized (ObjectLock.class) {
            if (document == 0) {
                return;
            }
            // Closed before its handle is released. 0 is ignored, so the handle from a failed open
            // can be passed.
            pdfCore.closeDocument(document);
            pdfCore.releaseDocumentSDK(document);
        }
    }

    /**
     * 导出选中页面到新文档
     */
    public long exportToEmptyDocument(long document, int[] pages) {
        synchronized (ObjectLock.class) {
            if (document == 0 || pages == null) {
                return 0;
            }
            long newDocument = pdfCore.newDocumentSDK();
            // A blank document with no size receives the extracted pages. The page indexes go
            // through with their count, pages.length.
            pdfCore.newBlankDocument(newDocument, 0, 0, 0);
            long organizer = pdfCore.getPageOrganizer(document);
            pdfCore.extractPagesPageOrganizer(organizer, pages, pages.length, newDocument);
            pdfCore.releasePageOrganizer(organizer);
            return newDocument;
        }
    }

    /**
     * Swaps two pages. The caller swaps the document's page references the same way.
     */
    public void exchangePage(NativeDocument document, int index1, int index2) {
        synchronized (ObjectLock.class) {
            if (document == null) {
                return;
            }
            long organizer = pdfCore.getPageOrganizer(document.getNativeDocInstance());
            // Only the engine's order changes. If the reference list were not swapped too, each
            // index would keep the other page's loaded handle.
            pdfCore.swapPagesPageOrganizer(organizer, index1, index2);
            pdfCore.releasePageOrganizer(organizer);
        }
    }

    /**
     * Inserts a blank page before position. The caller inserts its page reference.
     */
    public void insertEmptyPage(NativeDocument document, int position, float width, float height) {
        synchronized (ObjectLock.class) {
            if (document == null) {
                return;
            }
            long organizer = pdfCore.getPageOrganizer(document.getNativeDocInstance());
            // The reference list and pageCount are not changed here. Until the caller inserts the
            // reference, the references after position point one page off.
            pdfCore.insertBlankAtPageOrganizer(organizer, position, width, height);
            pdfCore.releasePageOrganizer(organizer);
        }
    }

    /**
     * Deletes count pages from start, with their page references.
     */
    public void deleteSelectPage(NativeDocument document, int start, int count) {
        synchronized (ObjectLock.class) {
            if (document == null || start < 0 || count <= 0) {
                return;
            }
            long organizer = pdfCore.getPageOrganizer(document.getNativeDocInstance());
            // The engine takes an inclusive range: start 2 and count 3 delete pages 2 to 4.
            pdfCore.deletePagesPageOrganizer(organizer, start, start + count - 1);
            pdfCore.releasePageOrganizer(organizer);
            synchronized (document.nativePagesPtr) {
                // References are removed from the highest index down, so each removal leaves the
                // lower indexes in place, and the top is capped at the list size. Size 4, start 2,
                // count 5 removes index 3, then index 2.
                for (int i = Math.min(start + count, document.nativePagesPtr.size()) - 1; i >= start; i--) {
                    document.nativePagesPtr.remove(i);
                }
            }
            // Read back from the engine, so pageCount follows what the engine actually deleted.
            document.pageCount = pdfCore.getPageCountDocument(document.getNativeDocInstance());
        }
    }

    /**
     * Turns the page a quarter clockwise.
     */
    public void rotateSelectPage(NativeDocument document, int pageIndex) {
        synchronized (ObjectLock.class) {
            long page = getSelectPageInfo(document, pageIndex, false).nativePagesPtr;
            if (page != 0) {
                // The page is only loaded, not parsed, for a rotation.
                pdfCore.rotatePage(page, 90);
            }
        }
    }

    /**
     * Whether a page of the document carries the app's watermark.
     */
    public boolean hasWatermark(long document) {
        synchronized (ObjectLock.class) {
            // Pages are read straight from the engine by index, without the page references; the
            // loop stops at the first marked page.
            int count = getPageCount(document);
            for (int i = 0; i < count; i++) {
                long page = pdfCore.getPageDocument(document, i);
                if (page != 0 && pdfCore.exitTrailMarkPage(page) > 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Stamps the first page of the watermark PDF over every page; nothing when it is missing.
     */
    public void addWatermark(long document, String watermarkPdf) {
        synchronized (ObjectLock.class) {
            // A path to a directory also stops here, since isFile is false for it.
            if (TextUtils.isEmpty(watermarkPdf) || !new File(watermarkPdf).isFile()) {
                return;
            }
            int count = getPageCount(document);
            for (int i = 0; i < count; i++) {
                long page = pdfCore.getPageDocument(document, i);
                if (page != 0) {
                    pdfCore.createTrialWaterMark(document, page, watermarkPdf, null);
                }
            }
        }
    }

    public void removeAllWatermark(long document) {
        synchronized (ObjectLock.class) {
            int count = getPageCount(document);
            for (int i = 0; i < count; i++) {
                long page = pdfCore.getPageDocument(document, i);
                if (page != 0) {
                    // Every page is visited, marked or not.
                    pdfCore.removeTrailMarkPage(page);
                }
            }
        }
    }

    /**
     * 重新生成页面内容（页面对象修改后）
     */
    public void generateContentPage(NativeDocument document, int pageIndex) {
        synchronized (ObjectLock.class) {
            // The page is parsed before regenerating and is loaded on first use, like in the other
            // page methods.
            long page = getSelectPageInfo(document, pageIndex, true).nativePagesPtr;
            if (page != 0) {
                pdfCore.generateContentPage(page);
            }
        }
    }
}
