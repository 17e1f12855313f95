/*
 * Robolectric tests of the home screen's recent-file list. Each test writes real one-page PDFs
 * with PDFBox and records them through the recent-file DAO before starting the main activity.
 * home() then waits for the expected row count and forces a fixed layout. pick() opens the first
 * row's menu and clicks an entry, and answer() confirms the question that follows; both idle the
 * main looper so posted work runs before the assertions. The print test installs a PrintManager
 * shadow whose static fields hand the job name and adapter back to the test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.room.PDFDocumentDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home's recent files: each row shows the file's name, and its menu renames, deletes, shares, prints and removes it. */
public class HomeFragmentTest extends BackendTestBase {

    /**
     * Set by home() and read by answer() and several tests, so home() has to run before either.
     */
    private MainActivity main;

    /** A one-page PDF on the device, opened once (so in the recent list). */
    private File openedPdf(String name) throws IOException {
        File file = new File(AppFilePaths.getCreateDir(), name);
        // mkdirs covers the case where the create directory does not exist yet.
        file.getParentFile().mkdirs();
        // try-with-resources closes the PDFBox document after the save, so the file is complete
        // before its length is read below.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(file);
        }
        RecentFile recent = new RecentFile();
        recent.setFilePath(file.getAbsolutePath());
        recent.setFileName(file.getName());
        // The size is stored as the decimal text of the byte count, read after the save so it
        // matches the file on disk.
        recent.setFileSize(String.valueOf(file.length()));
        recent.setOpenTime(System.currentTimeMillis());
        // Recording the file as opened is what puts it in the list whose rows home() counts.
        dao().insert(recent);
        return file;
    }

    /** The database outlives a test; the files of earlier tests are still on disk too. */
    @Before
    public void forgetEarlierFiles() {
        // blockingFirst reads the table's contents once, so deleting by path inside the loop works
        // through an already-read list.
        for (RecentFile recent : dao().getAll().blockingFirst()) {
            dao().deleteByPath(recent.getFilePath());
        }
    }

    private RecentFileDao dao() {
        // Each call asks the app's database singleton for the DAO, so every helper and test uses
        // the same table.
        return PDFDocumentDatabase.getInstance(app).recentFileDao();
    }

    /** Home, its recent list laid out once it shows the rows. */
    private RecyclerView home(int rows) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The count is polled rather than read once, because rows may reach the adapter after
        // setup returns; a wrong rows value keeps waitFor polling.
        waitFor("the recent files", () -> list.getAdapter().getItemCount() == rows);
        // Without an explicit measure and layout, no row views exist as children, so names() and
        // getChildAt would find nothing.
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        // Exact 1080 by 1920 pixel bounds give the list room to lay out the one or two rows these
        // tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Reads only the laid-out child views, so it reflects what is on screen rather than the
     * adapter's data; call layOut after any change first.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Opens the first row's menu and picks the entry. */
    private void pick(RecyclerView list, int entry) {
        // Always the first child, which is the only row in the tests that use this.
        list.getChildAt(0).findViewById(R.id.ivMore).performClick();
        // Idling runs the posted work that shows the menu, before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The most recently created dialog is taken to be the menu just opened.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the control of the question in front (a window of its own, else DialogX's in the screen's) that shows this text. */
    private void answer(int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog window is searched first; otherwise the activity's own window, where
        // in-screen questions are drawn.
        View front = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : main.getWindow().getDecorView();
        // Matches by visible text, not id, so any shown TextView whose text equals the resource
        // string qualifies; isShown skips hidden copies.
        View button = find(front, v -> v instanceof TextView && v.isShown()
                && app.getString(text).contentEquals(((TextView) v).getText()));
        // The resource text doubles as the failure message, naming the button that was not found.
        assertNotNull(app.getString(text), button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsShowTheNameAndFilesGoneFromDiskLeaveOnRefresh() throws IOException {
        File report = openedPdf("report.pdf");
        File gone = openedPdf("gone.pdf");
        RecyclerView list = home(2);
        assertTrue(names(list).contains("report.pdf"));

        // Only the file is removed; its recent record stays, so the row can only vanish through
        // the refresh.
        assertTrue(gone.delete());
        // The fragment is found by a tag equal to its simple class name, and its binding is cast
        // to reach the refresh layout.
        HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        ((com.rendalix.afspdf.databinding.FragmentHomeBinding) fragment.binding).refreshLayout.autoRefresh();
        // Two rows become one once the refresh has dropped the missing file.
        waitFor("the refreshed list", () -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals(List.of(report.getName()), names(list));
    }

    /** A finger's sweep leftwards across the view, in steps. */
    private static void swipe(View view) {
        // All six events share one down time, as the events of a single gesture do.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            // Step 0 is the down, step 5 the up, and steps 1 to 4 are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x starts at 80% of the width and falls 100 pixels a step; on a 1000-pixel row that
            // is 800, 700 and so on to 300, at a constant mid-height y.
            finger(view, action, view.getWidth() * 0.8f - i * 100, view.getHeight() / 2f, down);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapOpensARowInTheReaderAndASwipeDoesNot() throws IOException {
        File report = openedPdf("report.pdf");
        View row = laidOut(home(1).getChildAt(0));
        // The swipe comes first and must start nothing, so any activity started afterwards can
        // only come from the tap.
        swipe(row);
        assertNull(shadowOf(main).getNextStartedActivity());

        touch(row);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
        // The reader gets the file's absolute path under the extra key PDF.
        assertEquals(report.getAbsolutePath(), reader.getStringExtra("PDF"));
    }

    @Test
    public void renameRenamesTheFileAndItsRow() throws IOException {
        File report = openedPdf("report.pdf");
        RecyclerView list = home(1);
        pick(list, R.id.llRename);
        // The rename field is searched for in the activity's window, not a dialog window.
        EditText input = (EditText) find(main.getWindow().getDecorView(), v -> v instanceof EditText && v.isShown());
        // The field shows the name without .pdf, and the extension is added back on confirm, as
        // summary.pdf below shows.
        assertEquals("report", input.getText().toString());
        input.setText("summary");
        answer(R.string.confirm);

        File summary = new File(report.getParentFile(), "summary.pdf");
        assertTrue(summary.isFile());
        assertFalse(report.exists());
        // Laid out again so the rebound row's new name is read.
        layOut(list);
        assertEquals(List.of("summary.pdf"), names(list));
        // The record follows the rename asynchronously, so it is polled for under the new path.
        waitFor("the recent record to follow", () -> dao().get(summary.getAbsolutePath()) != null);
    }

    @Test
    public void deleteDeletesTheFileAndItsRow() throws IOException {
        File report = openedPdf("report.pdf");
        RecyclerView list = home(1);
        pick(list, R.id.llDelete);
        answer(R.string.confirm);

        assertFalse(report.exists());
        assertEquals(app.getString(R.string.common_delete_success), ShadowToast.getTextOfLatestToast());
        // The adapter count drops at once, while the record's removal is polled below.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor("the recent record to go", () -> dao().get(report.getAbsolutePath()) == null);
    }

    @Test
    public void removeFromRecentKeepsTheFile() throws IOException {
        File report = openedPdf("report.pdf");
        RecyclerView list = home(1);
        pick(list, R.id.llRemoveFromRecent);
        answer(R.string.confirm);

        // Unlike delete, the file stays on disk; only the row and its record go.
        assertTrue(report.isFile());
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor("the recent record to go", () -> dao().get(report.getAbsolutePath()) == null);
    }

    @Test
    public void shareSendsTheFile() throws IOException {
        File report = openedPdf("report.pdf");
        RecyclerView list = home(1);
        pick(list, R.id.llShare);
        // The share sheet's files entry is in the activity's window, not a dialog.
        main.getWindow().getDecorView().findViewById(R.id.ll_share_files).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a URI, so only its ending is compared with the file name.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(report.getName()));
    }

    /** The print service: takes the job; the test then has its adapter write the document. */
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Static because Robolectric creates the shadow instance itself, so the test reads the
         * captured values through the class.
         */
        static String job;
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            job = name;
            document = adapter;
            // No real job is created; the caller gets null back.
            return null;
        }
    }

    @Test
    @Config(shadows = PrintService.class)
    public void printHandsTheFileToThePrintService() throws IOException {
        File report = openedPdf("report.pdf");
        RecyclerView list = home(1);
        pick(list, R.id.llPrint);
        // The print job is named after the file.
        assertEquals("report.pdf", PrintService.job);

        // The adapter's output goes to this cache file so it can be compared byte for byte.
        File printed = new File(app.getCacheDir(), "printed.pdf");
        // A one-element array, so the anonymous callback can set a flag the test reads.
        boolean[] finished = new boolean[1];
        try (ParcelFileDescriptor out = ParcelFileDescriptor.open(printed,
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE)) {
            // onWrite is called directly on the test thread; the assertion after the try block
            // relies on it reporting completion before it returns.
            PrintService.document.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            finished[0] = true;
                        }
                    });
        }
        assertTrue(finished[0]);
        // Equal bytes mean the adapter passes the stored PDF through unchanged.
        assertArrayEquals(Files.readAllBytes(report.toPath()), Files.readAllBytes(printed.toPath()));
    }
}
