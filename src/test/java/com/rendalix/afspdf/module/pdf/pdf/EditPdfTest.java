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

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.GuideState;
import unnamed.ParaEditController;
import unnamed.PdfImageEditor;
import unnamed.PdfCoordinateTool;
import unnamed.PdfMode;

/**
 * Editing a PDF from Home's Edit tile: a paragraph's words and size, a new paragraph and an
 * inserted picture, checked on the page and, after Back and save, in the file read by PDFBox.
 */
@org.robolectric.annotation.Config(qualifiers = "w1080dp-h1920dp") // the window laidOut lays out
public class EditPdfTest extends BackendTestBase {

    @Before
    public void guidesSeen() {
        GuideState.setShown();
    }

    /** The paragraph menu is kept by the controller across screens: a test leaves it closed. */
    @After
    public void editingEnds() {
        ParaEditController.getInstance().finishEditing();
        settle();
    }

    /**
     * Three letter-size pages: on page 1 two paragraphs in Helvetica 14 and a third in Times 12,
     * blue; a paragraph in Helvetica 10 on each of the others.
     */
    public static File textPdf(String name) throws IOException {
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
                cs.setFont(PDType1Font.TIMES_ROMAN, 12);
                cs.setNonStrokingColor(0f, 0f, 1f);
                cs.newLineAtOffset(0, -300);
                cs.showText("Blue words");
                cs.endText();
            }
            for (int i = 0; i < 2; i++) {
                PDPage next = new PDPage(PDRectangle.LETTER);
                doc.addPage(next);
                try (PDPageContentStream cs = new PDPageContentStream(doc, next)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 10);
                    cs.newLineAtOffset(72, 600);
                    cs.showText("Ten point text");
                    cs.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** Home → Edit → the file in the browser → the reader in edit mode, its page drawn. */
    public static PDFActivity openFromEditTile(File pdf) throws Exception {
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
    public static PointF onScreen(PDFView view, float x, float y) {
        return onScreen(view, 0, x, y);
    }

    /** Where a point of a page's PDF space is on screen. */
    static PointF onScreen(PDFView view, int page, float x, float y) {
        float w = view.pdfDocument.getPageSize(page).getWidth();
        float h = view.pdfDocument.getPageSize(page).getHeight();
        float px = x * w / PDRectangle.LETTER.getWidth();
        float py = (PDRectangle.LETTER.getHeight() - y) * h / PDRectangle.LETTER.getHeight();
        RectF r = PdfCoordinateTool.getInstance().toViewRect(new RectF(px, py, px, py), view, page);
        return new PointF(r.left + view.getCurrentXOffset(), r.top + view.getCurrentYOffset());
    }

    public static void tap(PDFView view, PointF p) {
        long down = SystemClock.uptimeMillis();
        finger(view, MotionEvent.ACTION_DOWN, p.x, p.y, down);
        finger(view, MotionEvent.ACTION_UP, p.x, p.y, down);
        settle();
    }

    static void drag(PDFView view, PointF from, PointF to) {
        long down = SystemClock.uptimeMillis();
        finger(view, MotionEvent.ACTION_DOWN, from.x, from.y, down);
        finger(view, MotionEvent.ACTION_MOVE, (from.x + to.x) / 2, (from.y + to.y) / 2, down);
        finger(view, MotionEvent.ACTION_MOVE, to.x, to.y, down);
        finger(view, MotionEvent.ACTION_UP, to.x, to.y, down);
        settle();
    }

    /** What the keyboard sends goes through the connection of the view's text field. */
    public static InputConnection keyboard(PDFView view) {
        return view.getTextView().onCreateInputConnection(new EditorInfo());
    }

    public static void clickInPopup(int id) {
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu over the paragraph", popup);
        assertTrue(popup.isShowing());
        touch(popup.getContentView().findViewById(id));
        settle();
    }

    /** How the character is drawn on page 1 (its last occurrence). */
    static TextPosition drawn(PDDocument doc, char c) throws IOException {
        TextPosition[] found = {null};
        PDFTextStripper stripper = new PDFTextStripper() {
            @Override
            protected void writeString(String text, List<TextPosition> positions) {
                for (TextPosition p : positions) {
                    if (p.getUnicode().equals(String.valueOf(c))) {
                        found[0] = p;
                    }
                }
            }
        };
        stripper.getText(doc);
        return found[0];
    }

    /** The font panel (font, size, colour, bold, italic) the font bar opens. */
    static FontBottomView fontPanel(PDFActivity activity) throws Exception {
        java.lang.reflect.Field panel = PDFActivity.class.getDeclaredField("fontBottomView");
        panel.setAccessible(true);
        return (FontBottomView) panel.get(activity);
    }

    /** The soft keyboard opens over the lower part of the window: the font bar rides on it. */
    static void keyboardOpens(PDFActivity activity) {
        View root = laidOut(activity.getWindow().getDecorView());
        shadowOf(org.robolectric.shadows.ShadowDisplay.getDefaultDisplay()).setHeight(root.getHeight() * 3 / 5);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        settle();
    }

    /** The font bar opens the font panel. */
    static FontBottomView openFontPanel(PDFActivity activity) throws Exception {
        keyboardOpens(activity);
        touch(laidOut(activity.findViewById(R.id.font_family_control)));
        return fontPanel(activity);
    }

    /** The font panel's size slider, let go at that size. */
    public static void setSizeInPanel(PDFActivity activity, int points) throws Exception {
        openFontPanel(activity);
        SeekBar size = fontPanel(activity).findViewById(R.id.fontSizeBar);
        size.setProgress(points - 6);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        settle();
    }

    /** A red picture of 200 x 100. */
    public static File redPicture(File dir) throws IOException {
        return picture(new File(dir, "red.png"), java.awt.Color.RED);
    }

    /** A picture of 200 x 100 in one colour. */
    private static File picture(File picture, java.awt.Color colour) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 200, 100);
        g.dispose();
        javax.imageio.ImageIO.write(image, "png", picture);
        return picture;
    }

    /** Add photo → Photos → the picker, which hands back the picture. */
    public static void addPictureFromGallery(PDFActivity activity, File picture) throws Exception {
        openPicker(activity);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        java.util.ArrayList<LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    /** Add photo → Photos: the picture picker opens. */
    static void openPicker(PDFActivity activity) throws Exception {
        // PictureSelector drops a start within 600 ms of its last one (BackendTestBase sets that to 0)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        FileListActivityTest.pause();
        touch(laidOut(activity.findViewById(R.id.pdf_edit_image_add)));
        settle();
        // (DialogX takes a tap only once its sheet has slid in, which no animation does here:
        // the tap is handed to the menu's own listener)
        com.kongzue.dialogx.dialogs.BottomMenu sources = null;
        for (com.kongzue.dialogx.interfaces.BaseDialog d : com.kongzue.dialogx.interfaces.BaseDialog.getRunningDialogList()) {
            if (d instanceof com.kongzue.dialogx.dialogs.BottomMenu) {
                sources = (com.kongzue.dialogx.dialogs.BottomMenu) d;
            }
        }
        assertNotNull("the photo source menu", sources);
        assertEquals(activity.getString(R.string.photos), sources.getMenuList().get(1).toString());
        if (!sources.getOnMenuItemClickListener().onClick(sources, sources.getMenuList().get(1), 1)) {
            sources.dismiss();
        }
        waitFor("the picture picker", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib"));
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
        setSizeInPanel(activity, 24);
        touch(fontPanel(activity).findViewById(R.id.boldBtn));
        settle();
        // the font wheel rolled to its end: Courier
        View wheel = fontPanel(activity).findViewById(R.id.font_WheelView);
        long down = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, -700}, {MotionEvent.ACTION_UP, -700}}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), step[0], 50, step[1], 0);
            wheel.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();

        // add paragraph, then a tap on empty paper puts it there
        FileListActivityTest.pause();
        touch(laidOut(activity.findViewById(R.id.pdf_edit_text_add_)));
        settle();
        assertTrue(ParaEditController.getInstance().isAddingParagraph());
        tap(view, onScreen(view, 72, 300));
        assertFalse(ParaEditController.getInstance().isAddingParagraph());
        keyboard(view).commitText("Added text", 1);
        settle();

        // Back leaves edit mode, Back again offers to save; saving writes the page
        saveOnBack(activity);
        try (PDDocument saved = PDDocument.load(pdf)) {
            String text = new PDFTextStripper().getText(saved);
            assertTrue(text, text.contains("Hello world again"));
            assertTrue(text, text.contains("Added text"));
            assertTrue(text, text.contains("Second paragraph"));
            // the edited paragraph (its last 'a' is in "again") is in 24 pt Courier bold
            assertEquals(24f, drawn(saved, 'a').getFontSizeInPt(), 0.01f);
            assertEquals("Courier-Bold", drawn(saved, 'a').getFont().getName());
            javax.imageio.ImageIO.write(new org.apache.pdfbox.rendering.PDFRenderer(saved).renderImage(0), "png", new File("target/edit-saved.png"));
        }
    }

    /** The colour the view shows at a screen point. */
    private static int colourAt(PDFView view, PointF p) {
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(screen));
        return screen.getPixel((int) p.x, (int) p.y) | 0xff000000;
    }

    /** The colour of the saved page 1 at a point of its PDF space, rendered at 72 dpi. */
    private static int savedColourAt(File pdf, float x, float y) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf)) {
            java.awt.image.BufferedImage image = new org.apache.pdfbox.rendering.PDFRenderer(doc).renderImage(0);
            return image.getRGB((int) x, (int) (PDRectangle.LETTER.getHeight() - y)) | 0xff000000;
        }
    }

    /** The selected picture's frame (its border band included) on screen. */
    private static RectF frameOnScreen(PDFView view) {
        settle();
        RectF frame = PdfImageEditor.getInstance().getScreenRect(view);
        frame.offset(view.getCurrentXOffset(), view.getCurrentYOffset());
        return frame;
    }

    private static void waitForDrawn(PDFView view, PointF p, int colour) {
        waitUntil("the page to show " + Integer.toHexString(colour), () -> {
            settle();
            return view.pageRenderer.getPart(0) != null && colourAt(view, p) == colour;
        });
    }

    @Test
    public void insertsAPickedPictureAndMovesResizesAndDeletesIt() throws Exception {
        File pdf = textPdf("photo.pdf");
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;

        // the edit bar's Photos button switches to image editing; Add photo asks where from
        touch(laidOut(activity.findViewById(R.id.pdf_edit_image)));
        settle();
        assertEquals(PdfMode.EditImage, view.getPdfMode());
        addPictureFromGallery(activity, redPicture(app.getCacheDir()));

        // it is on the page, selected
        waitFor("the picture to be selected", () -> PdfImageEditor.getInstance().selectRect != null && !PdfImageEditor.getInstance().selectRect.isEmpty());
        RectF frame = frameOnScreen(view);
        PointF placed = new PointF(frame.centerX(), frame.centerY());
        waitForDrawn(view, placed, android.graphics.Color.RED);

        // a drag moves it up by 100 pt; a drag of its right border makes it 100 pt wider
        float hundred = onScreen(view, 100, 0).x - onScreen(view, 0, 0).x;
        PointF moved = new PointF(placed.x, placed.y - hundred);
        drag(view, placed, moved);
        waitForDrawn(view, placed, android.graphics.Color.WHITE);
        waitForDrawn(view, moved, android.graphics.Color.RED);
        frame = frameOnScreen(view);
        drag(view, new PointF(frame.right - 2, frame.centerY()), new PointF(frame.right - 2 + hundred, frame.centerY()));
        PointF widened = new PointF(frame.right + hundred / 2, frame.centerY());
        waitForDrawn(view, widened, android.graphics.Color.RED);

        // undo takes the resize back, redo does it again
        FileListActivityTest.pause();
        touch(laidOut(activity.findViewById(R.id.pdf_edit_image_revoke)));
        waitForDrawn(view, widened, android.graphics.Color.WHITE);
        FileListActivityTest.pause();
        touch(laidOut(activity.findViewById(R.id.pdf_edit_image_rollback)));
        waitForDrawn(view, widened, android.graphics.Color.RED);

        // a tap selects it and its tool bar's Delete takes it off; undo puts it back
        tap(view, widened);
        waitFor("the picture's tool bar", () -> {
            PopupWindow bar = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return bar != null && bar.isShowing() && FileListActivityTest.find(bar.getContentView(),
                    v -> v instanceof android.widget.TextView && "Delete".contentEquals(((android.widget.TextView) v).getText())) != null;
        });
        FileListActivityTest.find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                v -> v instanceof android.widget.TextView && "Delete".contentEquals(((android.widget.TextView) v).getText())).performClick();
        waitForDrawn(view, widened, android.graphics.Color.WHITE);
        FileListActivityTest.pause();
        touch(laidOut(activity.findViewById(R.id.pdf_edit_image_revoke)));
        waitForDrawn(view, widened, android.graphics.Color.RED);

        // Back, Back, save: the file has the picture where it was left
        PointF widenedOnPage = PdfCoordinateTool.getInstance().toPagePoint(view, 0, widened.x, widened.y);
        PointF placedOnPage = PdfCoordinateTool.getInstance().toPagePoint(view, 0, placed.x, placed.y);
        saveOnBack(activity);
        // (the picture is stored as a JPEG: its red is near pure red)
        int saved = savedColourAt(pdf, widenedOnPage.x, widenedOnPage.y);
        assertTrue(Integer.toHexString(saved), ((saved >> 16) & 0xff) > 230 && ((saved >> 8) & 0xff) < 25 && (saved & 0xff) < 25);
        assertEquals(0xffffffff, savedColourAt(pdf, placedOnPage.x, placedOnPage.y));
    }

    @Test
    public void aMoveAfterAnUndoLeavesNothingOldToRedo() throws Exception {
        PDFActivity activity = openFromEditTile(textPdf("redo.pdf"));
        PDFView view = activity.getBinding().pdfView;
        touch(laidOut(activity.findViewById(R.id.pdf_edit_image)));
        settle();
        addPictureFromGallery(activity, redPicture(app.getCacheDir()));
        waitFor("the picture to be selected", () -> PdfImageEditor.getInstance().selectRect != null && !PdfImageEditor.getInstance().selectRect.isEmpty());
        RectF frame = frameOnScreen(view);
        PointF placed = new PointF(frame.centerX(), frame.centerY());
        float hundred = onScreen(view, 100, 0).x - onScreen(view, 0, 0).x;
        PointF up = new PointF(placed.x, placed.y - hundred);
        PointF down = new PointF(placed.x, placed.y + hundred);
        View undo = activity.findViewById(R.id.pdf_edit_image_revoke);
        View redo = activity.findViewById(R.id.pdf_edit_image_rollback);

        // moved up, undone; then moved down, undone and redone: the move up is not redone
        waitForDrawn(view, placed, android.graphics.Color.RED);
        drag(view, placed, up);
        waitForDrawn(view, up, android.graphics.Color.RED);
        FileListActivityTest.pause();
        touch(laidOut(undo));
        waitForDrawn(view, placed, android.graphics.Color.RED);
        tap(view, placed);
        drag(view, placed, down);
        waitForDrawn(view, down, android.graphics.Color.RED);
        FileListActivityTest.pause();
        touch(laidOut(undo));
        waitForDrawn(view, placed, android.graphics.Color.RED);
        FileListActivityTest.pause();
        touch(laidOut(redo));
        waitForDrawn(view, down, android.graphics.Color.RED);
        assertFalse("nothing is left to redo", redo.isEnabled());
    }

    @Test
    public void anUndoneMoveLeavesAPictureAboveTheOneItCovered() throws Exception {
        PDFActivity activity = openFromEditTile(textPdf("layers.pdf"));
        PDFView view = activity.getBinding().pdfView;
        touch(laidOut(activity.findViewById(R.id.pdf_edit_image)));
        settle();
        addPictureFromGallery(activity, redPicture(app.getCacheDir()));
        waitFor("the picture to be selected", () -> PdfImageEditor.getInstance().selectRect != null && !PdfImageEditor.getInstance().selectRect.isEmpty());
        RectF frame = frameOnScreen(view);
        PointF placed = new PointF(frame.centerX(), frame.centerY());
        waitForDrawn(view, placed, android.graphics.Color.RED);
        addPictureFromGallery(activity, picture(new File(app.getCacheDir(), "blue.png"), java.awt.Color.BLUE));
        waitForDrawn(view, placed, android.graphics.Color.BLUE);

        // the blue one, on top, moved off and the move undone: it is on top again
        drag(view, placed, new PointF(placed.x, placed.y - (onScreen(view, 100, 0).x - onScreen(view, 0, 0).x)));
        waitForDrawn(view, placed, android.graphics.Color.RED);
        FileListActivityTest.pause();
        touch(laidOut(activity.findViewById(R.id.pdf_edit_image_revoke)));
        waitForDrawn(view, placed, android.graphics.Color.BLUE);
    }

    @Test
    public void theTextAndPhotosTabsSwitchWhatIsEdited() throws Exception {
        PDFActivity activity = openFromEditTile(textPdf("tabs.pdf"));
        PDFView view = activity.getBinding().pdfView;
        View tabs = activity.findViewById(R.id.mi_edit_indicator);

        touch(laidOut(find(tabs, v -> v instanceof android.widget.TextView && activity.getString(R.string.photos).contentEquals(((android.widget.TextView) v).getText()))));
        assertEquals(PdfMode.EditImage, view.getPdfMode());
        assertTrue(activity.findViewById(R.id.pdf_edit_image_add).isShown());
        touch(laidOut(find(tabs, v -> v instanceof android.widget.TextView && activity.getString(R.string.text).contentEquals(((android.widget.TextView) v).getText()))));
        assertEquals(PdfMode.EditText, view.getPdfMode());
        // the page below takes a tap again
        tap(view, onScreen(view, 100, 704));
        assertTrue(ParaEditController.getInstance().isParagraphSelected());
    }

    @Test
    public void theFontPanelsButtonsTakeAFinger() throws Exception {
        File pdf = textPdf("panel.pdf");
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;
        tap(view, onScreen(view, 100, 704));
        FontBottomView panel = openFontPanel(activity);
        android.widget.TextView size = panel.findViewById(R.id.textSizeView);

        // the size steps up twice and down once
        touch(panel.findViewById(R.id.increaseTextSize));
        touch(panel.findViewById(R.id.increaseTextSize));
        touch(panel.findViewById(R.id.decreaseTextSize));
        assertEquals("15.0pt", size.getText().toString());
        touch(panel.findViewById(R.id.italicBtn));
        // the font name opens the font list, its back arrow returns
        touch(panel.findViewById(R.id.fontView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.findViewById(R.id.font_WheelView).isShown());
        touch(panel.findViewById(R.id.backFont));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the last colour opens the colour picker, whose Back returns
        androidx.recyclerview.widget.RecyclerView colours = panel.findViewById(R.id.colorRecycler);
        touch(colours.getChildAt(colours.getChildCount() - 1).findViewById(R.id.colorList));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.findViewById(R.id.colorPickerView).isShown());
        touch(panel.findViewById(R.id.edit_color_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(size.isShown());
        keyboard(view).commitText("Q", 1);
        settle();

        saveOnBack(activity);
        try (PDDocument saved = PDDocument.load(pdf)) {
            assertEquals("Helvetica-Oblique", drawn(saved, 'Q').getFont().getName());
            // the steps set the paragraph's size, 14 + 1 + 1 - 1
            assertEquals(15f, drawn(saved, 'w').getFontSizeInPt(), 0.01f);
        }
    }

    @Test
    public void aTimesBlueParagraphShowsItsFontAndKeepsItWhenEdited() throws Exception {
        File pdf = textPdf("times.pdf");
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;

        tap(view, onScreen(view, 100, 204));
        assertEquals("Times,12pt", ((android.widget.TextView) activity.findViewById(R.id.font_family)).getText().toString());
        FontBottomView panel = openFontPanel(activity);
        assertEquals("12.0pt", ((android.widget.TextView) panel.findViewById(R.id.textSizeView)).getText().toString());
        // the colour row marks its last swatch, tinted with the paragraph's blue
        androidx.recyclerview.widget.RecyclerView colours = panel.findViewById(R.id.colorRecycler);
        android.widget.ImageView swatch = colours.getChildAt(colours.getChildCount() - 1).findViewById(R.id.colorList);
        assertEquals(0xff0000ff, swatch.getImageTintList().getDefaultColor());
        keyboard(view).commitText("Z", 1);
        settle();

        saveOnBack(activity);
        try (PDDocument saved = PDDocument.load(pdf)) {
            assertEquals("Times-Roman", drawn(saved, 'Z').getFont().getName());
            assertEquals(12f, drawn(saved, 'Z').getFontSizeInPt(), 0.01f);
        }
    }

    /** The text drawn on page 1 whose baseline lies within 3 pt of y. */
    static String textNear(PDDocument doc, float y) throws IOException {
        StringBuilder sb = new StringBuilder();
        PDFTextStripper stripper = new PDFTextStripper() {
            @Override
            protected void writeString(String text, List<TextPosition> positions) {
                for (TextPosition p : positions) {
                    if (Math.abs(p.getTextMatrix().getTranslateY() - y) < 3) {
                        sb.append(p.getUnicode());
                    }
                }
            }
        };
        stripper.getText(doc);
        return sb.toString();
    }

    /** Whether the saved page 1 shows no ink in the box (PDF space) when rendered. */
    static boolean blank(File pdf, float left, float bottom, float right, float top) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf)) {
            java.awt.image.BufferedImage image = new org.apache.pdfbox.rendering.PDFRenderer(doc).renderImage(0);
            for (int x = (int) left; x < right; x++) {
                for (int y = (int) (PDRectangle.LETTER.getHeight() - top); y < PDRectangle.LETTER.getHeight() - bottom; y++) {
                    if ((image.getRGB(x, y) & 0xff) < 128) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    private static void saveOnBack(PDFActivity activity) {
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        settle();
        View save = FileListActivityTest.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.rl_save_one);
        assertNotNull("the save question", save);
        save.performClick();
        waitFor("the screen to close after saving", activity::isFinishing);
    }

    @Test
    public void theParagraphMenuCutsPastesCopiesAndDeletesAndADragMovesAParagraph() throws Exception {
        File pdf = textPdf("menu.pdf");
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);

        // Copy all puts the paragraph's words on the clipboard
        tap(view, onScreen(view, 100, 704));
        clickInPopup(R.id.tv_copy_all);
        assertEquals("Hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Select all, Cut: the words leave the paragraph for the clipboard
        tap(view, onScreen(view, 100, 504));
        clickInPopup(R.id.tv_select_all);
        clickInPopup(R.id.tv_select_multi_cut);
        assertEquals("Second paragraph", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // typing closes the menu; a tap and Edit bring it back, and Paste puts them after the typed words
        keyboard(view).commitText("Moved: ", 1);
        settle();
        tap(view, onScreen(view, 80, 504));
        clickInPopup(R.id.tv_edit);
        clickInPopup(R.id.tv_no_select_paste);

        // the paragraph is dragged 100 pt down; undo puts it back, redo moves it again
        PointF grab = onScreen(view, 100, 504);
        PointF drop = onScreen(view, 100, 404);
        drag(view, grab, drop);
        float movedTop = unnamed.EditorOverlay.getInstance().visibleRect.top;
        FileListActivityTest.pause();
        touch(laidOut(activity.findViewById(R.id.pdf_edit_text_revoke)));
        settle();
        assertEquals(drop.y - grab.y, movedTop - unnamed.EditorOverlay.getInstance().visibleRect.top, 1f);
        FileListActivityTest.pause();
        touch(laidOut(activity.findViewById(R.id.pdf_edit_text_rollback)));
        settle();
        assertEquals(movedTop, unnamed.EditorOverlay.getInstance().visibleRect.top, 1f);

        // the first paragraph goes by Delete in its menu
        tap(view, onScreen(view, 100, 704));
        clickInPopup(R.id.tv_delete);
        assertFalse(ParaEditController.getInstance().isParagraphSelected());

        saveOnBack(activity);
        try (PDDocument saved = PDDocument.load(pdf)) {
            assertEquals("Moved: Second paragraph", textNear(saved, 400).trim());
        }
        assertTrue("the deleted paragraph is gone", blank(pdf, 70, 695, 200, 715));
        assertTrue("the moved paragraph left its place", blank(pdf, 70, 495, 250, 515));
    }

    @Test
    public void theParagraphMenuShowsBesideItsParagraphClearOfItsWords() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "Edit/wide.pdf");
        pdf.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            for (String words : new String[]{"A line of words that reaches well past the middle of the page to its right", "Low words"}) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 14);
                    cs.newLineAtOffset(72, words.startsWith("A") ? 700 : 150);
                    cs.showText(words);
                    cs.endText();
                }
            }
            doc.save(pdf);
        }
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;

        // page 1's wide paragraph near the top
        tap(view, onScreen(view, 100, 704));
        assertMenuBesideParagraph(view);
        // page 2's paragraph in its lower half, scrolled to the view's bottom edge
        PointF low = onScreen(view, 1, 100, 154);
        view.moveTo(view.getCurrentXOffset(), view.getCurrentYOffset() - low.y + view.getHeight() - 40);
        settle();
        tap(view, onScreen(view, 1, 100, 154));
        assertTrue(ParaEditController.getInstance().isParagraphSelected());
        assertMenuBesideParagraph(view);
    }

    /** The paragraph menu is just over or just under the picked paragraph, not on its frame, and inside the window. */
    private void assertMenuBesideParagraph(PDFView view) {
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        int[] at = new int[2];
        menu.getLocationOnScreen(at);
        RectF onMenu = new RectF(at[0], at[1], at[0] + menu.getWidth(), at[1] + menu.getHeight());
        view.getLocationInWindow(at);
        RectF paragraph = new RectF(unnamed.EditorOverlay.getInstance().visibleRect);
        paragraph.offset(at[0] + view.getCurrentXOffset(), at[1] + view.getCurrentYOffset());
        assertFalse(onMenu + " on " + paragraph, RectF.intersects(onMenu, paragraph));
        assertTrue(onMenu + " beside " + paragraph, Math.abs(onMenu.bottom - paragraph.top) < 2 || Math.abs(onMenu.top - paragraph.bottom) < 2);
        assertTrue(onMenu + " in the window", new RectF(0, 0, 1080, 1920).contains(onMenu));
    }

    @Test
    public void textThatReplacesASelectionKeepsItsStyle() throws Exception {
        File pdf = textPdf("replace.pdf");
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;

        // Select all and typing in the Times 12 paragraph
        tap(view, onScreen(view, 100, 204));
        clickInPopup(R.id.tv_select_all);
        keyboard(view).commitText("New", 1);
        settle();
        // Select all, Cut and Paste in the Helvetica 14 one
        tap(view, onScreen(view, 100, 704));
        clickInPopup(R.id.tv_select_all);
        clickInPopup(R.id.tv_select_multi_cut);
        clickInPopup(R.id.tv_no_select_paste);

        saveOnBack(activity);
        try (PDDocument saved = PDDocument.load(pdf)) {
            assertEquals("Times-Roman", drawn(saved, 'N').getFont().getName());
            assertEquals(12f, drawn(saved, 'N').getFontSizeInPt(), 0.01f);
            assertEquals("Helvetica", drawn(saved, 'H').getFont().getName());
            assertEquals(14f, drawn(saved, 'H').getFontSizeInPt(), 0.01f);
        }
        assertFalse("the pasted words show", blank(pdf, 70, 695, 200, 715));
    }

    @Test
    public void aSizeAndColourChosenAfterACutAreThoseOfTheTypedText() throws Exception {
        File pdf = textPdf("cut.pdf");
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;

        // Select all and Cut in the Times 12 blue paragraph, then in the font panel Larger twice and the first swatch
        tap(view, onScreen(view, 100, 204));
        clickInPopup(R.id.tv_select_all);
        clickInPopup(R.id.tv_select_multi_cut);
        FontBottomView panel = openFontPanel(activity);
        touch(panel.findViewById(R.id.increaseTextSize));
        touch(panel.findViewById(R.id.increaseTextSize));
        androidx.recyclerview.widget.RecyclerView colours = panel.findViewById(R.id.colorRecycler);
        android.widget.ImageView swatch = colours.getChildAt(0).findViewById(R.id.colorList);
        int chosen = swatch.getImageTintList().getDefaultColor() & 0xffffff;
        touch(swatch);
        keyboard(view).commitText("Z", 1);
        settle();

        saveOnBack(activity);
        try (PDDocument saved = PDDocument.load(pdf)) {
            assertEquals(14f, drawn(saved, 'Z').getFontSizeInPt(), 0.01f);
            assertEquals(Integer.toHexString(chosen), Integer.toHexString(fillOf(saved, 'Z')));
        }
    }

    /** The fill colour (0xRRGGBB) the character is drawn in on page 1 (its last occurrence). */
    static int fillOf(PDDocument doc, char c) throws IOException {
        int[] found = {-1};
        PDFTextStripper stripper = new PDFTextStripper() {
            {
                addOperator(new org.apache.pdfbox.contentstream.operator.color.SetNonStrokingColorSpace());
                addOperator(new org.apache.pdfbox.contentstream.operator.color.SetNonStrokingColor());
                addOperator(new org.apache.pdfbox.contentstream.operator.color.SetNonStrokingColorN());
                addOperator(new org.apache.pdfbox.contentstream.operator.color.SetNonStrokingDeviceRGBColor());
                addOperator(new org.apache.pdfbox.contentstream.operator.color.SetNonStrokingDeviceGrayColor());
                addOperator(new org.apache.pdfbox.contentstream.operator.color.SetNonStrokingDeviceCMYKColor());
            }

            @Override
            protected void processTextPosition(TextPosition text) {
                if (text.getUnicode().equals(String.valueOf(c))) {
                    try {
                        found[0] = getGraphicsState().getNonStrokingColor().toRGB();
                    } catch (IOException e) {
                        throw new AssertionError(e);
                    }
                }
                super.processTextPosition(text);
            }
        };
        stripper.getText(doc);
        return found[0];
    }

    @Test
    public void theFontBarNamesTheFamilyAfterThePanelCloses() throws Exception {
        PDFActivity activity = openFromEditTile(textPdf("family.pdf"));
        PDFView view = activity.getBinding().pdfView;
        tap(view, onScreen(view, 100, 704));
        openFontPanel(activity);
        touch(laidOut(activity.findViewById(R.id.font_family_control)));
        String bar = ((android.widget.TextView) activity.findViewById(R.id.font_family)).getText().toString();
        assertTrue(bar, bar.startsWith("Helvetica,"));
    }

    /** The words of the paragraph menu's buttons that show. */
    private List<String> menuWords() {
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        List<String> words = new java.util.ArrayList<>();
        find(menu, v -> {
            if (v instanceof android.widget.TextView && v.isShown()) {
                words.add(((android.widget.TextView) v).getText().toString());
            }
            return false;
        });
        return words;
    }

    @Test
    public void theParagraphMenuShowsOnlyItsGroupAndCopiesTheSelection() throws Exception {
        File pdf = textPdf("copy.pdf");
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;

        tap(view, onScreen(view, 100, 504));
        assertEquals(List.of("Edit", "Select all", "Copy all", "Delete"), menuWords());
        // beside its paragraph: the menu's top in the window within its height of the words' top
        int[] menu = new int[2];
        shadowOf(app).getLatestPopupWindow().getContentView().getLocationOnScreen(menu);
        int[] page = new int[2];
        view.getLocationInWindow(page);
        assertEquals(page[1] + onScreen(view, 100, 514).y, menu[1], shadowOf(app).getLatestPopupWindow().getContentView().getHeight());
        touch(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_all));
        assertEquals(List.of("Cut", "Copy", "Paste"), menuWords());
        touch(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_multi_copy));
        settle();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("Second paragraph", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aTapOnAnotherParagraphPicksItWhileOneIsTypedInto() throws Exception {
        File pdf = textPdf("hidden.pdf");
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;

        tap(view, onScreen(view, 100, 704));
        keyboard(view).commitText("First words typed here", 1);
        settle();
        // the page scrolled up till "Second paragraph" is at the top-left, where the hidden field is
        PointF start = onScreen(view, 74, 508);
        view.moveTo(view.getCurrentXOffset(), view.getCurrentYOffset() - start.y + 20);
        settle();
        tap(view, onScreen(view, 74, 508));
        assertTrue(ParaEditController.getInstance().isParagraphSelected());
        assertEquals(0, ParaEditController.getInstance().getSelection()[1]);
    }

    @Test
    public void aTapBesideTheParagraphsEndsEditingAndACancelledPickAddsNothing() throws Exception {
        File pdf = textPdf("untouched.pdf");
        byte[] before = java.nio.file.Files.readAllBytes(pdf.toPath());
        PDFActivity activity = openFromEditTile(pdf);
        PDFView view = activity.getBinding().pdfView;

        tap(view, onScreen(view, 100, 704));
        assertTrue(ParaEditController.getInstance().isParagraphSelected());
        tap(view, onScreen(view, 400, 100));
        assertFalse(ParaEditController.getInstance().isParagraphSelected());
        assertFalse(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // typing now reaches no paragraph
        keyboard(view).commitText("lost", 1);
        settle();

        // the picker closed without a picture: a message, nothing added
        touch(laidOut(activity.findViewById(R.id.pdf_edit_image)));
        openPicker(activity);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onCancel();
        assertEquals(activity.getString(R.string.load_photo_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // with no edit, Back leaves edit mode and then the screen without asking to save
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        waitFor("the screen to close", activity::isFinishing);
        assertTrue(java.util.Arrays.equals(before, java.nio.file.Files.readAllBytes(pdf.toPath())));
    }
}
