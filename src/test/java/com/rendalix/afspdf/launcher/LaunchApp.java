/*
 * Drives the app as a first run on a device would: launcher intent, splash, guide and the Home
 * tabs. It then opens a generated PDF from a VIEW intent and from Home's recent list, annotates it
 * with a pencil line and an area highlight, and edits and saves a file from Home's Edit tile. Each
 * screen is built with Robolectric from the intent the previous one fired, and a PNG of the window
 * is written after each step. Waiting mixes looper idling, looper clock moves and real sleeps,
 * because loading and rendering run on background threads. PDFBox finally reads the saved file
 * back.
 */
package com.rendalix.afspdf.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rendalix.afspdf.AppTestRunner;
import com.rendalix.afspdf.R;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.module.file.FileListActivity;
import com.rendalix.afspdf.module.file.FileListActivityTest;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.pdf.pdf.EditPdfTest;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.view.annotool.menu.AnnotationMenu;
import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.view.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Test;

import unnamed.PdfImageEditor;
import unnamed.PdfMode;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AnnotationType;

/**
 * The "device" AppLauncher runs (not a test: surefire does not pick this name). Starts the app
 * from its launcher intent, goes through the screens a first run shows and writes a PNG of each
 * to target/launcher.
 */
@RunWith(AppTestRunner.class)
public class LaunchApp {

    /**
     * Overridable through the launcher.out system property; every PNG and the sample PDF go here.
     */
    private final File out = new File(System.getProperty("launcher.out", "target/launcher"));

    @Test
    public void run() throws Exception {
        // mkdirs returns false when the folder already exists, which is fine here.
        out.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        // The intent the system would use, so the app starts from its declared launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        save(splash, "1-splash");
        // Lets the splash finish its pending main-thread work before next() takes the screen it
        // started; next() fails if there is none.
        idle();
        Activity guide = start(next(splash));
        save(guide, "2-guide");
        guide.findViewById(R.id.guide_start_button).performClick();
        idle();
        Activity main = start(next(guide));
        idle();
        save(main, "3-home");
        for (String tab : new String[] {"document", "cloud", "home"}) {
            // Tab ids are looked up by resource name at run time, so the loop needs only the
            // names.
            main.findViewById(context.getResources().getIdentifier(tab, "id", context.getPackageName())).performClick();
            idle();
            save(main, "4-tab-" + tab);
        }

        // a PDF made for the purpose, opened by another app's intent, then again from Home's recent list
        File pdf = makePdf(new File(out, "sample.pdf"));
        // A file Uri with the PDF type mimics another app handing the file over; read() sets the
        // component to PDFActivity before starting it.
        PDFActivity viewed = read(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf"));
        save(viewed, "5-reader-from-intent");
        // its More menu (past the double-tap guard)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        viewed.findViewById(R.id.pdf_toolbar_more).performClick();
        // The menu is attached to the window's decor and not the activity content, so the lookup
        // starts at the decor view.
        waitFor(() -> viewed.getWindow().getDecorView().findViewById(R.id.rg_read_bg_color) != null);
        idle();
        save(viewed, "5-reader-more-menu");
        // A new MainActivity whose recent list fills in the background, hence the wait before its
        // first row is tapped.
        Activity home = start(new Intent(context, MainActivity.class));
        RecyclerView recents = home.findViewById(R.id.recyclerView);
        waitFor(() -> recents.getChildCount() > 0);
        recents.getChildAt(0).performClick();
        PDFActivity reader = read(next(home));
        save(reader, "6-reader-from-home");

        // annotating: the bottom menu's annotate button (its hints close by a tap each), a pencil
        // line and an area highlight
        reader.findViewById(R.id.menu_pdf_annote).performClick();
        idle();
        ViewGroup decor = (ViewGroup) reader.getWindow().getDecorView();
        // The hint overlays are added as the decor's last child, so only the topmost child is
        // checked. The loop taps at most five, stopping once the top child is no longer a
        // MaskView.
        waitFor(() -> decor.getChildAt(decor.getChildCount() - 1).getClass().getSimpleName().equals("MaskView"));
        for (int i = 0; i < 5 && decor.getChildAt(decor.getChildCount() - 1).getClass().getSimpleName().equals("MaskView"); i++) {
            decor.getChildAt(decor.getChildCount() - 1).performClick();
            // Moves the looper clock one second so anything each hint posts with a delay comes
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        PDFView view = reader.getBinding().pdfView;
        AnnotationMenu bar = reader.getBinding().pdfAnnotationMenu.pdfAnnotateMenu;
        // Tool buttons are found by the AnnotationType tag each one carries.
        bar.findViewWithTag(AnnotationType.pencil).performClick();
        // Coordinates are in PDFView's own space because drag dispatches straight to the view; the
        // 40 px margins keep the stroke inside it.
        drag(view, 40, view.getHeight() * 0.3f, view.getWidth() - 40, view.getHeight() * 0.45f);
        bar.findViewWithTag(AnnotationType.areaHighlight).performClick();
        drag(view, 40, view.getHeight() * 0.6f, view.getWidth() / 2f, view.getHeight() * 0.8f);
        // Waits until the native document exists and the current page's annotation list is
        // non-empty, so at least one stroke was stored.
        waitFor(() -> view.pdfDocument.getNativeDocument() != null && !PDFAnnotationTool.getInstance().getAllAnnotationByAnnotationList(
                PDFCoreTool.getInstance().getAnnotationList(view.pdfDocument.getNativeDocument(), view.getCurrentPage())).isEmpty());
        // Two seconds of real time and looper time so background rendering can catch up before the
        // capture.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        save(reader, "7-reader-annotated");

        // Home's Edit tile: the file browser, a PDF made for the purpose opened in edit mode; a
        // paragraph's words and size changed, a paragraph added, a picked picture inserted
        // on a phone-sized window, as the edit tests tap it
        org.robolectric.RuntimeEnvironment.setQualifiers("w1080dp-h1920dp");
        File letter = EditPdfTest.textPdf("edit-sample.pdf");
        // fileStartPath opens the browser at the folder that holds the new file, so its row is on
        // the first screen.
        FileListActivity files = FileListActivityTest.open(FileListActivityTest.editFromHome().putExtra("fileStartPath", letter.getParent()));
        View row = FileListActivityTest.row(letter.getName());
        save(files, "8-edit-file-list");
        FileListActivityTest.pause();
        row.performClick();
        PDFActivity editor = (PDFActivity) start(next(files));
        PDFView page = editor.getBinding().pdfView;
        // the reader's first-use guides are tapped away; then it enters edit mode
        waitFor(() -> {
            View mask = FileListActivityTest.find(editor.getWindow().getDecorView(), v -> v.getClass().getSimpleName().equals("MaskView"));
            if (mask != null) {
                mask.performClick();
            }
            return page.getPdfMode() == PdfMode.EditText && page.pageRenderer.getPart(0) != null;
        });
        save(editor, "8-edit-mode");
        // Page point 100,704 is converted to screen space by onScreen. The tap opens a popup whose
        // Edit item lets text be committed through the view's input connection.
        EditPdfTest.tap(page, EditPdfTest.onScreen(page, 100, 704));
        EditPdfTest.clickInPopup(R.id.tv_edit);
        EditPdfTest.keyboard(page).commitText(" again", 1);
        EditPdfTest.setSizeInPanel(editor, 24);
        FileListActivityTest.pause();
        // The add-text button followed by a tap at page point 72,300 places a new paragraph that
        // receives the committed text.
        editor.findViewById(R.id.pdf_edit_text_add_).performClick();
        EditPdfTest.tap(page, EditPdfTest.onScreen(page, 72, 300));
        EditPdfTest.keyboard(page).commitText("Added text", 1);
        editor.findViewById(R.id.pdf_edit_image).performClick();
        EditPdfTest.addPictureFromGallery(editor, EditPdfTest.redPicture(context.getCacheDir()));
        // The inserted picture counts as placed once PdfImageEditor holds a non-empty selection
        // rectangle.
        waitFor(() -> PdfImageEditor.getInstance().selectRect != null && !PdfImageEditor.getInstance().selectRect.isEmpty());
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        save(editor, "9-edited-page");
        // Back leaves edit mode (the page in full), Back again offers to save; the file is read back
        editor.onBackPressed();
        waitFor(() -> page.getPdfMode() == PdfMode.Common);
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        save(editor, "10-edited-page-read");
        editor.onBackPressed();
        // The save choice is found by id in the editor's window; the activity finishing marks the
        // write as done.
        View saveButton = FileListActivityTest.find(editor.getWindow().getDecorView(), v -> v.getId() == R.id.rl_save_one);
        saveButton.performClick();
        waitFor(editor::isFinishing);
        // Reloading with PDFBox shows what was really written: the text with line breaks replaced
        // by |, and page 0's XObject names, where an inserted image would be listed.
        try (PDDocument saved = PDDocument.load(letter)) {
            System.out.println("[launcher] saved " + letter.getName() + ": " + new org.apache.pdfbox.text.PDFTextStripper().getText(saved).replace('\n', '|')
                    + " images: " + saved.getPage(0).getResources().getXObjectNames());
        }
    }

    /** A finger drag on the view, in steps (the tools work in the background). */
    private static void drag(View view, float x1, float y1, float x2, float y2) throws InterruptedException {
        // One down time for all eleven events makes them a single gesture: DOWN at step 0, MOVE at
        // steps 1 to 9 and UP at step 10, each step 10% further along the line.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0);
            // Sent to the view itself instead of through the window, so coordinates are the view's
            // own and overlays are bypassed.
            view.dispatchTouchEvent(event);
            event.recycle();
            // A real pause and an idle per step let the tools' background work keep up with the
            // stroke.
            Thread.sleep(15);
            idle();
        }
    }

    private static File makePdf(File file) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            // Three A4 pages, each with a filled rectangle and a bold title. The fill colour
            // varies by page: page 1 is 0.2, 0.4, 0.75 and page 3 is 0.6, 0.4, 0.25.
            for (int i = 1; i <= 3; i++) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.setNonStrokingColor(0.2f * i, 0.4f, 1f - 0.25f * i);
                    cs.addRect(60, 420, 475, 360);
                    cs.fill();
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA_BOLD, 40);
                    cs.newLineAtOffset(60, 340);
                    cs.showText("Sample page " + i + " of 3");
                    cs.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** Opens the reader with the intent and waits until its page in view is drawn. */
    private static PDFActivity read(Intent intent) throws Exception {
        // setClass replaces any component the intent had, so both a foreign VIEW intent and Home's
        // intent open the reader.
        intent.setClass(RuntimeEnvironment.getApplication(), PDFActivity.class);
        PDFActivity reader = (PDFActivity) start(intent);
        PDFView view = reader.getBinding().pdfView;
        // A loaded document alone is not enough for a picture; the current page's rendered part
        // must exist too.
        waitFor(() -> reader.isDocumentLoaded() && view.pageRenderer.getPart(view.getCurrentPage()) != null);
        return reader;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 20 ms looper time and a 10 ms sleep, at least 10 s of real time.
        // The condition is checked again after the loop, so one that turns true in the last round
        // still passes.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the screen did not get ready");
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed with its window shown.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("[launcher] started " + type.getSimpleName());
        return activity;
    }

    private static Intent next(Activity from) {
        // Each call removes the oldest started intent from the shadow's queue, so one started
        // screen can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Uses the decor's current size, so the window must already be laid out, as setup() leaves
        // it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File(out, name + ".png");
        try (OutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[launcher] wrote " + png.getPath());
    }
}
