/*
 * Drives PDFActivity with Robolectric as a user would. makePdf writes three solid pages, red,
 * green and blue, and open starts the activity on an intent and keeps its controller. waitForPages
 * holds until the page in view is rendered, so colourInTheMiddle can tell which page shows from
 * the pixel at the view's centre. The touch, drag and tap helpers send MotionEvents and advance
 * the paused main looper by set amounts, because that timing decides whether a gesture counts as a
 * tap, a double tap or a fling. Each test opens a file a different way, then checks the drawn
 * page, the index text, the recent-file record, or the dialogs and toasts shown.
 */
package com.rendalix.afspdf.module.pdf.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.cloud.bean.CloudFileListReq;
import com.rendalix.afspdf.room.PDFDocumentDatabase;
import unnamed.RecentFile;
import com.rendalix.pdf.view.PDFView;
import com.rendalix.pdf.view.otherview.seekbar.PDFSeekBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.pdf.pdf.search.SearchLayout;
import com.rendalix.afspdf.module.user.guide.UserGuideActivity;

import unnamed.AppFilePaths;
import unnamed.GuideState;
import unnamed.PdfMode;

/**
 * The reading job of PDFActivity, from the screen: PDFs made here with PDFBox, opened the ways the
 * app is asked to open them, drawn by the engine's stand-in and checked by their pixels.
 */
public class PDFActivityTest extends BackendTestBase {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so the PDFs written here
     * never meet across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Page colours: page 1 red, page 2 green, page 3 blue (each page filled edge to edge). */
    private static final int[] PAGE_COLOURS = {Color.RED, Color.GREEN, Color.BLUE};

    @Before
    public void guidesSeen() {
        // the first-use guides would cover the screen
        GuideState.setShown();
    }

    /**
     * Writes one A4 page per entry of PAGE_COLOURS, in order, so page index i is always filled
     * with PAGE_COLOURS[i]. The tests rely on this to map a drawn colour back to a page index; the
     * file given is overwritten and returned for chaining.
     */
    static File makePdf(File file, String password) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (int colour : PAGE_COLOURS) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    // Android packs channels as 0 to 255 while PDFBox takes 0 to 1 floats:
                    // Color.GREEN gives 0/255, 255/255, 0/255, which is (0, 1, 0).
                    cs.setNonStrokingColor(Color.red(colour) / 255f, Color.green(colour) / 255f, Color.blue(colour) / 255f);
                    // The rectangle starts at the page origin and spans its full size, so whatever
                    // point of the page sits under the view's centre carries the page colour.
                    cs.addRect(0, 0, PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight());
                    cs.fill();
                }
            }
            // A null password leaves the file unencrypted; otherwise the given password becomes
            // the user password, which is what the reader must be told to open it.
            if (password != null) {
                doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            // Saving comes after protect so the written bytes are encrypted; try-with-resources
            // closes the document even when saving throws.
            doc.save(file);
        }
        return file;
    }


    /**
     * Controller of the activity opened last, replaced by each open; tests pause, stop and destroy
     * through it, and that is when the reader stores the page reached.
     */
    private ActivityController<PDFActivity> controller;

    /**
     * Retargets the intent at PDFActivity whatever it named before; setup takes the activity
     * through create, start, resume and visible before it is returned.
     */
    private PDFActivity open(Intent intent) {
        intent.setClass(app, PDFActivity.class);
        controller = Robolectric.buildActivity(PDFActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The "PDF" extra holds a plain file path, the same key the home screen's recent list sends,
     * as the welcome-PDF test checks.
     */
    private static Intent byPath(File pdf) {
        return new Intent().putExtra("PDF", pdf.getPath());
    }

    static PDFView pdfView(PDFActivity activity) {
        return activity.getBinding().pdfView;
    }

    /** Waits until the document is open and the page in view is drawn. */
    static void waitForPages(PDFActivity activity) {
        PDFView view = pdfView(activity);
        // The document may still be loading when setup returns, so this waits on isDocumentLoaded
        // rather than assuming it.
        waitUntil("the document to open", activity::isDocumentLoaded);
        // the bars animate in after loading and the view's layout settles with them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A null part means the current page is not rendered yet; reading colours before then
        // would sample an empty view.
        waitUntil("the page in view to be drawn", () -> view.pageRenderer.getPart(view.getCurrentPage()) != null);
    }

    /** The colour drawn on screen at the middle of the view. */
    private static int colourInTheMiddle(PDFView view) {
        // Draws the view into an off-screen bitmap of its own size, so the view must already be
        // laid out with non-zero width and height.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // The alpha byte is forced to 0xff so the result compares equal to opaque constants such
        // as Color.RED whatever alpha the pixel has.
        return screen.getPixel(view.getWidth() / 2, view.getHeight() / 2) | 0xff000000;
    }

    static void touch(View view, int action, float x, float y, long downTime) {
        // Every event of one gesture shares downTime so the view reads them as one stream; the
        // event time is now and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger drag from (x, y) by dy, in steps. */
    private static void drag(View view, float x, float y, float dy) {
        // Ten moves, each after 16 ms of looper time, spread the distance evenly: with dy = -900
        // the finger passes y - 90, y - 180, and so on to y - 900.
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, down);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(view, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, down);
        }
        // held still before letting go, so the drag does not become a fling
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(view, MotionEvent.ACTION_MOVE, x, y + dy, down);
        touch(view, MotionEvent.ACTION_UP, x, y + dy, down);
        settle();
    }

    /** A tap, confirmed as single once the double-tap time has passed. */
    static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        // 50 ms between down and up keeps the press short enough to be a tap; the 400 ms after the
        // up outlasts the double-tap timeout, so the single-tap handling has run before the caller
        // checks anything.
        touch(view, MotionEvent.ACTION_DOWN, x, y, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        touch(view, MotionEvent.ACTION_UP, x, y, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static boolean fullScreen(PDFActivity activity) {
        // Reads the fullscreen flag from the decor view; a single tap on the page toggles it.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
    }

    /** Whether a dialog (the "Loading PDF…" note) is left over the reader. */
    private static boolean loadingNoteShown() {
        // Any dialog still showing counts, so this also reports a dialog other than the loading
        // note.
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }

    private RecentFile recent(File pdf) {
        // Recent files are looked up by path; null means the file was never recorded.
        return PDFDocumentDatabase.getInstance(app).recentFileDao().get(pdf.getPath());
    }

    private static void chooseMenu(PDFActivity activity, int id) {
        // double-tap guard of the screen's buttons and menu
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The item is handed straight to onOptionsItemSelected with only its id, so the overflow
        // menu never has to be opened; settle then lets the view apply the chosen mode.
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        settle();
    }

    @Test
    public void readsAPdfGivenByPath() throws IOException {
        // Unencrypted, so no password dialog appears.
        File pdf = makePdf(tmp.newFile("three.pdf"), null);
        PDFActivity activity = open(byPath(pdf));
        waitForPages(activity);
        PDFView view = pdfView(activity);

        // page 1 is on screen, the index says so, and the file is now a recent one
        assertEquals(3, view.getPageCount());
        assertEquals(Color.RED, colourInTheMiddle(view));
        // The index shows the 1-based page number over the page count.
        assertEquals("1 / 3", activity.getBinding().pdfPageIndex.getText().toString());
        RecentFile recent = recent(pdf);
        assertNotNull(recent);
        assertEquals("three.pdf", recent.getName());

        // a drag up by a page and a bit shows page 2; index and seek bar follow
        float pageHeight = view.pdfDocument.getPageSize(0).getHeight();
        // (a drag while the view still settles after opening can go unanswered: drag again then)
        for (int i = 0; i < 3 && view.getCurrentPage() == 0; i++) {
            // Starting 10 px above the bottom edge and moving up by one page height plus 20 px
            // scrolls past the whole of page 1.
            drag(view, view.getWidth() / 2f, view.getHeight() - 10, -(pageHeight + 20));
            // Settles for up to 3 s of wall-clock time, leaving early once the page changes; the
            // outer loop repeats the drag at most three times.
            for (long end = System.currentTimeMillis() + 3000; view.getCurrentPage() == 0 && System.currentTimeMillis() < end; ) {
                settle();
            }
        }
        // getCurrentPage is zero-based: 1 is the second page, shown as "2 / 3".
        waitUntil("page 2 to be in view and drawn", () -> view.getCurrentPage() == 1 && view.pageRenderer.getPart(1) != null);
        assertEquals(Color.GREEN, colourInTheMiddle(view));
        assertEquals("2 / 3", activity.getBinding().pdfPageIndex.getText().toString());
        PDFSeekBar seekBar = (PDFSeekBar) view.getSeekBarHandle();
        // The seek bar handle's first child shows the 1-based page number.
        assertEquals("2", ((TextView) seekBar.getChildAt(0)).getText().toString());
        // The handle sits at the top on page 1; a y above 0 shows it moved down as the page
        // advanced.
        assertTrue(seekBar.getY() > 0);

        // a double tap zooms in; the page is still drawn
        float zoomBefore = view.getZoom();
        // Two down-up pairs 100 ms apart, well within the double-tap window, make a double tap;
        // the 1 s afterwards lets the zoom animation finish.
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, down);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, down);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle();
        assertTrue("zoomed in: " + view.getZoom(), view.getZoom() > zoomBefore);
        // The zoom centres on the middle, so page 2 is still under the sampled pixel.
        assertEquals(Color.GREEN, colourInTheMiddle(view));

        // a tap hides the system bars, a second one brings them back
        assertFalse(fullScreen(activity));
        // tap waits out the double-tap time, so these two calls stay single taps and do not zoom.
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        assertTrue(fullScreen(activity));
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        assertFalse(fullScreen(activity));

        // the menu's reading modes: pages side by side, one at a time, and back
        chooseMenu(activity, R.id.horizontal_cont);
        assertFalse(view.isSwipeVertical());
        assertFalse(view.isPageFling());
        waitUntil("the page to be drawn side by side", () -> view.pageRenderer.getPart(view.getCurrentPage()) != null);
        assertEquals(PAGE_COLOURS[view.getCurrentPage()], colourInTheMiddle(view));
        // The slide modes keep the scroll direction of their name and turn page fling on.
        chooseMenu(activity, R.id.horizontal_slide);
        assertFalse(view.isSwipeVertical());
        assertTrue(view.isPageFling());
        chooseMenu(activity, R.id.vertical_slide);
        assertTrue(view.isSwipeVertical());
        assertTrue(view.isPageFling());
        chooseMenu(activity, R.id.vertical_cont);
        assertTrue(view.isSwipeVertical());
        assertFalse(view.isPageFling());
        waitUntil("the page in view to be drawn again", () -> view.pageRenderer.getPart(view.getCurrentPage()) != null);
        assertEquals(PAGE_COLOURS[view.getCurrentPage()], colourInTheMiddle(view));

        // leaving keeps the page; opening the file again starts there
        int lastPage = view.getCurrentPage();
        // Restoring must be told apart from a fresh start on page 1, so the page kept has to be a
        // later one.
        assertTrue(lastPage > 0);
        // Destroying the activity is what writes the page reached into the recent-file entry.
        controller.pause().stop().destroy();
        assertEquals(lastPage, recent(pdf).getLastPage());
        PDFActivity again = open(byPath(pdf));
        waitForPages(again);
        assertEquals(lastPage, pdfView(again).getCurrentPage());
        assertEquals(PAGE_COLOURS[lastPage], colourInTheMiddle(pdfView(again)));
    }

    @Test
    public void leavingACloudFileTellsTheCloudThePageReached() throws IOException {
        // A new account per run keeps this test's cloud list apart from any other test's.
        String email = newEmail();
        createAccount(email, PASSWORD);
        logIn(email, PASSWORD);
        File pdf = makePdf(tmp.newFile("cloud.pdf"), null);
        // Registers the local PDF as a cloud file of that account with its byte length and 3
        // pages; the returned id identifies it.
        String fileId = server().addCloudFile(email, "cloud.pdf", pdf.length(), 3);
        // The pdf_read_param extra carries the cloud file id, which links this reading to the
        // cloud entry.
        PDFActivity activity = open(byPath(pdf).putExtra("pdf_read_param", new PDFActivity.PdfReadParam(fileId, "", 0, 1f)));
        waitForPages(activity);
        PDFView view = pdfView(activity);
        for (int i = 0; i < 3 && view.getCurrentPage() == 0; i++) {
            drag(view, view.getWidth() / 2f, view.getHeight() - 10, -(view.pdfDocument.getPageSize(0).getHeight() + 20));
            settle();
        }
        waitUntil("page 2", () -> view.getCurrentPage() == 1);

        controller.pause().stop().destroy();
        // Lists the cloud files and waits for the entry with this id to report current_page 1, the
        // same zero-based index getCurrentPage gave for page 2.
        waitUntil("the page in the cloud", () -> api().getDirectoryChildren(new CloudFileListReq("", 1, "", 1, 100).toMap())
                .blockingFirst().data.file_list.stream().anyMatch(f -> f.file_id.equals(fileId) && f.current_page == 1));
    }

    @Test
    public void opensTheGuidesWelcomePdfFromHomesRecentList() {
        // The guide activity is built before the home screen and kept until the test ends, when it
        // is finished.
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recents = main.findViewById(R.id.recyclerView);
        waitUntil("the welcome PDF in the recent list", () -> {
            // The list is measured and laid out by hand at 1080 x 1920 on every poll, because
            // RecyclerView only creates row views during layout; no children means nothing is
            // listed yet.
            recents.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recents.layout(0, 0, 1080, 1920);
            return recents.getChildCount() > 0;
        });
        recents.getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // back and opened here.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppFilePaths.getWelcomePath(), next.getStringExtra("PDF"));

        PDFActivity activity = open(next);
        waitForPages(activity);
        assertTrue(pdfView(activity).getPageCount() > 0);
        assertFalse(loadingNoteShown());
        guide.finish();
    }

    /**
     * Answers content://test.files/<name> with <name> as the display name; the bytes are the
     * registered input stream (a file descriptor of a host file is not available here).
     */
    public static class FileProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PDF.
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives null, and delete and update change 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Uri contentUri(String name, File pdf) {
        // The authority test.files must match the one FileProvider is created under in
        // opensWhatOtherAppsHandOver.
        Uri uri = Uri.parse("content://test.files/" + name);
        // Each open of the URI gets a new stream over the same file, so the reader may open it
        // more than once; a missing file fails the test, since the supplier cannot throw a checked
        // exception.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(pdf);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        // Grants the app read access to the URI, as an app handing it over would.
        app.grantUriPermission(app.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }

    /** Opens the intent, checks page 1 is drawn and the file became a recent one; gives the path opened. */
    private String assertShowsPage1(Intent intent) {
        PDFActivity activity = open(intent);
        waitForPages(activity);
        assertEquals(3, pdfView(activity).getPageCount());
        assertEquals(Color.RED, colourInTheMiddle(pdfView(activity)));
        assertFalse(loadingNoteShown());
        assertNotNull(activity.getPdfPath());
        assertNotNull(PDFDocumentDatabase.getInstance(app).recentFileDao().get(activity.getPdfPath()));
        // The activity is closed before returning, so each call starts on a fresh one and the
        // controller is free for the next open.
        controller.pause().stop().destroy();
        return activity.getPdfPath();
    }

    @Test
    public void opensWhatOtherAppsHandOver() throws IOException {
        File pdf = makePdf(tmp.newFile("shared.pdf"), null);
        // a file URI
        assertShowsPage1(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf"));

        // a content URI: the PDF is copied into the app's storage under its own name
        Robolectric.buildContentProvider(FileProvider.class).create("test.files");
        // The copy keeps the name answered by the provider's query, and an equal length shows
        // every byte arrived.
        String copied = assertShowsPage1(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(contentUri("viewed.pdf", pdf), "application/pdf"));
        assertEquals("viewed.pdf", new File(copied).getName());
        assertTrue(new File(copied).length() == pdf.length());

        // shared to the app
        copied = assertShowsPage1(new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, contentUri("sent.pdf", pdf)));
        // Shared files go through the same copy and keep their display name too.
        assertEquals("sent.pdf", new File(copied).getName());
    }

    /** The password dialog (DialogX, drawn into the screen's window): its field and buttons. */
    static final class PasswordDialogs {
        /** Waits for a password field other than the one given, and returns it. */
        static EditText waitForField(PDFActivity activity, EditText previous) {
            // Requiring a field other than previous means a re-shown dialog is found rather than
            // the old one still attached.
            waitUntil("the password dialog", () -> field(activity) != null && field(activity) != previous);
            return field(activity);
        }

        static EditText field(PDFActivity activity) {
            List<View> found = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), found);
            // When several password fields are attached, the one met last in a depth-first walk of
            // the window is returned.
            return found.isEmpty() ? null : (EditText) found.get(found.size() - 1);
        }

        private static void collect(View view, List<View> found) {
            // Only attached views count, so the field of a dismissed dialog is ignored.
            if (view.getId() == R.id.et_input && view.isAttachedToWindow()) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), found);
                }
            }
        }

        static void enter(EditText field, String password) {
            field.setText(password);
            ((View) field.getParent()).findViewById(R.id.tv_confirm).performClick();
            settle();
        }
    }

    @Test
    public void asksForThePasswordOfAnEncryptedPdf() throws IOException {
        // "secret" is the user password the dialog must receive.
        File pdf = makePdf(tmp.newFile("locked.pdf"), "secret");
        PDFActivity activity = open(byPath(pdf));
        settle();
        // After settling, the encrypted file is still not loaded: it waits at the password prompt.
        assertFalse(activity.isDocumentLoaded());
        EditText field = PasswordDialogs.waitForField(activity, null);

        // empty: asked to type one, the dialog stays
        PasswordDialogs.enter(field, "  ");
        // Blank input counts as empty: a toast asks for a password and the same field stays
        // attached.
        assertEquals(app.getString(R.string.afs_document_input_password), ShadowToast.getTextOfLatestToast());
        assertTrue(field.isAttachedToWindow());

        // wrong: told so, and asked again with the last try filled in
        PasswordDialogs.enter(field, "guess");
        // A wrong password brings up a new dialog, holding the last try.
        EditText again = PasswordDialogs.waitForField(activity, field);
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertEquals("guess", again.getText().toString());
        assertFalse(activity.isDocumentLoaded());

        // right: the pages open
        PasswordDialogs.enter(again, "secret");
        // With the right password loading goes on as for an open file.
        waitForPages(activity);
        assertEquals(3, pdfView(activity).getPageCount());
        assertEquals(Color.RED, colourInTheMiddle(pdfView(activity)));
        assertFalse(loadingNoteShown());
    }

    @Test
    public void theBottomMenuTurnsToAnnotatingAndToEditing() throws IOException {
        PDFActivity activity = open(byPath(AnnotateTest.makeTextPdf(tmp.newFile("edit.pdf"))));
        waitForPages(activity);
        // The annotate entry of the bottom menu switches the view to PdfMode.Anno.
        touch(laidOut(activity.findViewById(R.id.menu_pdf_annote)));
        assertEquals(PdfMode.Anno, pdfView(activity).getPdfMode());
        // Back leaves annotating, and the menu is back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.onBackPressed();
        settle();
        assertEquals(PdfMode.Common, pdfView(activity).getPdfMode());
        // The other bottom-menu entry leads to PdfMode.EditText.
        touch(laidOut(activity.findViewById(R.id.menu_pdf_b)));
        assertEquals(PdfMode.EditText, pdfView(activity).getPdfMode());
    }

    @Test
    public void theSearchBarsButtonsActAndThePageTakesTapsWhileItIsOpen() throws IOException {
        PDFActivity activity = open(byPath(AnnotateTest.makeTextPdf(tmp.newFile("search.pdf"))));
        waitForPages(activity);
        PDFView view = pdfView(activity);
        View bar = activity.findViewById(R.id.search_layout);
        // The toolbar's search button shows the search bar.
        touch(laidOut(activity.findViewById(R.id.pdf_toolbar_search)));
        assertTrue(bar.isShown());

        // a word on every page: the next hit is on page 2
        EditText word = bar.findViewById(R.id.et_search);
        word.setText("fox");
        touch(laidOut(bar.findViewById(R.id.tv_search)));
        // One hit per page gives three hits for the three pages; the next button then moves from
        // page 1 to page 2, index 1.
        waitUntil("the hits", () -> ((SearchLayout) bar).getHits().size() == 3);
        touch(laidOut(bar.findViewById(R.id.iv_next)));
        waitUntil("page 2", () -> view.getCurrentPage() == 1);

        // no hits: a tap on the page hides the system bars
        word.setText("nowhere");
        touch(laidOut(bar.findViewById(R.id.tv_search)));
        waitUntil("no hits", () -> ((SearchLayout) bar).getHits().isEmpty());
        // With the bar still open and no hits, a tap on the page must still reach the view and
        // toggle fullscreen; the 400 ms that follow let the double-tap window pass.
        touch(laidOut(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(fullScreen(activity));

        // The close button hides the bar again.
        touch(laidOut(bar.findViewById(R.id.iv_close)));
        assertFalse(bar.isShown());
    }

    @Test
    public void saysWhatIsWrongWithAFileItCannotOpen() throws IOException {
        // no such file
        PDFActivity missing = open(byPath(new File(tmp.getRoot(), "gone.pdf")));
        // A missing path is reported with a toast and the activity finishes itself without loading
        // anything.
        settle();
        assertEquals(app.getString(R.string.file_not_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
        assertFalse(missing.isDocumentLoaded());

        // not a PDF
        File text = tmp.newFile("notes.pdf");
        // Plain text under a .pdf name, so only parsing can reject it.
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("just some text, no PDF here".getBytes());
        }
        PDFActivity broken = open(byPath(text));
        // This failure is reported later than the missing-file check, so the test waits for its
        // toast.
        waitUntil("the error", () -> app.getString(R.string.pdf_error_tip).equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertTrue(broken.isFinishing());
        assertFalse(broken.isDocumentLoaded());
        // A file that failed to open must not be added to the recent list.
        assertEquals(null, recent(text));
    }
}
