/*
 * Drives the PDF reader through three kinds of edit and checks that each one is written to the
 * file. A PDF is built with PDFBox before each test: three A4 pages, each with one line of text,
 * and a highlight on the third page. The reader is opened on that file, and each test makes its
 * edit in the way a user would. The edit can be a long press and the selection menu, the outline
 * screen's annotation list, or the page manager. Each test then goes through `backAndSave` and
 * reads the saved file back to check it. The static helpers (`tap`, `withText`, `row`, `tool`,
 * `openPageManager`, `backToReader`) are package-visible so other reader tests can reuse them.
 */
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
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.pdf.pdf.outline.OutlineActivity;
import com.rendalix.afspdf.module.pdf.pdf.pagemanager.PageManagerActivity;
import com.rendalix.pdf.view.PDFView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.GuideState;
import unnamed.PdfCoordinateTool;
import unnamed.TextSelector;

/**
 * Edits made in the reader reach the file: Back offers the save dialog, and its save writes the
 * edit over the file, read back here with PDFBox.
 */
public class SaveOnBackTest extends BackendTestBase {

    /**
     * A fresh folder for each test, so every test opens its own copy of the PDF.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Baseline of the line of text on each page, 24 pt Helvetica from x 50. */
    private static final float LINE = 700;

    /**
     * The PDF written in `openReader`, which is opened in the reader and read back after the save.
     */
    private File pdf;
    /**
     * Drives the reader's lifecycle, so a test can pause and resume it around the screens it
     * opens.
     */
    private ActivityController<PDFActivity> reader;
    private PDFActivity activity;

    @Before
    public void openReader() throws IOException {
        // Marks the guide as already shown, presumably so its overlay does not cover the reader's
        // controls.
        GuideState.setShown();
        pdf = tmp.newFile("text.pdf");
        try (PDDocument doc = new PDDocument()) {
            // Each page shows the text "Mark these words n", with n from 1 to 3, so the
            // page-deletion test can tell the pages apart by their text.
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
            PDAnnotationTextMarkup highlight = new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_HIGHLIGHT);
            // The rectangle spans x 50 to 250 and y 696 to 726, which covers the line whose
            // baseline is at 700.
            highlight.setRectangle(new PDRectangle(50, LINE - 4, 200, 30));
            // Quad points are listed top-left, top-right, bottom-left, bottom-right. They give the
            // same box as the rectangle.
            highlight.setQuadPoints(new float[]{50, LINE + 26, 250, LINE + 26, 50, LINE - 4, 250, LINE - 4});
            // The note text is how the outline screen's annotation list finds this row.
            highlight.setContents("Old note");
            // The highlight goes on page index 2, the third page, so page 1 has no annotations and
            // a new highlight there is always at index 0.
            doc.getPage(2).getAnnotations().add(highlight);
            doc.save(pdf);
        }
        // The reader takes the file's path in the "PDF" extra. `setup()` runs it through create,
        // start and resume.
        reader = Robolectric.buildActivity(PDFActivity.class, new Intent(app, PDFActivity.class).putExtra("PDF", pdf.getPath())).setup();
        activity = reader.get();
        PDFActivityTest.waitForPages(activity);
    }

    /** Where a point of page 1, in PDF units (origin bottom left), is on the screen. */
    private PointF onScreen(float x, float y) {
        PDFView view = PDFActivityTest.pdfView(activity);
        // The page's rectangle is in the view's document space. Adding the current scroll offsets
        // moves it to screen coordinates.
        RectF page = PdfCoordinateTool.getInstance().getPageRect(view, 0);
        page.offset(view.getCurrentXOffset(), view.getCurrentYOffset());
        float height = PDRectangle.A4.getHeight();
        // x is scaled by the page's drawn width. y is flipped because PDF y grows upward while
        // screen y grows downward. For example, if A4 (about 595 × 842 pt) is drawn at twice its
        // size, y 708 is about 134 pt below the top edge, so it lands about 268 px under
        // `page.top`.
        return new PointF(page.left + x * page.width() / PDRectangle.A4.getWidth(), page.top + (height - y) * page.height() / height);
    }

    /** A tap past the screens' double-tap guard. */
    static void tap(View view) {
        // Moves the main looper's clock 600 ms ahead before the click, so the tap is not taken as
        // a repeat of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // `performClick` returns true only when a click listener handled the click, so this also
        // checks that the view reacts.
        assertTrue(view.performClick());
        settle();
    }

    /** The view under root showing the text; the last one drawn (a dialog's over the screen's). */
    static View withText(View root, String text) {
        // A view matches only if it is a `TextView`, its text is exactly the given text, and it is
        // currently shown. Hidden copies are skipped.
        View found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown() ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inner = withText(((ViewGroup) root).getChildAt(i), text);
                // The search is depth-first and a later match replaces an earlier one. That is how
                // a dialog added later under the same root wins. The result is null when nothing
                // matches.
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        View view = withText(list, text);
        // Climbs from the matching text view to the list's direct child. The text must be shown
        // somewhere inside the list, or `view` is null here.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The page manager's tool with the label, scrolled into view along the tool bar. */
    static View tool(PageManagerActivity manager, int label) {
        RecyclerView tools = manager.findViewById(R.id.page_manager_tool);
        // Scrolls the tool bar one position further on each pass and lays it out again. Only
        // laid-out rows are children that `withText` can see.
        for (int i = 0; withText(tools, manager.getString(label)) == null; i++) {
            tools.scrollToPosition(i);
            laidOut(manager.getWindow().getDecorView());
        }
        return row(tools, manager.getString(label));
    }

    /** The reader's page button opens the page manager on the reader's document. */
    static ActivityController<PageManagerActivity> openPageManager(ActivityController<PDFActivity> reader) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Uses `touch` rather than `performClick` on the laid-out page button. The reader starts
        // the page manager for a result.
        touch(laidOut(reader.get().findViewById(R.id.menu_pdf_page)));
        Intent next = shadowOf(reader.get()).getNextStartedActivityForResult().intent;
        // The reader is paused as if the page manager now covered it. The page manager is then
        // built from the exact intent the reader sent.
        reader.pause();
        ActivityController<PageManagerActivity> manager = Robolectric.buildActivity(PageManagerActivity.class, next).setup();
        laidOut(manager.get().getWindow().getDecorView());
        return manager;
    }

    /** The page manager closed: its result goes to the reader, which comes back to the front. */
    static void backToReader(ActivityController<PageManagerActivity> manager, ActivityController<PDFActivity> reader) {
        assertTrue(manager.get().isFinishing());
        // Hands the manager's result code and result intent to the reader as the answer to its
        // request. The manager's own intent stands for the request intent.
        shadowOf(reader.get()).receiveResult(manager.get().getIntent(), shadowOf(manager.get()).getResultCode(), shadowOf(manager.get()).getResultIntent());
        // The manager is torn down before the reader resumes, matching the order in which a real
        // return would happen.
        manager.pause().stop().destroy();
        reader.resume();
        settle();
    }

    /** Back, then a tap on the save dialog's "save" (with the watermark): the file is written and the reader closes. */
    private PDDocument backAndSave() throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Back on an edited document is expected to bring up the save dialog, not to close the
        // reader at once.
        activity.onBackPressed();
        settle();
        View save = activity.getWindow().getDecorView().findViewById(R.id.rl_save_one);
        assertTrue("the save dialog", save != null && save.isShown());
        // The timestamp taken before the click is compared with `>=`, so a write within the same
        // file-time tick still passes.
        long before = pdf.lastModified();
        save.performClick();
        // The reader finishes only after the save, so waiting on `isFinishing` also waits for the
        // write.
        waitUntil("the reader to close", activity::isFinishing);
        assertTrue(pdf.lastModified() >= before);
        // The caller owns the returned document and must close it. The tests do this with
        // try-with-resources.
        return PDDocument.load(pdf);
    }

    @Test
    public void aHighlightFromTheSelectionMenuIsSaved() throws IOException {
        // a long press on the word selects it, and the selection menu comes up
        PDFView view = PDFActivityTest.pdfView(activity);
        // A point 8 pt above the baseline at x 60, inside the first word "Mark" of page 1.
        PointF word = onScreen(60, LINE + 8);
        // DOWN and UP share this down time, so the view sees them as a single gesture.
        long down = SystemClock.uptimeMillis();
        PDFActivityTest.touch(view, MotionEvent.ACTION_DOWN, word.x, word.y, down);
        // Holding for 700 ms without an UP is longer than a long-press timeout, which turns the
        // press into a word selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitUntil("the word selected", TextSelector.getInstance()::hasSelection);
        settle();
        PDFActivityTest.touch(view, MotionEvent.ACTION_UP, word.x, word.y, down);
        settle();
        // The selection menu is a `PopupWindow`, so it is found through the application shadow and
        // not in the activity's views.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue("the selection menu", menu != null && menu.isShowing());
        // The highlight button's id comes from the PDF view library's resources, not from the
        // app's resources.
        menu.getContentView().findViewById(com.rendalix.pdf.R.id.tv_highLight).performClick();
        settle();

        try (PDDocument saved = backAndSave()) {
            PDAnnotation highlight = saved.getPage(0).getAnnotations().get(0);
            assertEquals("Highlight", highlight.getSubtype());
            // The saved highlight must cover the point that was pressed, which ties it to the
            // selected word.
            assertTrue(highlight.getRectangle().contains(60, LINE + 8));
        }
    }

    @Test
    public void anAnnotationDeletedFromTheListIsSaved() throws IOException {
        // The bookmark button opens the outline screen. It is started without a result, unlike the
        // page manager.
        tap(activity.findViewById(R.id.menu_pdf_bookmark));
        Intent next = shadowOf(activity).getNextStartedActivity();
        reader.pause();
        ActivityController<OutlineActivity> controller = Robolectric.buildActivity(OutlineActivity.class, next).setup();
        OutlineActivity outline = controller.get();
        ((ViewPager2) outline.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // The list fills in after loading, so the check lays the window out again on every poll.
        waitUntil("the annotation listed", () -> {
            laidOut(outline.getWindow().getDecorView());
            return withText(outline.getWindow().getDecorView(), "Old note") != null;
        });
        // `ViewPager2` tags each tab's fragment "f" plus its position, so "f2" is the annotation
        // tab.
        RecyclerView list = outline.getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.annotate_list);
        // The highlight is the only annotation, so it is the first row.
        tap(list.getChildAt(0).findViewById(R.id.deleteTv));
        // Closing the outline screen by its own back button returns nothing to the reader. The
        // deletion has to be in the shared document for the save to carry it.
        tap(outline.findViewById(R.id.back));
        assertTrue(outline.isFinishing());
        controller.pause().stop().destroy();
        reader.resume();

        try (PDDocument saved = backAndSave()) {
            // The only annotation on the third page was the one deleted, so none remain.
            assertTrue(saved.getPage(2).getAnnotations().isEmpty());
        }
    }

    @Test
    public void aPageDeletedInThePageManagerIsSaved() throws IOException {
        ActivityController<PageManagerActivity> controller = openPageManager(reader);
        PageManagerActivity manager = controller.get();
        // Edit mode is what lets rows be selected and the delete tool act on them.
        tap(manager.findViewById(R.id.tv_page_manager_edit));
        laidOut(manager.getWindow().getDecorView());
        RecyclerView pages = manager.findViewById(R.id.pages_list);
        // Each row is labelled with its one-based page number, so "2" is the middle page.
        tap(row(pages, "2"));
        tap(tool(manager, R.string.delete));
        // asked first
        tap(withText(manager.getWindow().getDecorView(), manager.getString(R.string.dialog_delete)));
        // Waits until the page list's adapter reports 3 items.
        waitUntil("page 2 deleted", () -> pages.getAdapter().getItemCount() == 3);
        tap(manager.findViewById(R.id.iv_page_manager_back));
        backToReader(controller, reader);

        try (PDDocument saved = backAndSave()) {
            assertEquals(2, saved.getNumberOfPages());
            // Checking that the text of page 3 is kept and that of page 2 is gone shows which page
            // was removed, not just that one was.
            assertTrue(new PDFTextStripper().getText(saved).contains("Mark these words 3"));
            assertTrue(!new PDFTextStripper().getText(saved).contains("Mark these words 2"));
        }
    }
}
