package com.rendalix.afspdf.module.pdf.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.pdf.view.PDFView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import unnamed.GuideState;
import unnamed.PdfCoordinateTool;
import unnamed.TextSelector;

/**
 * Edits made in the reader reach the file: Back offers the save dialog, and its save writes the
 * edit over the file, read back here with PDFBox.
 */
public class SaveOnBackTest extends BackendTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Baseline of the line of text on each page, 24 pt Helvetica from x 50. */
    private static final float LINE = 700;

    private File pdf;
    private PDFActivity activity;

    @Before
    public void openReader() throws IOException {
        GuideState.setShown();
        pdf = tmp.newFile("text.pdf");
        try (PDDocument doc = new PDDocument()) {
            for (int p = 0; p < 3; p++) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 24);
                    cs.newLineAtOffset(50, LINE);
                    cs.showText("Mark these words " + (p + 1));
                    cs.endText();
                }
            }
            doc.save(pdf);
        }
        activity = Robolectric.buildActivity(PDFActivity.class, new Intent(app, PDFActivity.class).putExtra("PDF", pdf.getPath())).setup().get();
        PDFActivityTest.waitForPages(activity);
    }

    /** Where a point of page 1, in PDF units (origin bottom left), is on the screen. */
    private PointF onScreen(float x, float y) {
        PDFView view = PDFActivityTest.pdfView(activity);
        RectF page = PdfCoordinateTool.getInstance().getPageRect(view, 0);
        page.offset(view.getCurrentXOffset(), view.getCurrentYOffset());
        float height = PDRectangle.A4.getHeight();
        return new PointF(page.left + x * page.width() / PDRectangle.A4.getWidth(), page.top + (height - y) * page.height() / height);
    }

    /** Back, then a tap on the save dialog's "save" (with the watermark): the file is written and the reader closes. */
    private PDDocument backAndSave() throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.onBackPressed();
        settle();
        View save = activity.getWindow().getDecorView().findViewById(R.id.rl_save_one);
        assertTrue("the save dialog", save != null && save.isShown());
        long before = pdf.lastModified();
        save.performClick();
        waitUntil("the reader to close", activity::isFinishing);
        assertTrue(pdf.lastModified() >= before);
        return PDDocument.load(pdf);
    }

    @Test
    public void aHighlightFromTheSelectionMenuIsSaved() throws IOException {
        // a long press on the word selects it, and the selection menu comes up
        PDFView view = PDFActivityTest.pdfView(activity);
        PointF word = onScreen(60, LINE + 8);
        long down = SystemClock.uptimeMillis();
        PDFActivityTest.touch(view, MotionEvent.ACTION_DOWN, word.x, word.y, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitUntil("the word selected", TextSelector.getInstance()::hasSelection);
        settle();
        PDFActivityTest.touch(view, MotionEvent.ACTION_UP, word.x, word.y, down);
        settle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue("the selection menu", menu != null && menu.isShowing());
        menu.getContentView().findViewById(com.rendalix.pdf.R.id.tv_highLight).performClick();
        settle();

        try (PDDocument saved = backAndSave()) {
            PDAnnotation highlight = saved.getPage(0).getAnnotations().get(0);
            assertEquals("Highlight", highlight.getSubtype());
            assertTrue(highlight.getRectangle().contains(60, LINE + 8));
        }
    }
}
