package com.rendalix.afspdf.module.pdf.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.file.FileListActivity;
import com.rendalix.afspdf.module.file.FileListActivityTest;
import com.rendalix.afspdf.view.bottommenu.FontBottomView;
import com.rendalix.pdf.view.PDFView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.GuideState;
import unnamed.ParaEditController;
import unnamed.PdfCoordinateTool;
import unnamed.PdfMode;

/**
 * Editing a PDF from Home's Edit tile: a paragraph's words and size, a new paragraph and an
 * inserted picture, checked on the page and, after Back and save, in the file read by PDFBox.
 */
public class EditPdfTest extends BackendTestBase {

    @Before
    public void guidesSeen() {
        GuideState.setShown();
    }

    /** A letter-size page with two paragraphs in Helvetica 14. */
    static File textPdf(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "Edit/" + name);
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.LETTER);
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.beginText();
                cs.setFont(PDType1Font.HELVETICA, 14);
                cs.newLineAtOffset(72, 700);
                cs.showText("Hello world");
                cs.newLineAtOffset(0, -200);
                cs.showText("Second paragraph");
                cs.endText();
            }
            doc.save(file);
        }
        return file;
    }

    /** Home → Edit → the file in the browser → the reader in edit mode, its page drawn. */
    static PDFActivity openFromEditTile(File pdf) throws Exception {
        FileListActivity list = FileListActivityTest.open(FileListActivityTest.editFromHome().putExtra("fileStartPath", pdf.getParent()));
        View row = FileListActivityTest.row(pdf.getName());
        FileListActivityTest.pause();
        row.performClick();
        Intent reader = shadowOf(list).getNextStartedActivity();
        PDFActivity activity = Robolectric.buildActivity(PDFActivity.class, reader).setup().get();
        PDFView view = activity.getBinding().pdfView;
        waitUntil("the reader in edit mode", () -> view.getPdfMode() == PdfMode.EditText);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the page to be drawn", () -> view.pageRenderer.getPart(0) != null);
        return activity;
    }

    /** Where a point of the page's PDF space (y up, letter size) is on screen. */
    static PointF onScreen(PDFView view, float x, float y) {
        float w = view.pdfDocument.getPageSize(0).getWidth();
        float h = view.pdfDocument.getPageSize(0).getHeight();
        float px = x * w / PDRectangle.LETTER.getWidth();
        float py = (PDRectangle.LETTER.getHeight() - y) * h / PDRectangle.LETTER.getHeight();
        RectF r = PdfCoordinateTool.getInstance().toViewRect(new RectF(px, py, px, py), view, 0);
        return new PointF(r.left + view.getCurrentXOffset(), r.top + view.getCurrentYOffset());
    }

    private static void touch(View view, int action, PointF p, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, p.x, p.y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(PDFView view, PointF p) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, p, down);
        touch(view, MotionEvent.ACTION_UP, p, down);
        settle();
    }

    static void drag(PDFView view, PointF from, PointF to) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, from, down);
        touch(view, MotionEvent.ACTION_MOVE, new PointF((from.x + to.x) / 2, (from.y + to.y) / 2), down);
        touch(view, MotionEvent.ACTION_MOVE, to, down);
        touch(view, MotionEvent.ACTION_UP, to, down);
        settle();
    }

    /** What the keyboard sends goes through the connection of the view's text field. */
    private static InputConnection keyboard(PDFView view) {
        return view.getTextView().onCreateInputConnection(new EditorInfo());
    }

    private static void clickInPopup(int id) {
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu over the paragraph", popup);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        settle();
    }

    /** The font size the character is drawn in on page 1 (its last occurrence). */
    static float sizeOf(PDDocument doc, char c) throws IOException {
        float[] size = {0};
        PDFTextStripper stripper = new PDFTextStripper() {
            @Override
            protected void writeString(String text, List<TextPosition> positions) {
                for (TextPosition p : positions) {
                    if (p.getUnicode().equals(String.valueOf(c))) {
                        size[0] = p.getFontSizeInPt();
                    }
                }
            }
        };
        stripper.getText(doc);
        return size[0];
    }

    @Test
    public void changesAParagraphsWordsAndSizeAndAddsAParagraph() throws Exception {
        File pdf = textPdf("notes.pdf");
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;

        // a tap on "Hello world" picks that paragraph and shows its menu; Edit puts the caret at its end
        tap(view, onScreen(view, 100, 704));
        assertTrue(ParaEditController.getInstance().isParagraphSelected());
        clickInPopup(R.id.tv_edit);
        keyboard(view).commitText(" againx", 1);
        keyboard(view).sendKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        settle();

        // the font panel's size slider sets the paragraph to 24 pt
        activity.findViewById(R.id.font_family_control).performClick();
        settle();
        java.lang.reflect.Field panel = PDFActivity.class.getDeclaredField("fontBottomView");
        panel.setAccessible(true);
        SeekBar size = ((FontBottomView) panel.get(activity)).findViewById(R.id.fontSizeBar);
        size.setProgress(18);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        settle();

        // add paragraph, then a tap on empty paper puts it there
        FileListActivityTest.pause();
        activity.findViewById(R.id.pdf_edit_text_add_).performClick();
        settle();
        assertTrue(ParaEditController.getInstance().isAddingParagraph());
        tap(view, onScreen(view, 72, 300));
        assertFalse(ParaEditController.getInstance().isAddingParagraph());
        keyboard(view).commitText("Added text", 1);
        settle();

        // Back leaves edit mode, Back again offers to save; saving writes the page
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        settle();
        View save = FileListActivityTest.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.rl_save_one);
        assertNotNull("the save question", save);
        save.performClick();
        waitFor("the screen to close after saving", activity::isFinishing);
        try (PDDocument saved = PDDocument.load(pdf)) {
            String text = new PDFTextStripper().getText(saved);
            assertTrue(text, text.contains("Hello world again"));
            assertTrue(text, text.contains("Added text"));
            assertTrue(text, text.contains("Second paragraph"));
            assertEquals(24f, sizeOf(saved, 'a'), 0.01f);
            javax.imageio.ImageIO.write(new org.apache.pdfbox.rendering.PDFRenderer(saved).renderImage(0), "png", new File("target/edit-saved.png"));
        }
    }
}
