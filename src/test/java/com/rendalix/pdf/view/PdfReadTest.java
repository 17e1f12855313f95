/*
 * Builds small PDFs with PDFBox and reads them back through PDFCoreTool, the annotation tools and
 * PDFView. Each file has an A4 page with a red 100-point square at the top left and the text
 * "Hello PDF", then a landscape letter page; it can also be locked with a password. The
 * PDFCoreTool tests open a NativeDocument from a path and a password, then check page sizes,
 * bitmap rendering, coordinate transforms, text selection, bookmarks, annotations, page edits,
 * saving, merging and extraction, and release every native handle at the end. The PDFView tests
 * lay the view out in an activity first, then load through the builder that createPdfInfo returns,
 * and use waitFor until the load or password callback fires.
 */
package com.rendalix.pdf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.widget.FrameLayout;

import com.rendalix.pdf.core.annots.PDFAnnotation;
import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCore;
import com.rendalix.pdf.core.pdf.PDFCoreTool;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.rendalix.pdf.exception.PasswordErrorException;

import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import unnamed.KeyValueItem;
import unnamed.NativeDocument;
import unnamed.PageSize2;

/**
 * Reading a PDF through the SDK's own classes, on the engine's stand-in (stubs/hosts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfReadTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so names such
     * as a.pdf can repeat across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Page 1: A4 with a red box at the top left and a line of text; page 2: landscape letter. */
    static File makePdf(File file, String password) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            PDPage first = new PDPage(PDRectangle.A4);
            doc.addPage(first);
            try (PDPageContentStream cs = new PDPageContentStream(doc, first)) {
                cs.setNonStrokingColor(1f, 0f, 0f);
                // PDF coordinates start at the bottom left. The square runs from y 742 up to 842,
                // the top of the 841.89-point A4 page, so it sits at the top left.
                cs.addRect(0, 742, 100, 100);
                cs.fill();
                cs.beginText();
                cs.setFont(PDType1Font.HELVETICA, 24);
                // The baseline is at x 72, y 600, and the 24-point glyphs rise to about y 624. The
                // selection and highlight points in the later tests lie in that band.
                cs.newLineAtOffset(72, 600);
                cs.showText("Hello PDF");
                cs.endText();
            }
            // 792 by 612 points is letter size turned landscape. It is the widest page, which
            // decides PDFView's fit-to-width scale.
            doc.addPage(new PDPage(new PDRectangle(792, 612)));
            if (password != null) {
                // The second argument is the user password, so opening the file needs it; "owner"
                // is the owner password.
                doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            doc.save(file);
        }
        return file;
    }

    @Test
    public void coreToolOpensMeasuresRendersAndSelects() throws IOException {
        File pdf = makePdf(tmp.newFile("a.pdf"), null);
        PDFCoreTool tool = PDFCoreTool.getInstance();
        tool.loadSDK("YOUR_PDF_SDK_KEY");
        NativeDocument doc = tool.newDocument(pdf.getPath(), "");
        assertEquals(PDFCore.PDF_OPEN_ERROR_SUCCESS, doc.getStatus());
        assertEquals(2, tool.getPageCount(doc.getNativeDocInstance()));
        PageSize2 a4 = tool.getPageSize(doc, 0);
        assertEquals(595.28f, a4.getWidth(), 0.01f);
        assertEquals(841.89f, a4.getHeight(), 0.01f);
        assertEquals(792f, tool.getPageSizeNoParse(doc, 1).getWidth(), 0.01f);

        // page 1 at 1/2 scale: the red box covers the top-left 50 x 50 pixels
        Bitmap bmp = Bitmap.createBitmap(298, 421, Bitmap.Config.ARGB_8888);
        // Renders page 0 into the whole 298 x 421 bitmap, about half of 595.28 x 841.89. The
        // square covers roughly 50 x 50 pixels, so (20, 20) is inside it and (200, 400) is blank
        // paper.
        tool.renderPageBitmap(doc, bmp, 0, 0, 0, 298, 421, true);
        // OR-ing in 0xff000000 forces full alpha, so the comparison looks only at the colour
        // channels.
        assertEquals(Color.RED, bmp.getPixel(20, 20) | 0xff000000);
        assertEquals(Color.WHITE, bmp.getPixel(200, 400) | 0xff000000);

        // the night theme: paper in the background grey, ink light
        tool.setRenderPDFColorMode(PDFCore.PDSDK_RENDER_COLOR_GRAY);
        tool.setBackgroundColor(Color.rgb(125, 125, 125));
        tool.renderPageBitmap(doc, bmp, 0, 0, 0, 298, 421, true);
        tool.setRenderPDFColorMode(PDFCore.PDSDK_RENDER_COLOR_NORMAL);
        tool.setBackgroundColor(Color.WHITE);
        assertEquals(Color.rgb(125, 125, 125), bmp.getPixel(200, 400) | 0xff000000);
        assertTrue(Color.red(bmp.getPixel(20, 20)) > 125);

        // PDF -> view -> PDF through the render matrix
        long m = tool.getRenderMatrix(doc, 0, 0, 0, 298, 421);
        PointF view = tool.transformCoordinatePointFNoRelease(m, new PointF(0, 841.89f), false);
        assertEquals(0f, view.x, 0.01f);
        assertEquals(0f, view.y, 0.01f);
        PointF back = tool.transformCoordinatePointF(m, new PointF(149, 210.5f), true);
        assertEquals(297.64f, back.x, 0.05f);
        assertEquals(420.94f, back.y, 0.05f);

        // text: the whole page and a drag over "Hello"
        assertTrue(tool.getSelectAllText(doc, 0).contains("Hello PDF"));
        // Both points sit 8 points above the baseline at y 600. In Helvetica 24, "Hello" spans
        // about x 72 to 126.7, so a drag from 74 to 120 ends inside "o" and selects just that
        // word.
        int[] cursor = tool.getSelectCursor(doc, 0, new PointF(74, 608), new PointF(120, 608));
        assertEquals("Hello", tool.getSelectChar(doc, 0, cursor));
        assertEquals(1, tool.getSelectCharBox(doc, 0, cursor));
        tool.releaseDocument(doc.getNativeDocInstance());
    }

    @Test
    public void passwordIsAskedForAndAccepted() throws IOException {
        File pdf = makePdf(tmp.newFile("locked.pdf"), "secret");
        PDFCoreTool tool = PDFCoreTool.getInstance();
        // An empty password and a wrong one both give the password status, while a missing file
        // gives the file status.
        assertEquals(PDFCore.PDF_OPEN_ERROR_PASSWORD, tool.newDocument(pdf.getPath(), "").getStatus());
        assertEquals(PDFCore.PDF_OPEN_ERROR_PASSWORD, tool.newDocument(pdf.getPath(), "wrong").getStatus());
        NativeDocument doc = tool.newDocument(pdf.getPath(), "secret");
        assertEquals(PDFCore.PDF_OPEN_ERROR_SUCCESS, doc.getStatus());
        // A non-zero handle shows that the native document really opened.
        assertNotEquals(0, doc.getNativeDocInstance());
        assertEquals(PDFCore.PDF_OPEN_ERROR_FILE, tool.newDocument(new File(tmp.getRoot(), "none.pdf").getPath(), "").getStatus());
    }
    @Test
    public void coreToolPageJobsOutlineAndAnnotations() throws IOException {
        File a = makePdf(tmp.newFile("a.pdf"), null);
        // Adds one outline item, "Second", pointing at page index 1, and saves it over the same
        // file before the engine opens it.
        try (PDDocument doc = PDDocument.load(a)) {
            PDDocumentOutline outline = new PDDocumentOutline();
            PDOutlineItem item = new PDOutlineItem();
            item.setTitle("Second");
            item.setDestination(doc.getPage(1));
            outline.addLast(item);
            doc.getDocumentCatalog().setDocumentOutline(outline);
            doc.save(a);
        }
        PDFCoreTool tool = PDFCoreTool.getInstance();
        NativeDocument doc = tool.newDocument(a.getPath(), "");
        List<NativeDocument.Bookmark> marks = tool.getBookmarkList(doc, 0, true);
        assertEquals(1, marks.size());
        assertEquals("Second", marks.get(0).getTitle());
        assertEquals(1, marks.get(0).getPageIdx());

        // a highlight over "Hello": counted, drawn yellow on the page, kept when saved
        long list = tool.getAnnotationList(doc, 0);
        long annot = PDFAnnotationTool.getInstance().addAnnotation(list, PDFAnnotation.PDF_ANNOT_HIGHLIGHT);
        // The eight floats are four corner points, x from 72 to 136 and y from 624 down to 596,
        // covering "Hello". The point (100, 610) used below falls inside them.
        PDFAnnotation.getInstance().setPoints(annot, new float[]{72, 624, 136, 624, 72, 596, 136, 596}, 4, 0);
        PDFAnnotationTool.getInstance().setAnnotationColor(annot, Color.YELLOW);
        assertEquals(1, PDFAnnotation.getInstance().countAnnotationList(list));
        assertEquals(Color.YELLOW, PDFAnnotationTool.getInstance().getAnnotationColor(annot));
        assertEquals(annot, PDFAnnotationTool.getInstance().getAnnotationByPoint(list, new PointF(100, 610)));
        Bitmap bmp = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
        tool.renderPageBitmap(doc, bmp, 0, 0, 0, 595, 842, true);
        // The render is at full scale, 595 x 842, with y flipped, so PDF y 622 is pixel row 842 -
        // 622 = 220, inside the highlight.
        assertEquals(Color.YELLOW, bmp.getPixel(74, 842 - 622) | 0xff000000);

        // page organiser as the page manager drives it (it moves the page references too):
        // swap, insert a blank page, delete it; then save, merge with the source and extract
        tool.exchangePage(doc, 0, 1);
        // exchangePage swaps the pages in the engine, and the test swaps nativePagesPtr by hand as
        // the page manager does. Index lookups then see the new order, with the 792-wide letter
        // page at index 0.
        java.util.Collections.swap(doc.nativePagesPtr, 0, 1);
        assertEquals(792f, tool.getPageSize(doc, 0).getWidth(), 0.01f);
        assertEquals(595.28f, tool.getPageSize(doc, 1).getWidth(), 0.01f);
        tool.insertEmptyPage(doc, 0, 100, 200);
        // A NativePageRef is added at the front to match the blank 100 x 200 page inserted at
        // index 0, bringing the count to 3.
        doc.nativePagesPtr.add(0, new unnamed.NativePageRef());
        assertEquals(3, tool.getPageCount(doc.getNativeDocInstance()));
        tool.deleteSelectPage(doc, 0, 1);
        // After the blank page is deleted, the saved file has letter first (height 612) and the
        // highlighted A4 page second, which the PDFBox check confirms.
        assertEquals(2, doc.pageCount);
        File saved = new File(tmp.getRoot(), "saved.pdf");
        assertTrue(tool.saveFileDocument(doc.getNativeDocInstance(), saved.getPath()));
        try (PDDocument check = PDDocument.load(saved)) {
            assertEquals(612f, check.getPage(0).getMediaBox().getHeight(), 0.01f);
            assertEquals(1, check.getPage(1).getAnnotations().size());
        }
        // Merges saved.pdf (2 pages) with the source a.pdf (2 pages) into a new 4-page document,
        // returned as a raw handle.
        long merged = tool.combinerPDF(Arrays.asList(new KeyValueItem(saved.getPath(), ""), new KeyValueItem(a.getPath(), "")),
                org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(4, tool.getPageCount(merged));
        // Copies page indices 3 and 0 of the merged document into a new document, so it has 2
        // pages.
        long part = tool.exportToEmptyDocument(merged, new int[]{3, 0});
        assertEquals(2, tool.getPageCount(part));
        tool.releaseDocument(part);
        tool.releaseDocument(merged);
        tool.releaseDocument(doc.getNativeDocInstance());
    }

    /** Runs the main looper until the condition holds (renders and loads run on worker threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait has a 20-second deadline. Each pass drains the main looper so posted callbacks
        // run, then sleeps 10 ms to give worker threads time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private PDFView showView(Activity activity) {
        PDFView pdfView = new PDFView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(pdfView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.setContentView(root);
        // laid out by the window before loading, so the page sizes are taken from its final width
        shadowOf(Looper.getMainLooper()).idle();
        return pdfView;
    }

    @Test
    @Config(application = com.rendalix.afspdf.PDFApp.class) // the view's tools read the app's settings
    public void pdfViewLoadsLaysOutAndDrawsPages() throws Exception {
        File pdf = makePdf(tmp.newFile("view.pdf"), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PDFView pdfView = showView(activity);
        // Starts at -1 so that any reported page count, even 0, ends the wait.
        AtomicInteger loaded = new AtomicInteger(-1);
        AtomicReference<Exception> error = new AtomicReference<>();
        // as PDFActivity.openPdfDocument does it
        pdfView.setLicense("YOUR_PDF_LICENSE_KEY");
        pdfView.createPdfInfo(pdf.getPath())
                .setOnLoadComplete(loaded::set)
                .setOnError(error::set)
                .setDefaultPage(0)
                .setPageFitPolicy(unnamed.Orientation.WIDTH)
                .setSpacing(4)
                .setPassword("")
                .load();
        // Waits for either callback, so a failed load ends the wait early, and only then asserts
        // that no error came.
        waitFor(() -> loaded.get() >= 0 || error.get() != null);
        assertNull(error.get());
        assertEquals(2, loaded.get());
        assertEquals(2, pdfView.getPageCount());
        // the widest page (letter, landscape) fills the width of the view; A4 keeps its size next to it
        int width = pdfView.getWidth();
        assertTrue(width > 0);
        // For example, with a 1080-pixel view the scale is 1080 / 792, so the letter page becomes
        // 1080 x 834.5 and A4 becomes 811.7 x 1148.0.
        assertEquals(width, pdfView.pdfDocument.getPageSize(1).getWidth(), 0.5f);
        assertEquals(width * 612f / 792f, pdfView.pdfDocument.getPageSize(1).getHeight(), 0.5f);
        PageSize2 first = pdfView.pdfDocument.getPageSize(0);
        assertEquals(width * 595.28f / 792f, first.getWidth(), 0.5f);
        assertEquals(width * 841.89f / 792f, first.getHeight(), 0.5f);

        waitFor(() -> pdfView.pageRenderer.getPart(0) != null);
        Bitmap page = pdfView.pageRenderer.getPart(0).getRenderedBitmap();
        // The rendered part for page 0 is exactly as wide as the scaled page, rounded to whole
        // pixels.
        assertEquals(Math.round(first.getWidth()), page.getWidth());
        // the red box is the top-left 100 x 100 points of A4
        float box = first.getWidth() * 100f / 595.28f;
        assertEquals(Color.RED, page.getPixel((int) (box / 2), (int) (box / 2)) | 0xff000000);
        assertEquals(Color.WHITE, page.getPixel((int) (box * 2), (int) (box * 2)) | 0xff000000);

        // on screen the narrower A4 page is centred across the view
        Bitmap screen = Bitmap.createBitmap(width, pdfView.getHeight(), Bitmap.Config.ARGB_8888);
        pdfView.draw(new Canvas(screen));
        // getSecondaryPageOffset gives the horizontal inset that centres page 0. Half of it falls
        // in the margin, which must show the view's #EEEEEE background.
        float left = pdfView.pdfDocument.getSecondaryPageOffset(0, 1f);
        assertEquals(Color.RED, screen.getPixel((int) (left + box / 2), (int) (box / 2)) | 0xff000000);
        assertEquals(Color.WHITE, screen.getPixel((int) (left + box * 2), (int) (box * 2)) | 0xff000000);
        assertEquals(Color.parseColor("#EEEEEE"), screen.getPixel((int) (left / 2), (int) (box / 2)) | 0xff000000);

        // page 2 is below page 1 and the spacing; jumping there scrolls as far as the content goes
        pdfView.jumpTo(1);
        waitFor(() -> pdfView.pageRenderer.getPart(1) != null);
        assertEquals(1, pdfView.getCurrentPage());
        // end is the furthest the view can scroll: the content length minus the view height. The y
        // offset is minus the smaller of page 1's offset and end, so a page that cannot reach the
        // top leaves the view at the end of the content.
        float end = pdfView.pdfDocument.getContentLength(1f) - pdfView.getHeight();
        assertEquals(-Math.min(pdfView.pdfDocument.getPageOffset(1, 1f), end), pdfView.getCurrentYOffset(), 1f);
    }

    @Test
    @Config(application = com.rendalix.afspdf.PDFApp.class) // the view's tools read the app's settings
    public void pdfViewAsksForThePassword() throws Exception {
        File pdf = makePdf(tmp.newFile("view-locked.pdf"), "secret");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PDFView pdfView = showView(activity);
        AtomicReference<PasswordErrorException> asked = new AtomicReference<>();
        // Loading with an empty password must hit the password callback and leave 0 pages. A
        // second load on the same view with the right password then fills it.
        pdfView.createPdfInfo(pdf.getPath()).setOnPasswordError(asked::set).setPassword("").load();
        waitFor(() -> asked.get() != null);
        assertEquals(0, pdfView.getPageCount());

        AtomicInteger loaded = new AtomicInteger(-1);
        pdfView.createPdfInfo(pdf.getPath()).setOnLoadComplete(loaded::set).setPassword("secret").load();
        waitFor(() -> loaded.get() >= 0);
        assertEquals(2, pdfView.getPageCount());
        assertNotNull(pdfView.pdfDocument.getNativeDocument());
    }
}
