/*
 * Tests the reader's annotation tools by driving them with synthetic touches on the PDFView, then
 * checking the result in two ways. One is the engine's in-memory annotation list, read through
 * PDFCoreTool and PDFAnnotationTool. The other is the saved file, reopened with PDFBox after the
 * reader's save dialog. Every test starts from a three-page A4 PDF made with PDFBox, with three
 * lines of text per page at known baselines, so page points can be mapped to screen pixels through
 * PdfCoordinateTool and the view's scroll offsets. The tools work off the main thread, so touches
 * are spaced with short real sleeps and results are awaited with waitUntil. The reader's
 * controller is kept so the activity can be taken down properly after each test.
 */
package com.rendalix.afspdf.module.pdf.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.app.Dialog;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.view.annotool.menu.AnnotationMenu;
import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.view.PDFView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AnnotationType;
import unnamed.GuideState;
import unnamed.PdfCoordinateTool;
import unnamed.PdfMode;
import unnamed.PrefKeys;

/**
 * Annotating in the reader, from the screen: the bottom menu's annotate button, a tool of the
 * annotation bar, then touches on the page; the engine's document is read back with PDFBox.
 */
// a phone's height: the strokes reach the lower half of page 1 between the reader's bars
@Config(qualifiers = "h640dp")
public class AnnotateTest extends BackendTestBase {

    /**
     * Each test's PDF is made here, so the file the reader saves over is thrown away with the
     * folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Used to flip PDF y, which grows upward from the bottom, into screen y, which grows downward
     * from the page's top edge.
     */
    private static final float PAGE_HEIGHT = PDRectangle.A4.getHeight();
    /** Baselines of the text lines on each page, 24 pt Helvetica from x 50. */
    private static final float[] LINES = {650, 600, 550};
    /**
     * Paired index for index with LINES. The copy test relies on the first line starting with "The
     * quick".
     */
    private static final String[] TEXT = {"The quick brown fox", "jumps over the lazy", "dog on every page"};

    private ActivityController<PDFActivity> reader;
    private PDFActivity activity;
    private PDFView view;
    /**
     * The PDFBox reload of the saved file. It is closed after each test, since PDDocument holds
     * resources.
     */
    private PDDocument saved;
    private File pdf;

    @Before
    public void guidesSeen() {
        // Marks the guides as seen before any screen opens, so the reader shows no guide screens
        // that would catch the touches.
        GuideState.setShown();
    }

    @After
    public void closeSaved() throws IOException {
        if (saved != null) {
            saved.close();
        }
        // the reader's end, as after a finish: it lets go of the tools' state
        if (reader != null) {
            reader.pause().stop().destroy();
        }
    }

    /**
     * Package-level and static, so other tests can reuse the same text layout. Three pages are
     * made, so a drag can run past page 1 onto page 2.
     */
    static File makeTextPdf(File file) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (int p = 0; p < 3; p++) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    for (int i = 0; i < LINES.length; i++) {
                        cs.beginText();
                        cs.setFont(PDType1Font.HELVETICA, 24);
                        // Each line starts at x 50, so the drags from x 52 to 200 begin just
                        // inside the text and run across its first words.
                        cs.newLineAtOffset(50, LINES[i]);
                        cs.showText(TEXT[i]);
                        cs.endText();
                    }
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** Opens a made PDF in the reader and enters annotation mode by the bottom menu's button. */
    private void openForAnnotating() throws IOException {
        pdf = makeTextPdf(tmp.newFile("text.pdf"));
        Intent intent = new Intent(app, PDFActivity.class).putExtra("PDF", pdf.getPath());
        reader = Robolectric.buildActivity(PDFActivity.class, intent).setup();
        activity = reader.get();
        // The mode button is clicked only after the pages have rendered, so the annotation bar has
        // a document to work on.
        PDFActivityTest.waitForPages(activity);
        view = PDFActivityTest.pdfView(activity);
        activity.findViewById(R.id.menu_pdf_annote).performClick();
        // the bars slide in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        assertEquals(PdfMode.Anno, view.getPdfMode());
    }

    private AnnotationMenu bar() {
        return activity.getBinding().pdfAnnotationMenu.pdfAnnotateMenu;
    }

    /** A finger on the bar's Undo or Redo. */
    private void barItem(int id) {
        // touch, not performClick, so the item gets the same finger-style input as a user's tap.
        touch(bar().findItem(id));
        settle();
    }

    /** A finger on the tool in the bar, brought into sight along the bar first. */
    private void choose(AnnotationType tool) {
        // The bar's items are found by their AnnotationType tag.
        View item = bar().findViewWithTag(tool);
        ((View) item.getParent().getParent()).scrollTo(item.getLeft(), 0);
        // The item's grandparent is scrolled to the item's left edge before the touch, so the
        // touch lands on it even when it sits past the visible part of the bar.
        touch(item);
        settle();
        assertEquals(PdfMode.Anno, view.getPdfMode());
        // Checks that the touch really switched the view to the chosen tool, so a missed touch
        // fails here and not in a later assertion.
        assertEquals(tool, view.getAnnotationMode());
    }

    /** Where a point of page 1, in PDF units (origin bottom left), is on the screen. */
    private PointF onScreen(float x, float y) {
        return onScreen(x, y, false);
    }

    /** The same for a touch, which must land on the view. */
    private PointF onScreen(float x, float y, boolean touch) {
        // The page rect is in document coordinates. Offsetting by the current scroll gives where
        // page 1 sits on the view now.
        RectF page = PdfCoordinateTool.getInstance().getPageRect(view, 0);
        page.offset(view.getCurrentXOffset(), view.getCurrentYOffset());
        // Example: with the page drawn from top 100 px and 1000 px tall, a baseline at y 650 maps
        // to 100 + (841.89 - 650) * 1000 / 841.89, about 328 px. x scales by page width over A4's
        // 595.28 pt the same way.
        PointF p = new PointF(page.left + x * page.width() / PDRectangle.A4.getWidth(),
                page.top + (PAGE_HEIGHT - y) * page.height() / PAGE_HEIGHT);
        // For a touch, the point must fall inside the view. Otherwise the motion event would miss
        // and the test would fail later for an unclear reason.
        assertTrue(p + " on the view", !touch || p.x >= 0 && p.y >= 0 && p.x < view.getWidth() && p.y < view.getHeight());
        return p;
    }

    /**
     * A finger moving through the page points (PDF units: x0, y0, x1, y1, ...) in small steps;
     * the tools work in the background, so each step is given a moment.
     */
    private void stroke(float... xy) {
        // Every event of the stroke shares this down time, so the view treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        PointF p = onScreen(xy[0], xy[1], true);
        PDFActivityTest.touch(view, MotionEvent.ACTION_DOWN, p.x, p.y, down);
        // Each pair of points is one segment, split into five moves. From 52 to 200, the first
        // step is at 52 + 148 * 1 / 5 = 81.6.
        for (int i = 2; i + 1 < xy.length; i += 2) {
            for (int step = 1; step <= 5; step++) {
                float x = xy[i - 2] + (xy[i] - xy[i - 2]) * step / 5;
                float y = xy[i - 1] + (xy[i + 1] - xy[i - 1]) * step / 5;
                // The pause before each move lets the background tool keep up. Without it the
                // moves can pile up faster than the tool reads them.
                pause();
                p = onScreen(x, y, true);
                PDFActivityTest.touch(view, MotionEvent.ACTION_MOVE, p.x, p.y, down);
            }
        }
        pause();
        // The finger lifts at the last point, reusing p from the final move.
        PDFActivityTest.touch(view, MotionEvent.ACTION_UP, p.x, p.y, down);
        settle();
    }

    private static void pause() {
        try {
            // A real sleep, not a Robolectric clock advance, because the tools run on other
            // threads that the paused looper does not hold back.
            Thread.sleep(15);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting the stroke go on with a shortened
            // pause.
            throw new AssertionError(e);
        }
    }

    /** The annotations (popups aside) on page 1 of the engine's document, by their type codes. */
    private List<Integer> typesOnPage1() {
        // Page index 0 in the engine's live document, so this sees edits before anything is saved.
        long list = PDFCoreTool.getInstance().getAnnotationList(view.pdfDocument.getNativeDocument(), 0);
        List<Integer> types = new ArrayList<>();
        for (Long[] annotation : PDFAnnotationTool.getInstance().getAllAnnotationByAnnotationList(list)) {
            // The first entry of each row is the handle the type is read from.
            int type = PDFAnnotationTool.getInstance().getAnnotationType(annotation[0]);
            // Type 16 is left out, as the popups aside of the Javadoc. So a note's popup never
            // counts toward the totals tests wait for.
            if (type != 16) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * Waits until page 1 holds this many annotations, then Back (until asked) and a tap on the save
     * dialog's "save": the reader writes the file and closes; its page 1 is read back with PDFBox.
     */
    private List<PDAnnotation> annotationsOnPage1(int count) throws IOException {
        // Waiting on the engine first means the save cannot race an annotation still being
        // written.
        waitUntil(count + " annotation(s) on page 1", () -> typesOnPage1().size() == count);
        // Back clears a selection, then leaves annotation mode, then offers to save
        View screen = activity.getWindow().getDecorView();
        // Up to three Backs, each after 600 ms of animation time, stopping as soon as the save
        // dialog is shown. Fewer Backs are needed when nothing is selected.
        for (int back = 0; back < 3 && !(screen.findViewById(R.id.rl_save_one) != null && screen.findViewById(R.id.rl_save_one).isShown()); back++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            activity.onBackPressed();
            settle();
        }
        View save = screen.findViewById(R.id.rl_save_one);
        assertTrue("the save dialog", save != null && save.isShown());
        save.performClick();
        // The file is read only once the reader has started finishing after the save click.
        waitUntil("the reader to close", activity::isFinishing);
        // The reader saved over the original PDF, so this load gets the file with the annotations
        // written into it.
        saved = PDDocument.load(pdf);
        List<PDAnnotation> annotations = new ArrayList<>();
        List<PDAnnotation> all = saved.getPage(0).getAnnotations();
        for (PDAnnotation annotation : all) {
            if (!"Popup".equals(annotation.getSubtype())) {
                annotations.add(annotation);
            } else {
                // A popup is only kept out of the list if its Parent entry is the very same COS
                // object as some annotation on the page. This is an identity check, not an
                // equality check.
                assertTrue("a popup with its parent", all.stream().anyMatch(a -> a.getCOSObject() == annotation.getCOSObject().getDictionaryObject(COSName.PARENT)));
            }
        }
        return annotations;
    }

    private static void assertColour(int argb, PDAnnotation annotation) {
        float[] rgb = annotation.getColor().getComponents();
        // The channels are shifted out of ARGB and scaled to 0..1 to compare with PDF colour
        // components. For example, 0xFF336699 gives 0.2, 0.4 and 0.6, each allowed 0.01 off.
        assertEquals("red", (argb >> 16 & 0xff) / 255f, rgb[0], 0.01f);
        assertEquals("green", (argb >> 8 & 0xff) / 255f, rgb[1], 0.01f);
        assertEquals("blue", (argb & 0xff) / 255f, rgb[2], 0.01f);
    }

    /** The annotation's rectangle holds the PDF point. */
    private static void assertCovers(PDAnnotation annotation, float x, float y) {
        PDRectangle r = annotation.getRectangle();
        // Checks a point rather than exact edges, because the tools pad the mark-up rectangles
        // around the text.
        assertTrue(r + " holds " + x + "," + y, r.contains(x, y));
    }

    @Test
    public void highlightsTextByDraggingOverIt() throws IOException {
        openForAnnotating();
        choose(AnnotationType.Highlight);
        // The drag runs 8 pt above the first baseline, inside the 24 pt glyphs, from x 52 to 200.
        stroke(52, LINES[0] + 8, 200, LINES[0] + 8);

        List<PDAnnotation> annotations = annotationsOnPage1(1);
        PDAnnotation highlight = annotations.get(0);
        assertEquals("Highlight", highlight.getSubtype());
        // x 100 lies inside the dragged span, so the highlight must cover the middle of the words.
        assertCovers(highlight, 100, LINES[0] + 8);
        assertColour(PrefKeys.HIGHLIGHT_COLOR, highlight);
    }

    @Test
    public void underlinesAndStrikesOutTextByDraggingOverIt() throws IOException {
        openForAnnotating();
        choose(AnnotationType.underline);
        stroke(52, LINES[1] + 8, 200, LINES[1] + 8);
        choose(AnnotationType.strikeout);
        stroke(52, LINES[2] + 8, 200, LINES[2] + 8);

        // The save keeps the order the annotations were made in, so the underline comes before the
        // strike-out.
        List<PDAnnotation> annotations = annotationsOnPage1(2);
        assertEquals("Underline", annotations.get(0).getSubtype());
        assertCovers(annotations.get(0), 100, LINES[1] + 8);
        assertColour(PrefKeys.defaultUnderlineColor, annotations.get(0));
        assertEquals("StrikeOut", annotations.get(1).getSubtype());
        assertCovers(annotations.get(1), 100, LINES[2] + 8);
        assertColour(PrefKeys.DEFAULT_STRIKEOUT_COLOR, annotations.get(1));
    }

    @Test
    public void aStrikeOutDraggedOnPastItsPageStaysOnItsPage() throws IOException {
        openForAnnotating();
        choose(AnnotationType.strikeout);
        // the finger ends in the top margin of page 2
        stroke(52, LINES[2] + 8, 200, LINES[2] + 8, 200, -30);

        // The finger ended on page 2, but the one strike-out must still be on page 1 and cover the
        // text it crossed there.
        PDAnnotation strikeout = annotationsOnPage1(1).get(0);
        assertEquals("StrikeOut", strikeout.getSubtype());
        assertCovers(strikeout, 100, LINES[2] + 8);
    }

    @Test
    public void highlightsAnAreaByDraggingACorner() throws IOException {
        openForAnnotating();
        choose(AnnotationType.areaHighlight);
        // The drag goes from the upper-left corner (300, 450) down to (450, 350). The rectangle
        // must come out as 300 to 450 by 350 to 450, each within 3 pt.
        stroke(300, 450, 450, 350);

        PDAnnotation area = annotationsOnPage1(1).get(0);
        assertEquals("Highlight", area.getSubtype());
        PDRectangle r = area.getRectangle();
        assertEquals(300, r.getLowerLeftX(), 3);
        assertEquals(450, r.getUpperRightX(), 3);
        assertEquals(350, r.getLowerLeftY(), 3);
        assertEquals(450, r.getUpperRightY(), 3);
        assertColour(PrefKeys.defaultAreaHighlightColor, area);
    }

    @Test
    public void drawsWithThePencilAndTheMarkerPen() throws IOException {
        openForAnnotating();
        choose(AnnotationType.pencil);
        // The pencil goes up to 350 and back down to 300. The points checked at y 305 near both
        // ends must lie within its bounds.
        stroke(100, 300, 200, 350, 300, 300);
        choose(AnnotationType.markerPen);
        stroke(100, 450, 300, 450);

        List<PDAnnotation> annotations = annotationsOnPage1(2);
        PDAnnotation pencil = annotations.get(0);
        assertEquals("Ink", pencil.getSubtype());
        assertCovers(pencil, 110, 305);
        assertCovers(pencil, 290, 305);
        assertColour(PrefKeys.DEFAULT_COLOR, pencil);
        PDAnnotation marker = annotations.get(1);
        assertEquals("Ink", marker.getSubtype());
        assertCovers(marker, 110, 450);
        assertCovers(marker, 290, 450);
        assertColour(PrefKeys.defaultColor, marker);
        // CA is the PDF constant opacity. The marker must save the default alpha, which the pencil
        // test does not check.
        assertEquals(PrefKeys.defaultAlpha, marker.getCOSObject().getFloat(COSName.CA), 0.01f);
    }

    private void tapAt(float x, float y) {
        PointF p = onScreen(x, y, true);
        // A single tap at the page point. The touch flag makes sure it lands on the view.
        PDFActivityTest.tap(view, p.x, p.y);
        settle();
    }

    /** Waits for the text box's input dialog and returns it. */
    private static Dialog textDialog() {
        // Returns only once the latest dialog is actually showing, not just created.
        waitUntil("the text dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types the text into the text box's input dialog and confirms it. */
    private static void typeInTextDialog(String text) {
        Dialog dialog = textDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(text);
        // Confirming with empty text is also how the empty case is tested, in
        // addsNothingWhereTheToolFindsNothingToMark.
        dialog.findViewById(R.id.edit_confirm).performClick();
        settle();
    }

    @Test
    public void writesATextBoxWhereThePageIsTapped() throws IOException {
        openForAnnotating();
        choose(AnnotationType.text);
        // The box is placed from the tap at (100, 400). The test below expects (110, 395),
        // slightly right of and below the tap, to be inside it.
        tapAt(100, 400);

        typeInTextDialog("Hello box");

        PDAnnotation box = annotationsOnPage1(1).get(0);
        assertEquals("FreeText", box.getSubtype());
        // The typed text is stored as the annotation's Contents.
        assertEquals("Hello box", box.getContents());
        // The box must grow right of and below the tapped point.
        assertCovers(box, 110, 395);
        // in 12 pt, the text tool's default size
        assertTrue(box.getCOSObject().getString(COSName.DA), box.getCOSObject().getString(COSName.DA).startsWith("/Helv 12.0 Tf"));
    }

    @Test
    public void editsATextBoxAndItsColourWhenTheBoxIsTappedAgain() throws IOException {
        openForAnnotating();
        choose(AnnotationType.text);
        tapAt(100, 400);
        // The first dialog is kept, so the edit dialog can be told apart from it by identity.
        Dialog first = textDialog();
        typeInTextDialog("First");
        // The box must be in the engine before it is tapped, or the tap would place another box.
        waitUntil("the box", () -> typesOnPage1().size() == 1);

        // a tap on the box: its menu's edit opens the dialog with its text
        menuOf(110, 395).getContentView().findViewById(com.rendalix.pdf.R.id.tv_edit).performClick();
        // Waits for a new dialog, not the first one reused. Its field must come filled with the
        // box's current text.
        waitUntil("the edit dialog", () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText input = edit.findViewById(R.id.edit_input);
        assertEquals("First", input.getText().toString());
        input.setText("Second");
        edit.findViewById(R.id.edit_confirm).performClick();
        settle();

        // its menu's settings: the red swatch
        menuOf(110, 395).getContentView().findViewById(com.rendalix.pdf.R.id.tv_prop).performClick();
        View screen = activity.getWindow().getDecorView();
        // The colour list and a shown close button both have to exist, since the search panel's
        // close button is always there but hidden.
        waitUntil("the colours", () -> screen.findViewById(R.id.color_list) != null && shownClose(screen) != null);
        RecyclerView colours = screen.findViewById(R.id.color_list);
        waitUntil("the colours laid out", () -> colours.findViewHolderForAdapterPosition(4) != null);
        // The fifth swatch, at position 4. The click goes to the swatch view inside the item,
        // which has the same color_list id.
        colours.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.color_list).performClick();
        shownClose(screen).performClick();
        settle();

        List<PDAnnotation> annotations = annotationsOnPage1(1);
        assertEquals("FreeText", annotations.get(0).getSubtype());
        assertEquals("Second", annotations.get(0).getContents());
        int colour = ContextCompat.getColor(activity, R.color.color_FB6163);
        // The DA string ends in "r g b rg", so the last four tokens are read from the end,
        // whatever the font part before them holds.
        String[] da = annotations.get(0).getCOSObject().getString(COSName.DA).split(" ");
        assertEquals(da[da.length - 1], "rg");
        assertEquals((colour >> 16 & 0xff) / 255f, Float.parseFloat(da[da.length - 4]), 0.01f);
        assertEquals((colour >> 8 & 0xff) / 255f, Float.parseFloat(da[da.length - 3]), 0.01f);
        assertEquals((colour & 0xff) / 255f, Float.parseFloat(da[da.length - 2]), 0.01f);
    }

    @Test
    public void addsANoteWhereThePageIsTapped() throws IOException {
        openForAnnotating();
        choose(AnnotationType.note);
        // Tapping places a note and opens its editor, not a dialog.
        tapAt(400, 450);

        // the note's editor opens: its text is typed and kept with Done
        View screen = activity.getWindow().getDecorView();
        waitUntil("the note editor", () -> screen.findViewById(R.id.ed) != null);
        ((EditText) screen.findViewById(R.id.ed)).setText("Check this");
        // Done keeps the typed text.
        screen.findViewById(R.id.note_complete).performClick();
        settle();

        // The text reaches the engine asynchronously, so the content of the single annotation is
        // awaited before the save, which would otherwise write it empty.
        waitUntil("the note's text", () -> {
            long list = PDFCoreTool.getInstance().getAnnotationList(view.pdfDocument.getNativeDocument(), 0);
            List<Long[]> all = PDFAnnotationTool.getInstance().getAllAnnotationByAnnotationList(list);
            return !all.isEmpty() && "Check this".equals(PDFAnnotationTool.getInstance().getAnnotationContent(all.get(0)[0]));
        });
        PDAnnotation note = annotationsOnPage1(1).get(0);
        assertEquals("Text", note.getSubtype());
        assertEquals("Check this", note.getContents());
        // (405, 445) lies right of and below the tap, inside the note icon placed from it.
        assertCovers(note, 405, 445);
        assertColour(PrefKeys.defaultNoteColor, note);
    }

    @Test
    public void erasesTheInkItRubsOver() throws IOException {
        openForAnnotating();
        choose(AnnotationType.pencil);
        stroke(100, 300, 300, 300);
        choose(AnnotationType.markerPen);
        // The marker line at y 450 is far from the eraser's path, so it must survive.
        stroke(100, 450, 300, 450);
        waitUntil("two annotations", () -> typesOnPage1().size() == 2);

        choose(AnnotationType.eraser);
        // A vertical rub at x 200 from y 320 to 280 crosses the pencil line at y 300 but not the
        // marker.
        stroke(200, 320, 200, 280);

        List<PDAnnotation> left = annotationsOnPage1(1);
        // The one left must be the marker, checked by its covering (200, 450).
        assertCovers(left.get(0), 200, 450);
    }

    /** The close button of the settings on screen (the search panel has one too, hidden). */
    private static View shownClose(View view) {
        // Depth-first search returning the first close button that is shown. The hidden one in the
        // search panel is skipped.
        if (view.getId() == R.id.iv_close && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownClose(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Closes the open settings panel by its close button and lets its closing end: the dialog's
     * dismissal, which clears the annotation's selection, comes after its exit animation, and a
     * tap on the page before that would have its selection cleared.
     */
    private static void closePanel(View screen) {
        // Waits for the button to go and then for 600 ms of animation time, so the next tap on the
        // page comes after the selection has been cleared.
        touch(shownClose(screen));
        waitUntil("the settings to close", () -> shownClose(screen) == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void settingsOfEachToolOpenAndTheChosenColourIsUsedNext() throws IOException {
        openForAnnotating();
        View screen = activity.getWindow().getDecorView();
        // a second tap on the chosen tool opens its settings, the mark-up, pencil, marker and text ones
        // on their swatches (the custom colour's grid hidden); they close by their close button
        for (AnnotationType tool : new AnnotationType[]{AnnotationType.Highlight, AnnotationType.underline, AnnotationType.strikeout,
                AnnotationType.areaHighlight, AnnotationType.pencil, AnnotationType.markerPen, AnnotationType.text,
                AnnotationType.note, AnnotationType.eraser}) {
            // Choosing first makes the second touch below a tap on the tool that is already
            // active, which is what opens its settings.
            choose(tool);
            touch(bar().findViewWithTag(tool));
            waitUntil(tool + "'s settings", () -> shownClose(screen) != null);
            // No colour picker, custom, colour or sub panel may be shown. Each tool's settings
            // open on the swatch view.
            assertNull(tool + "'s colour grid", find(screen, v -> v.isShown() && (v.getId() == R.id.colorPickerPanel
                    || v.getId() == R.id.customPanel || v.getId() == R.id.color_panel || v.getId() == R.id.sub_panel)));
            touch(shownClose(screen));
            // Each panel must be fully gone before the next tool is chosen, or the next touch
            // could land on it.
            waitUntil(tool + "'s settings to close", () -> shownClose(screen) == null);
        }

        // the highlight's second colour, then a highlight in it
        choose(AnnotationType.Highlight);
        // A click on the tool that is already chosen opens its settings.
        bar().findViewWithTag(AnnotationType.Highlight).performClick();
        waitUntil("the colours", () -> screen.findViewById(R.id.colorList) != null);
        RecyclerView colours = screen.findViewById(R.id.colorList);
        waitUntil("the colours laid out", () -> colours.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the second swatch. The test below expects the resource colorOpt2 from it.
        colours.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.colorList).performClick();
        shownClose(screen).performClick();
        settle();
        stroke(52, LINES[0] + 8, 200, LINES[0] + 8);

        waitUntil("the highlight", () -> typesOnPage1().size() == 1);

        // the marker pen at its widest and at 30 % opacity, then a line with it
        choose(AnnotationType.markerPen);
        bar().findViewWithTag(AnnotationType.markerPen).performClick();
        waitUntil("the marker pen's settings", () -> shownClose(screen) != null);
        // The far right of the width track gives the widest marker. The test below expects a BS
        // width of 20.
        slide(screen.findViewById(R.id.width_seek_bar), 1f);
        // 30 % along the opacity track. The saved CA must be 0.3 within 0.02.
        slide(screen.findViewById(R.id.opacity_seek_bar), 0.3f);
        shownClose(screen).performClick();
        settle();
        stroke(100, 450, 300, 450);

        List<PDAnnotation> annotations = annotationsOnPage1(2);
        // The highlight made after the second swatch was picked uses that colour, not the default.
        assertColour(ContextCompat.getColor(activity, R.color.colorOpt2), annotations.get(0));
        PDAnnotation marker = annotations.get(1);
        // The width is read from the border style dictionary's W entry.
        assertEquals(20, marker.getCOSObject().getCOSDictionary(COSName.BS).getFloat(COSName.W), 0.01f);
        assertEquals(0.3f, marker.getCOSObject().getFloat(COSName.CA), 0.02f);
    }

    /** A touch on the seek bar at this fraction of its track. */
    private static void slide(View bar, float fraction) {
        // A view with no width yet would put every touch at the padding edge, so layout is awaited
        // first.
        waitUntil("the seek bar laid out", () -> bar.getWidth() > 0);
        // Example: width 500 with 20 px padding each side and fraction 0.3 gives 20 + 460 * 0.3 =
        // 158 px.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same point is a tap that moves the thumb to x.
        PDFActivityTest.touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, down);
        PDFActivityTest.touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, down);
        settle();
    }

    @Test
    public void undoesAndRedoesWhatTheToolsAdd() throws IOException {
        openForAnnotating();
        choose(AnnotationType.Highlight);
        stroke(52, LINES[0] + 8, 200, LINES[0] + 8);
        waitUntil("the highlight", () -> typesOnPage1().size() == 1);
        choose(AnnotationType.pencil);
        stroke(100, 300, 300, 300);
        waitUntil("the stroke", () -> typesOnPage1().size() == 2);

        barItem(R.id.pdf_annotate_undo);
        // One undo takes off the pencil stroke, the newest, and leaves the highlight's type alone.
        assertEquals(List.of(10), typesOnPage1());
        barItem(R.id.pdf_annotate_undo);
        assertEquals(List.of(), typesOnPage1());
        // A single redo after two undos restores only the first one undone back, which is the
        // highlight.
        barItem(R.id.pdf_annotate_redo);

        List<PDAnnotation> annotations = annotationsOnPage1(1);
        assertEquals("Highlight", annotations.get(0).getSubtype());
    }

    @Test
    public void aNewEditAfterAnUndoLeavesNothingToRedo() throws IOException {
        openForAnnotating();
        choose(AnnotationType.Highlight);
        stroke(52, LINES[0] + 8, 200, LINES[0] + 8);
        waitUntil("the highlight", () -> typesOnPage1().size() == 1);
        barItem(R.id.pdf_annotate_undo);
        assertEquals(List.of(), typesOnPage1());
        choose(AnnotationType.pencil);
        stroke(100, 300, 300, 300);
        waitUntil("the stroke", () -> typesOnPage1().size() == 1);

        // the undone highlight does not come back beside the newer stroke
        barItem(R.id.pdf_annotate_redo);
        assertEquals(1, typesOnPage1().size());
        assertEquals("Ink", annotationsOnPage1(1).get(0).getSubtype());
    }

    /** Yellow pixels (a highlight's) on the screen around a line of page 1. */
    private int yellowAround(float baseline) {
        // The whole view is drawn into a bitmap, so the highlight can be seen on screen even
        // before it is in the engine or the file.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // Screen y grows downward, so baseline + 24 (the glyphs' top) gives the smaller, upper row
        // and baseline - 6 the lower one below the descenders.
        int top = Math.round(onScreen(0, baseline + 24).y);
        int bottom = Math.round(onScreen(0, baseline - 6).y);
        int count = 0;
        // The band is clamped to the bitmap, so a line partly off screen counts only its visible
        // rows.
        for (int y = Math.max(0, top); y < Math.min(bottom, screen.getHeight()); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                int c = screen.getPixel(x, y);
                // Strong red and green with weak blue counts as highlight yellow. White paper and
                // black text both fail the blue or red test.
                if (Color.red(c) > 200 && Color.green(c) > 180 && Color.blue(c) < 150) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A tap on the annotation at this page point brings up its menu. */
    private PopupWindow menuOf(float x, float y) {
        // A popup only counts if it is showing, since a dismissed earlier menu can still be the
        // latest one.
        BooleanSupplier shown = () -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing();
        tapAt(x, y);
        // a tap that brought no menu within three seconds is made again, as a user would (one
        // full run in about fifteen saw a first tap on a fresh highlight bring none)
        if (!within(3000, shown)) {
            tapAt(x, y);
        }
        // After at most one retry, the menu is required to show.
        waitUntil("the annotation's menu", shown);
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void theMenuOfATappedAnnotationCopiesItsTextOpensItsSettingsAndDeletesIt() throws IOException {
        openForAnnotating();
        choose(AnnotationType.Highlight);
        stroke(52, LINES[0] + 8, 200, LINES[0] + 8);
        // Waits until the highlight has been drawn on screen, not just added, before it is tapped.
        waitUntil("the highlight drawn", () -> yellowAround(LINES[0]) > 0);
        View screen = activity.getWindow().getDecorView();

        menuOf(100, LINES[0] + 8).getContentView().findViewById(com.rendalix.pdf.R.id.tv_copy).performClick();
        settle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the highlighted words on the clipboard, starting with the first line's "The
        // quick".
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("The quick"));

        menuOf(100, LINES[0] + 8).getContentView().findViewById(com.rendalix.pdf.R.id.tv_color).performClick();
        waitUntil("the colour settings", () -> shownClose(screen) != null);
        closePanel(screen);
        menuOf(100, LINES[0] + 8).getContentView().findViewById(com.rendalix.pdf.R.id.tv_note).performClick();
        waitUntil("the note editor", () -> screen.findViewById(R.id.ed) != null && screen.findViewById(R.id.ed).isShown());
        screen.findViewById(R.id.note_complete).performClick();
        // the editor's closing clears the selection: the page is tapped once it is over
        waitUntil("the note editor to close", () -> screen.findViewById(R.id.ed) == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Clean deletes the annotation. It must leave both the engine list and the screen with no
        // yellow.
        menuOf(100, LINES[0] + 8).getContentView().findViewById(com.rendalix.pdf.R.id.tv_clean).performClick();
        waitUntil("the highlight gone from the page", () -> typesOnPage1().isEmpty() && yellowAround(LINES[0]) == 0);
        // Zero annotations are saved, and any popup left would have failed the parent check in
        // annotationsOnPage1.
        assertEquals(List.of(), annotationsOnPage1(0));
    }

    @Test
    public void aTappedHighlightUnderlineAndPencilLineTakeAColourAndANoteFromTheirMenus() throws IOException {
        openForAnnotating();
        choose(AnnotationType.Highlight);
        stroke(52, LINES[0] + 8, 200, LINES[0] + 8);
        choose(AnnotationType.underline);
        stroke(52, LINES[1] + 8, 200, LINES[1] + 8);
        choose(AnnotationType.pencil);
        stroke(100, 300, 300, 300);
        waitUntil("three annotations", () -> typesOnPage1().size() == 3);
        // The taps below are made with Highlight chosen instead of the pencil.
        choose(AnnotationType.Highlight);

        // each one tapped: its menu's Note, then its Color (Style for a line) and the third swatch
        View screen = activity.getWindow().getDecorView();
        // Page points on the highlight, the underline and the pencil line, in the order they were
        // drawn.
        float[][] at = {{100, LINES[0] + 8}, {100, LINES[1] + 8}, {200, 300}};
        for (int i = 0; i < at.length; i++) {
            touch(menuOf(at[i][0], at[i][1]).getContentView().findViewById(com.rendalix.pdf.R.id.tv_note));
            waitUntil("the note editor", () -> screen.findViewById(R.id.ed) != null && screen.findViewById(R.id.ed).isShown());
            ((EditText) screen.findViewById(R.id.ed)).setText("Note " + i);
            touch(screen.findViewById(R.id.note_complete));
            // Each editor must have closed before the next menu tap.
            waitUntil("the note editor to close", () -> screen.findViewById(R.id.ed) == null);
        }
        // The swatch view id inside each list item. The markup colour panel uses colorList, while
        // the line's Style panel uses color_list.
        int[] swatch = {R.id.colorList, R.id.colorList, R.id.color_list};
        for (int i = 0; i < at.length; i++) {
            // The text markups open Color and the pencil line opens Style (tv_prop).
            touch(menuOf(at[i][0], at[i][1]).getContentView().findViewById(i < 2 ? com.rendalix.pdf.R.id.tv_color : com.rendalix.pdf.R.id.tv_prop));
            waitUntil("the colours", () -> shownClose(screen) != null);
            // Whichever panel opened, its colour list is the shown RecyclerView.
            RecyclerView colours = (RecyclerView) find(screen, v -> v instanceof RecyclerView && v.isShown());
            waitUntil("the colours laid out", () -> colours.findViewHolderForAdapterPosition(2) != null);
            // The third swatch, at position 2. The markups should get colorOpt3 and the line
            // color_green.
            touch(colours.findViewHolderForAdapterPosition(2).itemView.findViewById(swatch[i]));
            closePanel(screen);
        }

        List<PDAnnotation> annotations = annotationsOnPage1(3);
        assertEquals("Highlight", annotations.get(0).getSubtype());
        assertColour(ContextCompat.getColor(activity, R.color.colorOpt3), annotations.get(0));
        assertEquals("Underline", annotations.get(1).getSubtype());
        assertColour(ContextCompat.getColor(activity, R.color.colorOpt3), annotations.get(1));
        assertEquals("Ink", annotations.get(2).getSubtype());
        assertColour(ContextCompat.getColor(activity, R.color.color_green), annotations.get(2));
        // Each annotation keeps the note typed for it, in the order it was made.
        for (int i = 0; i < 3; i++) {
            assertEquals("Note " + i, annotations.get(i).getContents());
        }
    }

    @Test
    public void theEraserTakesAPencilLineItIsSweptAcrossInEitherMode() throws IOException {
        openForAnnotating();
        choose(AnnotationType.pencil);
        stroke(100, 400, 300, 400);
        waitUntil("the line", () -> typesOnPage1().size() == 1);
        choose(AnnotationType.eraser);

        // a finger where a mode's check mark shows chooses it; each swipe crosses the line between
        // two of its stored points (about 18 points apart)
        View screen = activity.getWindow().getDecorView();
        // modeOption1 runs first. It must cut the line, so a piece with two stored points appears.
        // modeOption0 runs second and its swipe crosses the line further left.
        for (int mode : new int[] {R.id.modeOption1, R.id.modeOption0}) {
            touch(bar().findViewWithTag(AnnotationType.eraser));
            waitUntil("the eraser's settings", () -> shownClose(screen) != null);
            touch(screen.findViewById(mode));
            touch(shownClose(screen));
            waitUntil("the settings to close", () -> shownClose(screen) == null);
            if (mode == R.id.modeOption1) {
                // x 202 falls between two of the line's stored points, about 18 pt apart as the
                // comment above says.
                stroke(202, 420, 202, 380);
                waitUntil("the line cut in two", () -> {
                    long list = PDFCoreTool.getInstance().getAnnotationList(view.pdfDocument.getNativeDocument(), 0);
                    return PDFAnnotationTool.getInstance().getAllAnnotationByAnnotationList(list).stream()
                            .anyMatch(line -> PDFAnnotationTool.getInstance().getPencilAnnotationPoints(line[0]).size() == 2);
                });
            } else {
                stroke(146, 420, 146, 380);
            }
        }

        // After both swipes nothing of the line is left on page 1.
        assertEquals(List.of(), annotationsOnPage1(0));
    }

    @Test
    public void theMenuOfATappedPencilLineDeletesIt() throws IOException {
        openForAnnotating();
        choose(AnnotationType.pencil);
        stroke(100, 300, 300, 300);
        waitUntil("the line", () -> typesOnPage1().size() == 1);
        // Highlight replaces the pencil before the tap on the line, which brings up the line's
        // menu.
        choose(AnnotationType.Highlight);
        touch(menuOf(200, 300).getContentView().findViewById(com.rendalix.pdf.R.id.tv_clean));

        assertEquals(List.of(), annotationsOnPage1(0));
    }

    @Test
    public void addsNothingWhereTheToolFindsNothingToMark() throws IOException {
        openForAnnotating();
        // no text under the drag: no highlight; a tap on text: no strike-out
        choose(AnnotationType.Highlight);
        // y 300 has no text under it, so the drag must not make a highlight.
        stroke(60, 300, 400, 300);
        choose(AnnotationType.strikeout);
        // A tap on text with the strike-out tool marks nothing.
        tapAt(100, LINES[0] + 8);
        // the text box's dialog cancelled: no box
        choose(AnnotationType.text);
        tapAt(100, 400);
        // Cancel must not leave a box behind.
        textDialog().findViewById(R.id.edit_cancel).performClick();
        settle();
        // ... or confirmed empty: no box
        tapAt(100, 400);
        typeInTextDialog("");
        // the eraser away from the ink leaves it, and there is nothing of it to undo
        choose(AnnotationType.pencil);
        stroke(100, 300, 300, 300);
        waitUntil("the stroke", () -> typesOnPage1().size() == 1);
        choose(AnnotationType.eraser);
        // The rub at x 200 runs from 450 down to 400, above the line at 300, so it crosses no ink.
        stroke(200, 450, 200, 400);
        barItem(R.id.pdf_annotate_undo);
        // The first undo removes the pencil line, which shows the eraser put nothing on the undo
        // stack.
        assertEquals(List.of(), typesOnPage1());
        barItem(R.id.pdf_annotate_undo);
        // With nothing left, a second undo changes nothing.
        assertEquals(List.of(), typesOnPage1());
        // Redo brings back only the pencil line. The saved page then has exactly that one Ink
        // annotation.
        barItem(R.id.pdf_annotate_redo);

        List<PDAnnotation> annotations = annotationsOnPage1(1);
        assertEquals("Ink", annotations.get(0).getSubtype());
    }

    @Test
    public void aTappedMarkerLineMovesByDraggingItsBox() throws IOException {
        openForAnnotating();
        choose(AnnotationType.markerPen);
        // A V-shaped line from (100, 450) down to (200, 350) and up to (300, 450).
        stroke(100, 450, 200, 350, 300, 450);
        waitUntil("the marker line", () -> typesOnPage1().size() == 1);
        // Back (after one that clears a selection) leaves annotation mode
        for (int back = 0; back < 2 && view.getPdfMode() == PdfMode.Anno; back++) {
            activity.onBackPressed();
            settle();
        }
        // The move is done outside annotation mode, where a tap selects an existing annotation.
        assertEquals(PdfMode.Common, view.getPdfMode());

        // a tap on the line opens its box; a drag from the box's middle moves it 60 points right.
        // A worker selects the line as the finger lifts, and the tap is confirmed 300 ms after the
        // touch: the box is waited for with the clock held, so that the confirmation finds the line
        // selected, as on a device (one that comes between would drop the selection)
        PointF at = onScreen(200, 400, true);
        long down = SystemClock.uptimeMillis();
        PDFActivityTest.touch(view, MotionEvent.ACTION_DOWN, at.x, at.y, down);
        PDFActivityTest.touch(view, MotionEvent.ACTION_UP, at.x, at.y, down);
        // The loop waits on real time with short sleeps and never idles the main looper. So the
        // paused clock keeps the 300 ms tap confirmation from running before the worker has set
        // the bounds.
        long end = System.currentTimeMillis() + 20_000;
        while (unnamed.AnnotateSettings.getInstance().getBounds() == null) {
            assertTrue("timed out waiting for the marker's box", System.currentTimeMillis() < end);
            pause();
        }
        // 400 ms of looper time passes the 300 ms confirmation, which now finds the line selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        settle();
        // The drag starts at the box's middle (200, 400) and ends at 260, so the line should move
        // 60 pt to the right.
        stroke(200, 400, 230, 400, 260, 400);

        List<PDAnnotation> annotations = annotationsOnPage1(1);
        float[] line = ((org.apache.pdfbox.cos.COSArray) ((org.apache.pdfbox.cos.COSArray) annotations.get(0).getCOSObject()
                .getDictionaryObject(COSName.INKLIST)).getObject(0)).toFloatArray();
        // The first ink point moves from x 100 to 160, within 4 pt, and its y stays at 450.
        assertEquals("the line starts 60 points further right", 160, line[0], 4);
        assertEquals(450, line[1], 4);
        // The old right end at x 300 is now near 360, so (355, 445) must lie inside the moved
        // rectangle.
        assertCovers(annotations.get(0), 355, 445);
        // The move keeps the marker's opacity.
        assertEquals(PrefKeys.defaultAlpha, annotations.get(0).getCOSObject().getFloat(COSName.CA), 0.01f);
    }
}
