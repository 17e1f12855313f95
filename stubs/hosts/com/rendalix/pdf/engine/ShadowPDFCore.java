/*
 * Each native hands out a long handle from Engine's registry, and each later call looks the handle
 * up by type and does nothing, or returns 0, -1 or an empty string, when the lookup gives null.
 * Calls that touch a PDFBox document hold Engine.LOCK, so only one of them reads or changes a
 * document at a time. A document must be made with newDocumentSDK, and given its password with
 * inputPasswordDocument, before openDocument loads the file. Page, text-page and bookmark handles
 * come from Engine.handleOf. A combiner collects pages into its own PDDocument, which
 * endCombinerPDFCombiner then wraps in a new document handle. The app's watermark stream is
 * recorded under its own key in the page dictionary, so that exitTrailMarkPage and
 * removeTrailMarkPage can find it again.
 */
package com.rendalix.pdf.engine;

import android.graphics.Bitmap;
import com.rendalix.pdf.core.pdf.PDFCore;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.LayerUtility;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitHeightDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitRectangleDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitWidthDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link PDFCore}: it
 * replaces the System.loadLibrary("pdfview") static initializer and implements, on Apache PDFBox
 * 2.0, the natives the SDK's reading and page jobs reach (documents, pages, matrices, rendering,
 * page text and selection, outline, combiner, page organiser, app watermark, save). Natives no
 * caller reaches are left to Robolectric's default (0 / null).
 */
@Implements(PDFCore.class)
public class ShadowPDFCore {

    /** Key in a page dictionary naming the content stream the app's watermark was drawn with. */
    private static final COSName WATERMARK = COSName.getPDFName("RdxWatermark");

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }

    // ------------------------------------------------------------ licence

    /** Takes the licence key. No key is accepted here: the engine stays unlicensed. */
    @Implementation
    protected void loadSDKPDF(String key) {
        Engine.lastLicenseKey = key;
        Engine.licensed = false;
    }

    // ------------------------------------------------------------ documents

    @Implementation
    protected long newDocumentSDK() {
        return Engine.put(new Engine.Doc());
    }

    /** Opens the file with the password given before by inputPasswordDocument; PDF_OPEN_ERROR_*. */
    @Implementation
    protected int openDocument(long nativeDocument, String path, int flags) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
            if (doc == null) {
                return PDFCore.PDF_OPEN_ERROR_HANDLER;
            }
            doc.close();
            doc.path = path;
            File file = path == null ? null : new File(path);
            if (file == null || !file.isFile() || !file.canRead()) {
                return PDFCore.PDF_OPEN_ERROR_FILE;
            }
            try {
                doc.pd = PDDocument.load(file, doc.password == null ? "" : doc.password, MemoryUsageSetting.setupTempFileOnly());
                doc.passwordRequired = doc.pd.isEncrypted();
                return PDFCore.PDF_OPEN_ERROR_SUCCESS;
            } catch (InvalidPasswordException e) {
                doc.passwordRequired = true;
                return PDFCore.PDF_OPEN_ERROR_PASSWORD;
            } catch (IOException e) {
                return PDFCore.PDF_OPEN_ERROR_FORMAT;
            }
        }
    }

    @Implementation
    protected int inputPasswordDocument(long nativeDocument, String password) {
        Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
        if (doc == null) {
            return 0;
        }
        doc.password = password == null ? "" : password;
        return 1;
    }

    /** 2 for a document that needs a password (encrypted), 1 for an open one, 0 for none. */
    @Implementation
    protected int getDocumentType(long nativeDocument) {
        Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
        if (doc == null) {
            return 0;
        }
        return doc.passwordRequired ? 2 : (doc.pd != null ? 1 : 0);
    }

    @Implementation
    protected int getPageCountDocument(long nativeDocument) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
            return doc == null || doc.pd == null ? 0 : doc.pd.getNumberOfPages();
        }
    }

    @Implementation
    protected void closeDocument(long nativeDocument) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
            if (doc != null) {
                doc.close();
            }
        }
    }

    @Implementation
    protected void releaseDocumentSDK(long nativeDocument) {
        synchronized (Engine.LOCK) {
            Object o = Engine.remove(nativeDocument);
            if (o instanceof Engine.Doc) {
                ((Engine.Doc) o).close();
            }
        }
    }

    /** Makes an empty document (no pages); width and height are kept for blank pages. */
    @Implementation
    protected int newBlankDocument(long nativeDocument, float width, float height, int pdfName) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
            if (doc == null) {
                return 0;
            }
            doc.close();
            doc.pd = new PDDocument();
            if (width > 0 && height > 0) {
                doc.blankWidth = width;
                doc.blankHeight = height;
            }
            return 1;
        }
    }

    /** Sizes of the pages from startPage on as (width, height) pairs, rotations as degrees. */
    @Implementation
    protected void EnumPageSizeDocument(long nativeDocument, int startPage, float[] pagesSize, float[] pagesRotate) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
            if (doc == null || doc.pd == null) {
                return;
            }
            int n = doc.pd.getNumberOfPages();
            for (int i = startPage, k = 0; i < n; i++, k++) {
                PDPage page = doc.pd.getPage(i);
                float[] size = Engine.displaySize(page);
                if (pagesSize != null && 2 * k + 1 < pagesSize.length) {
                    pagesSize[2 * k] = size[0];
                    pagesSize[2 * k + 1] = size[1];
                }
                if (pagesRotate != null && k < pagesRotate.length) {
                    pagesRotate[k] = page.getRotation();
                }
                if ((pagesSize == null || 2 * k + 3 >= pagesSize.length) && (pagesRotate == null || k + 1 >= pagesRotate.length)) {
                    break;
                }
            }
        }
    }

    // ------------------------------------------------------------ pages

    @Implementation
    protected long getPageDocument(long nativeDocument, int page) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
            if (doc == null || doc.pd == null || page < 0 || page >= doc.pd.getNumberOfPages()) {
                return 0;
            }
            return Engine.pageHandle(doc, doc.pd.getPage(page));
        }
    }

    @Implementation
    protected int isParsedPage(long pagePtr) {
        Engine.Page p = Engine.get(pagePtr, Engine.Page.class);
        return p != null && p.parsed ? 1 : 0;
    }

    /** PDFBox parses a page's content when it draws or reads it; this only marks the page. */
    @Implementation
    protected void parseContentPage(long pagePtr) {
        Engine.Page p = Engine.get(pagePtr, Engine.Page.class);
        if (p != null) {
            p.parsed = true;
        }
    }

    @Implementation
    protected float getWidthPage(long pagePtr) {
        synchronized (Engine.LOCK) {
            Engine.Page p = Engine.get(pagePtr, Engine.Page.class);
            return p == null ? 0 : Engine.displaySize(p.page)[0];
        }
    }

    @Implementation
    protected float getHeightPage(long pagePtr) {
        synchronized (Engine.LOCK) {
            Engine.Page p = Engine.get(pagePtr, Engine.Page.class);
            return p == null ? 0 : Engine.displaySize(p.page)[1];
        }
    }

    @Implementation
    protected void rotatePage(long pagePtr, int add) {
        synchronized (Engine.LOCK) {
            Engine.Page p = Engine.get(pagePtr, Engine.Page.class);
            if (p != null) {
                p.page.setRotation((((p.page.getRotation() + add) % 360) + 360) % 360);
            }
        }
    }

    // ------------------------------------------------------------ matrices

    @Implementation
    protected long newMatrixSDK() {
        return Engine.put(new AffineTransform());
    }

    @Implementation
    protected void releaseMatrix(long matrix) {
        if (Engine.get(matrix, AffineTransform.class) != null) {
            Engine.remove(matrix);
        }
    }

    /** Sets {@code matrix} to the inverse of {@code source}. */
    @Implementation
    protected void setReverseMatrix(long matrix, long source) {
        AffineTransform m = Engine.get(matrix, AffineTransform.class);
        AffineTransform s = Engine.get(source, AffineTransform.class);
        if (m != null && s != null) {
            m.setTransform(Engine.inverse(s));
        }
    }

    @Implementation
    protected void getDisplayMatrixPage(long page, long matrix, int startX, int startY, int sizeX, int sizeY, int rotate) {
        synchronized (Engine.LOCK) {
            Engine.Page p = Engine.get(page, Engine.Page.class);
            AffineTransform m = Engine.get(matrix, AffineTransform.class);
            if (p != null && m != null && sizeX > 0 && sizeY > 0) {
                m.setTransform(Engine.displayMatrix(p.page, startX, startY, sizeX, sizeY, rotate));
            }
        }
    }

    @Implementation
    protected void transformPointByMatrix(long matrix, float x, float y, float[] out) {
        AffineTransform m = Engine.get(matrix, AffineTransform.class);
        if (m != null && out != null && out.length >= 2) {
            Point2D.Float p = Engine.apply(m, x, y);
            out[0] = p.x;
            out[1] = p.y;
        }
    }

    /** Transforms the corners (left, top) and (right, bottom); out = left, right, top, bottom. */
    @Implementation
    protected void transformRectByMatrix(long matrix, float left, float right, float top, float bottom, float[] out) {
        AffineTransform m = Engine.get(matrix, AffineTransform.class);
        if (m != null && out != null && out.length >= 4) {
            Point2D.Float a = Engine.apply(m, left, top);
            Point2D.Float b = Engine.apply(m, right, bottom);
            out[0] = a.x;
            out[1] = b.x;
            out[2] = a.y;
            out[3] = b.y;
        }
    }

    // ------------------------------------------------------------ rendering

    /** A native bitmap of width x height filled with bgColor (ARGB). */
    @Implementation
    protected long newBitmapSDK(int width, int height, int bgColor) {
        return Engine.put(new Engine.Bitmap(width, height, bgColor));
    }

    @Implementation
    protected void releaseBitmap(long bitmap) {
        if (Engine.get(bitmap, Engine.Bitmap.class) != null) {
            Engine.remove(bitmap);
        }
    }

    /** Copies the native bitmap's pixels into the Android bitmap (top-left aligned); 1 = done. */
    @Implementation
    protected long getPixelsBitmap(Bitmap bitmap, long nativeBitmap) {
        Engine.Bitmap b = Engine.get(nativeBitmap, Engine.Bitmap.class);
        if (b == null || bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        int w = Math.min(bitmap.getWidth(), b.image.getWidth());
        int h = Math.min(bitmap.getHeight(), b.image.getHeight());
        int[] argb = b.image.getRGB(0, 0, w, h, null, 0, w);
        bitmap.setPixels(argb, 0, w, 0, 0, w, h);
        return 1;
    }

    @Implementation
    protected long newRenderContextSDK() {
        return Engine.put(new Engine.RenderContext());
    }

    @Implementation
    protected void createRenderContext(long renderContext, long bitmap, long matrix) {
        Engine.RenderContext ctx = Engine.get(renderContext, Engine.RenderContext.class);
        AffineTransform m = Engine.get(matrix, AffineTransform.class);
        if (ctx != null) {
            ctx.bitmap = bitmap;
            ctx.matrix = m == null ? new AffineTransform() : new AffineTransform(m);
        }
    }

    @Implementation
    protected void releaseRenderContext(long renderContext) {
        if (Engine.get(renderContext, Engine.RenderContext.class) != null) {
            Engine.remove(renderContext);
        }
    }

    /** Draws the page into the context's bitmap; annotations drawn are those listed. */
    @Implementation
    protected void renderPageRenderContext(long renderContext, long page, long bitmap, long[] annotations, int flags) {
        synchronized (Engine.LOCK) {
            Engine.RenderContext ctx = Engine.get(renderContext, Engine.RenderContext.class);
            Engine.Page p = Engine.get(page, Engine.Page.class);
            Engine.Bitmap b = Engine.get(bitmap != 0 ? bitmap : (ctx == null ? 0 : ctx.bitmap), Engine.Bitmap.class);
            if (ctx == null || p == null || b == null || p.doc.pd == null) {
                return;
            }
            List<COSDictionary> annots = new ArrayList<>();
            if (annotations != null) {
                for (long a : annotations) {
                    COSDictionary d = ShadowPDFAnnotation.dict(a);
                    if (d != null) {
                        annots.add(d);
                    }
                }
            }
            try {
                Engine.render(p, b, ctx.matrix, annots, flags);
            } catch (IOException | RuntimeException e) {
                System.err.println("[pdfview] render failed: " + e);
            }
        }
    }

    // ------------------------------------------------------------ annotations of a page

    /** The page's annotation list: one stable handle per page. */
    @Implementation
    protected long loadAnnotationList(long pagePtr) {
        synchronized (Engine.LOCK) {
            Engine.Page p = Engine.get(pagePtr, Engine.Page.class);
            return p == null ? 0 : ShadowPDFAnnotation.listHandle(p);
        }
    }

    // ------------------------------------------------------------ page text

    @Implementation
    protected long getPageTextPage(long pagePtr) {
        synchronized (Engine.LOCK) {
            Engine.Page p = Engine.get(pagePtr, Engine.Page.class);
            if (p == null) {
                return 0;
            }
            if (p.text == null) {
                p.text = new Engine.TextPage(p);
            }
            return Engine.handleOf(p.text, () -> p.text);
        }
    }

    @Implementation
    protected int isParsedPageText(long textPage) {
        Engine.TextPage t = Engine.get(textPage, Engine.TextPage.class);
        return t != null && t.parsed ? 1 : 0;
    }

    @Implementation
    protected int parseTextPageText(long textPage) {
        synchronized (Engine.LOCK) {
            Engine.TextPage t = Engine.get(textPage, Engine.TextPage.class);
            if (t == null) {
                return 0;
            }
            try {
                t.parse();
                return 1;
            } catch (IOException | RuntimeException e) {
                return 0;
            }
        }
    }

    @Implementation
    protected String getAllTextPageText(long textPage) {
        Engine.TextPage t = Engine.get(textPage, Engine.TextPage.class);
        return t == null ? "" : t.chars.toString();
    }

    @Implementation
    protected String getSelectCharsPageText(long textPage, int startChar, int charCount) {
        Engine.TextPage t = Engine.get(textPage, Engine.TextPage.class);
        if (t == null || startChar < 0 || charCount <= 0 || startChar >= t.chars.length()) {
            return "";
        }
        return t.chars.substring(startChar, Math.min(t.chars.length(), startChar + charCount));
    }

    /** Character at (x, y) in PDF space within the tolerances, -1 when there is none. */
    @Implementation
    protected int getCaretPageText(long textPage, float x, float y, float xTolerance, float yTolerance) {
        Engine.TextPage t = Engine.get(textPage, Engine.TextPage.class);
        return t == null ? -1 : t.caretAt(x, y, xTolerance, yTolerance);
    }

    /** Number of line boxes of the characters startChar..endChar; they are read one by one. */
    @Implementation
    protected int getSelectCharBoxCountPageText(long textPage, int startChar, int endChar) {
        Engine.TextPage t = Engine.get(textPage, Engine.TextPage.class);
        return t == null || startChar < 0 || endChar < 0 ? -1 : t.selectBoxes(startChar, endChar);
    }

    /** Box i of the last getSelectCharBoxCountPageText, as left, top, right, bottom in PDF space. */
    @Implementation
    protected int getSelectCharBoxRectPageText(long textPage, int i, float[] rect) {
        Engine.TextPage t = Engine.get(textPage, Engine.TextPage.class);
        if (t == null || i < 0 || i >= t.selection.size() || rect == null || rect.length < 4) {
            return 0;
        }
        float[] b = t.selection.get(i);
        rect[0] = b[0];
        rect[1] = b[3];
        rect[2] = b[2];
        rect[3] = b[1];
        return 1;
    }

    /** Caret of character {@code charIndex}: its left edge, top then bottom point (x, y, x, y). */
    @Implementation
    protected int getCaretPositionPageText(long textPage, int charIndex, float[] position) {
        Engine.TextPage t = Engine.get(textPage, Engine.TextPage.class);
        if (t == null || charIndex < 0 || charIndex >= t.boxes.size() || position == null || position.length < 4) {
            return 0;
        }
        float[] b = t.boxes.get(charIndex);
        for (int i = charIndex; b == null && i > 0; i--) {
            b = t.boxes.get(i - 1);
        }
        if (b == null) {
            return 0;
        }
        position[0] = b[0];
        position[1] = b[3];
        position[2] = b[0];
        position[3] = b[1];
        return 1;
    }

    // ------------------------------------------------------------ outline

    private static final class Outline {
        final Engine.Doc doc;
        final PDDocumentOutline outline;

        Outline(Engine.Doc doc, PDDocumentOutline outline) {
            this.doc = doc;
            this.outline = outline;
        }
    }

    /** The outline of the document, 0 when it has none. */
    @Implementation
    protected long getBookmarkTreeDocument(long nativeDocument) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
            if (doc == null || doc.pd == null) {
                return 0;
            }
            PDDocumentOutline outline = doc.pd.getDocumentCatalog().getDocumentOutline();
            return outline == null ? 0 : Engine.put(new Outline(doc, outline));
        }
    }

    /** First child of {@code parent}, or of the outline root when parent is 0; 0 when none. */
    @Implementation
    protected long getFirstChildBookmarkTree(long tree, long parent) {
        synchronized (Engine.LOCK) {
            Outline o = Engine.get(tree, Outline.class);
            if (o == null) {
                return 0;
            }
            PDOutlineNode node = parent == 0 ? o.outline : Engine.get(parent, PDOutlineItem.class);
            PDOutlineItem first = node == null ? null : node.getFirstChild();
            return first == null ? 0 : Engine.handleOf(first.getCOSObject(), () -> first);
        }
    }

    @Implementation
    protected long getNextSiblingBookmarkTree(long tree, long bookmark) {
        synchronized (Engine.LOCK) {
            PDOutlineItem item = Engine.get(bookmark, PDOutlineItem.class);
            PDOutlineItem next = item == null ? null : item.getNextSibling();
            return next == null ? 0 : Engine.handleOf(next.getCOSObject(), () -> next);
        }
    }

    @Implementation
    protected String getTitleUTF8Bookmark(long bookmark) {
        PDOutlineItem item = Engine.get(bookmark, PDOutlineItem.class);
        return item == null || item.getTitle() == null ? "" : item.getTitle();
    }

    /**
     * Destination of the bookmark: pageNum[0] = page index (-1 when none), pageNum[1] = zoom mode
     * (1 XYZ, 2 Fit, 3 FitH, 4 FitV, 5 FitR, 0 unknown); point = x, y on the page (PDF space).
     */
    @Implementation
    protected void getDestInfoBookmark(long bookmark, int[] pageNum, float[] point, long nativeDocument) {
        synchronized (Engine.LOCK) {
            PDOutlineItem item = Engine.get(bookmark, PDOutlineItem.class);
            Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
            if (pageNum != null && pageNum.length > 0) {
                pageNum[0] = -1;
            }
            if (item == null || doc == null || doc.pd == null) {
                return;
            }
            try {
                PDDestination dest = item.getDestination();
                if (dest == null) {
                    PDAction action = item.getAction();
                    if (action instanceof PDActionGoTo) {
                        dest = ((PDActionGoTo) action).getDestination();
                    }
                }
                PDPage page = item.findDestinationPage(doc.pd);
                int index = page == null ? -1 : doc.pd.getPages().indexOf(page);
                if (index < 0 && dest instanceof PDPageDestination) {
                    index = ((PDPageDestination) dest).getPageNumber();
                }
                if (pageNum != null && pageNum.length > 0) {
                    pageNum[0] = index;
                }
                int zoom = 0;
                float x = 0;
                float y = 0;
                if (dest instanceof PDPageXYZDestination) {
                    zoom = 1;
                    x = ((PDPageXYZDestination) dest).getLeft();
                    y = ((PDPageXYZDestination) dest).getTop();
                } else if (dest instanceof PDPageFitWidthDestination) {
                    zoom = 3;
                    y = ((PDPageFitWidthDestination) dest).getTop();
                } else if (dest instanceof PDPageFitHeightDestination) {
                    zoom = 4;
                    x = ((PDPageFitHeightDestination) dest).getLeft();
                } else if (dest instanceof PDPageFitRectangleDestination) {
                    zoom = 5;
                    x = ((PDPageFitRectangleDestination) dest).getLeft();
                    y = ((PDPageFitRectangleDestination) dest).getTop();
                } else if (dest instanceof PDPageFitDestination) {
                    zoom = 2;
                }
                if (pageNum != null && pageNum.length > 1) {
                    pageNum[1] = zoom;
                }
                if (point != null && point.length >= 2) {
                    point[0] = Math.max(0, x);
                    point[1] = Math.max(0, y);
                }
            } catch (IOException e) {
                // a broken destination leaves the page at -1
            }
        }
    }

    @Implementation
    protected void releaseBookmarkTree(long tree) {
        if (Engine.get(tree, Outline.class) != null) {
            Engine.remove(tree);
        }
    }

    // ------------------------------------------------------------ combiner

    private static final class Combiner {
        int dpiX = 72;
        int dpiY = 72;
        PDDocument dest = new PDDocument();
        long destHandle;
    }

    @Implementation
    protected long newPDFCombinerSDK() {
        return Engine.put(new Combiner());
    }

    @Implementation
    protected void setCombinerDpi(long combiner, int x, int y) {
        Combiner c = Engine.get(combiner, Combiner.class);
        if (c != null && x > 0 && y > 0) {
            c.dpiX = x;
            c.dpiY = y;
        }
    }

    /**
     * Appends a PDF (all its pages) or an image (one page sized to it at the combiner's DPI).
     * Returns 0 when added, 1 file error, 2 format error, 3 wrong password (file skipped).
     */
    @Implementation
    protected int startCombinerPDFCombiner(long combiner, String path, String title, String password) {
        synchronized (Engine.LOCK) {
            Combiner c = Engine.get(combiner, Combiner.class);
            if (c == null) {
                return PDFCore.PDF_OPEN_ERROR_HANDLER;
            }
            File file = path == null ? null : new File(path);
            if (file == null || !file.isFile()) {
                return PDFCore.PDF_OPEN_ERROR_FILE;
            }
            if (isPdf(file)) {
                try (PDDocument src = PDDocument.load(file, password == null ? "" : password)) {
                    src.setAllSecurityToBeRemoved(true);
                    new PDFMergerUtility().appendDocument(c.dest, src);
                    return PDFCore.PDF_OPEN_ERROR_SUCCESS;
                } catch (InvalidPasswordException e) {
                    return PDFCore.PDF_OPEN_ERROR_PASSWORD;
                } catch (IOException e) {
                    return PDFCore.PDF_OPEN_ERROR_FORMAT;
                }
            }
            try {
                PDImageXObject image = PDImageXObject.createFromFile(path, c.dest);
                float w = image.getWidth() * 72f / c.dpiX;
                float h = image.getHeight() * 72f / c.dpiY;
                PDPage page = new PDPage(new PDRectangle(w, h));
                c.dest.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(c.dest, page)) {
                    cs.drawImage(image, 0, 0, w, h);
                }
                return PDFCore.PDF_OPEN_ERROR_SUCCESS;
            } catch (IOException | RuntimeException e) {
                return PDFCore.PDF_OPEN_ERROR_FORMAT;
            }
        }
    }

    private static boolean isPdf(File file) {
        byte[] head = new byte[1024];
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            int n = in.read(head);
            return n > 4 && new String(head, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1).contains("%PDF-");
        } catch (IOException e) {
            return false;
        }
    }

    /** Ends combining: the page count of the result (> 0 = a document was made). */
    @Implementation
    protected int endCombinerPDFCombiner(long combiner, int result) {
        synchronized (Engine.LOCK) {
            Combiner c = Engine.get(combiner, Combiner.class);
            if (c == null || c.dest.getNumberOfPages() == 0) {
                return 0;
            }
            Engine.Doc doc = new Engine.Doc();
            doc.pd = c.dest;
            c.destHandle = Engine.put(doc);
            return c.dest.getNumberOfPages();
        }
    }

    @Implementation
    protected long getDestDocPDFCombiner(long combiner) {
        Combiner c = Engine.get(combiner, Combiner.class);
        return c == null ? 0 : c.destHandle;
    }

    @Implementation
    protected void releasePDFCombinerSDK(long combiner) {
        Combiner c = Engine.get(combiner, Combiner.class);
        if (c != null) {
            Engine.remove(combiner);
            if (c.destHandle == 0) {
                try {
                    c.dest.close();
                } catch (IOException ignored) {
                    // nothing was made from it
                }
            }
        }
    }

    // ------------------------------------------------------------ page organiser

    @Implementation
    protected long getPageOrganizer(long nativeDocument) {
        Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
        return doc == null || doc.pd == null ? 0 : Engine.put(new long[]{nativeDocument});
    }

    @Implementation
    protected void releasePageOrganizer(long organizer) {
        if (Engine.get(organizer, long[].class) != null) {
            Engine.remove(organizer);
        }
    }

    private static Engine.Doc organized(long organizer) {
        long[] o = Engine.get(organizer, long[].class);
        Engine.Doc doc = o == null ? null : Engine.get(o[0], Engine.Doc.class);
        return doc == null || doc.pd == null ? null : doc;
    }

    /** Deletes the pages startPage..endPage (inclusive). */
    @Implementation
    protected void deletePagesPageOrganizer(long organizer, int startPage, int endPage) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = organized(organizer);
            if (doc == null) {
                return;
            }
            for (int i = Math.min(endPage, doc.pd.getNumberOfPages() - 1); i >= Math.max(0, startPage); i--) {
                doc.pd.removePage(i);
            }
        }
    }

    /** Inserts a blank page of width x height before {@code position} (at the end when past it). */
    @Implementation
    protected void insertBlankAtPageOrganizer(long organizer, int position, float width, float height) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = organized(organizer);
            if (doc == null) {
                return;
            }
            PDPage blank = new PDPage(new PDRectangle(width > 0 ? width : doc.blankWidth, height > 0 ? height : doc.blankHeight));
            if (position >= 0 && position < doc.pd.getNumberOfPages()) {
                doc.pd.getPages().insertBefore(blank, doc.pd.getPage(position));
            } else {
                doc.pd.addPage(blank);
            }
        }
    }

    @Implementation
    protected void swapPagesPageOrganizer(long organizer, int index1, int index2) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = organized(organizer);
            int n = doc == null ? 0 : doc.pd.getNumberOfPages();
            if (doc == null || index1 == index2 || index1 < 0 || index2 < 0 || index1 >= n || index2 >= n) {
                return;
            }
            int lo = Math.min(index1, index2);
            int hi = Math.max(index1, index2);
            PDPage a = doc.pd.getPage(lo);
            PDPage b = doc.pd.getPage(hi);
            doc.pd.getPages().remove(hi);
            doc.pd.getPages().remove(lo);
            if (lo < doc.pd.getNumberOfPages()) {
                doc.pd.getPages().insertBefore(b, doc.pd.getPage(lo));
            } else {
                doc.pd.addPage(b);
            }
            if (hi < doc.pd.getNumberOfPages()) {
                doc.pd.getPages().insertBefore(a, doc.pd.getPage(hi));
            } else {
                doc.pd.addPage(a);
            }
        }
    }

    /** Copies the listed pages, in that order, into {@code destDocument} (replacing its content). */
    @Implementation
    protected void extractPagesPageOrganizer(long organizer, int[] pageIndex, int pageCount, long destDocument) {
        synchronized (Engine.LOCK) {
            Engine.Doc src = organized(organizer);
            Engine.Doc dest = Engine.get(destDocument, Engine.Doc.class);
            if (src == null || dest == null || pageIndex == null) {
                return;
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                PDDocument tmp = src.pd;
                boolean removeSecurity = tmp.isAllSecurityToBeRemoved();
                tmp.setAllSecurityToBeRemoved(true);
                tmp.save(bytes);
                tmp.setAllSecurityToBeRemoved(removeSecurity);
                PDDocument copy = PDDocument.load(bytes.toByteArray());
                List<PDPage> order = new ArrayList<>();
                for (int i = 0; i < Math.min(pageCount, pageIndex.length); i++) {
                    int k = pageIndex[i];
                    if (k >= 0 && k < copy.getNumberOfPages() && !order.contains(copy.getPage(k))) {
                        order.add(copy.getPage(k));
                    }
                }
                for (int i = copy.getNumberOfPages() - 1; i >= 0; i--) {
                    copy.removePage(i);
                }
                for (PDPage p : order) {
                    copy.addPage(p);
                }
                dest.close();
                dest.pd = copy;
            } catch (IOException e) {
                System.err.println("[pdfview] extract failed: " + e);
            }
        }
    }

    // ------------------------------------------------------------ the app's watermark

    /** 1 when the page carries the watermark the app stamps (createTrialWaterMark), else 0. */
    @Implementation
    protected int exitTrailMarkPage(long pagePtr) {
        Engine.Page p = Engine.get(pagePtr, Engine.Page.class);
        return p != null && p.page.getCOSObject().containsKey(WATERMARK) ? 1 : 0;
    }

    /** Removes the stamped watermark stream from the page; 1 when one was removed. */
    @Implementation
    protected int removeTrailMarkPage(long pagePtr) {
        synchronized (Engine.LOCK) {
            Engine.Page p = Engine.get(pagePtr, Engine.Page.class);
            if (p == null) {
                return 0;
            }
            COSDictionary page = p.page.getCOSObject();
            org.apache.pdfbox.cos.COSBase mark = page.getDictionaryObject(WATERMARK);
            if (mark == null) {
                return 0;
            }
            org.apache.pdfbox.cos.COSBase contents = page.getDictionaryObject(COSName.CONTENTS);
            if (contents instanceof COSArray) {
                COSArray arr = (COSArray) contents;
                for (int i = arr.size() - 1; i >= 0; i--) {
                    if (arr.getObject(i) == mark) {
                        arr.remove(i);
                    }
                }
            } else if (contents == mark) {
                page.removeItem(COSName.CONTENTS);
            }
            page.removeItem(WATERMARK);
            return 1;
        }
    }

    /**
     * Stamps page 1 of the PDF at {@code watermarkPdf} over the page, fitted into rect (left,
     * bottom, right, top in PDF space; the whole crop box when null). True when stamped.
     */
    @Implementation
    protected boolean createTrialWaterMark(long nativeDocument, long pagePtr, String watermarkPdf, float[] rect) {
        synchronized (Engine.LOCK) {
            Engine.Doc doc = Engine.get(nativeDocument, Engine.Doc.class);
            Engine.Page p = Engine.get(pagePtr, Engine.Page.class);
            if (doc == null || doc.pd == null || p == null || watermarkPdf == null || !new File(watermarkPdf).isFile()
                    || p.page.getCOSObject().containsKey(WATERMARK)) {
                return false;
            }
            try (PDDocument wm = PDDocument.load(new File(watermarkPdf))) {
                if (wm.getNumberOfPages() == 0) {
                    return false;
                }
                PDFormXObject form = new LayerUtility(doc.pd).importPageAsForm(wm, 0);
                PDRectangle box = p.page.getCropBox();
                float l = rect != null && rect.length >= 4 ? rect[0] : box.getLowerLeftX();
                float b = rect != null && rect.length >= 4 ? rect[1] : box.getLowerLeftY();
                float r = rect != null && rect.length >= 4 ? rect[2] : box.getUpperRightX();
                float t = rect != null && rect.length >= 4 ? rect[3] : box.getUpperRightY();
                PDRectangle fb = form.getBBox();
                float s = Math.min((r - l) / fb.getWidth(), (t - b) / fb.getHeight());
                float dx = l + ((r - l) - fb.getWidth() * s) / 2 - fb.getLowerLeftX() * s;
                float dy = b + ((t - b) - fb.getHeight() * s) / 2 - fb.getLowerLeftY() * s;
                int before = contentCount(p.page);
                try (PDPageContentStream cs = new PDPageContentStream(doc.pd, p.page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                    cs.saveGraphicsState();
                    cs.transform(new org.apache.pdfbox.util.Matrix(s, 0, 0, s, dx, dy));
                    cs.drawForm(form);
                    cs.restoreGraphicsState();
                }
                // a page that had no content gets the stamp as its one stream, not in an array
                org.apache.pdfbox.cos.COSBase contents = p.page.getCOSObject().getDictionaryObject(COSName.CONTENTS);
                COSStream added = (COSStream) (contents instanceof COSArray
                        ? ((COSArray) contents).getObject(((COSArray) contents).size() - 1) : contents);
                if (contentCount(p.page) <= before) {
                    return false;
                }
                p.page.getCOSObject().setItem(WATERMARK, added);
                return true;
            } catch (IOException | RuntimeException e) {
                System.err.println("[pdfview] watermark failed: " + e);
                return false;
            }
        }
    }

    private static int contentCount(PDPage page) {
        org.apache.pdfbox.cos.COSBase c = page.getCOSObject().getDictionaryObject(COSName.CONTENTS);
        return c instanceof COSArray ? ((COSArray) c).size() : (c == null ? 0 : 1);
    }

    /** Writes the page's edited paragraphs and placed images into its content (PageEdits). */
    @Implementation
    protected void generateContentPage(long pagePtr) {
        synchronized (Engine.LOCK) {
            Engine.Page page = Engine.get(pagePtr, Engine.Page.class);
            if (page != null) {
                PageEdits.of(page).regenerate();
            }
        }
    }

    // ------------------------------------------------------------ save

    private static final class PdfCreate {
        long doc;
        int flags;
    }

    @Implementation
    protected long newPDFCreateSDK() {
        return Engine.put(new PdfCreate());
    }

    @Implementation
    protected void initPdfCreate(long pdfCreate, long nativeDocument, int flags) {
        PdfCreate c = Engine.get(pdfCreate, PdfCreate.class);
        if (c != null) {
            c.doc = nativeDocument;
            c.flags = flags;
        }
    }

    /** Writes the document to outPath (through a temporary file, so the source may be overwritten); 1 = written. */
    @Implementation
    protected int createPDFFilePdfCreate(long pdfCreate, String outPath, int vipSize, int vipLevel) {
        synchronized (Engine.LOCK) {
            PdfCreate c = Engine.get(pdfCreate, PdfCreate.class);
            Engine.Doc doc = c == null ? null : Engine.get(c.doc, Engine.Doc.class);
            if (doc == null || doc.pd == null || outPath == null) {
                return 0;
            }
            File out = new File(outPath);
            File dir = out.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return 0;
            }
            try {
                File tmp = File.createTempFile("pdfview", ".pdf", dir);
                try {
                    doc.pd.save(tmp);
                    Files.move(tmp.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } finally {
                    Files.deleteIfExists(tmp.toPath());
                }
                return 1;
            } catch (IOException | RuntimeException e) {
                System.err.println("[pdfview] save failed: " + String.format(Locale.ROOT, "%s: %s", outPath, e));
                return 0;
            }
        }
    }

    @Implementation
    protected void releasePDFCreate(long pdfCreate) {
        if (Engine.get(pdfCreate, PdfCreate.class) != null) {
            Engine.remove(pdfCreate);
        }
    }
}
