/*
 * Exercises LocalFileActivity, the file browser, under its own runner, with local waiting helpers
 * and only find taken from BackendTestBase. The "dir_path" extra picks what is listed: "root_dir"
 * gives the app's action folders, "all" gives PDFs from the app's folders and their sub-folders,
 * and any other value is a directory. Tests write small files into the folders AppFilePaths
 * returns, open the screen, wait for the adapter to fill, then force a layout so rows are bound.
 * They then use the row options sheet and confirm dialogs and check the files on disk, the rows,
 * the latest toast and the recent-file records.
 */
package com.rendalix.afspdf.module.document;

import static com.rendalix.afspdf.BackendTestBase.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.AppTestRunner;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.room.PDFDocumentDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppFilePaths;
import unnamed.PdfFileUtils;
import unnamed.RecentFile;
import unnamed.RecentFileAdapter;
import unnamed.StringRes;

/** The local files screen, reached from the Documents tab: listing, opening, renaming, deleting. */
@RunWith(AppTestRunner.class)
public class LocalFileActivityTest {

    /** Clicks a row of the Documents tab; the screen it starts. */
    private static Intent fromDocumentsTab(int rowId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.document).performClick();
        // Idling the main looper runs the work the tab switch posted, so the row inside the tab
        // can be found and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(rowId).performClick();
        // The Intent is returned unstarted so tests can check its extras before opening it
        // themselves.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalFileActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen in front: DialogX draws its dialogs into its window. */
    private static LocalFileActivity screen;

    private static LocalFileActivity open(Intent intent) {
        // Kept in the static field so dialogView can fall back to this window, where DialogX draws
        // its dialogs.
        screen = Robolectric.buildActivity(LocalFileActivity.class, intent).setup().get();
        return screen;
    }

    private static LocalFileActivity openFolder(String path) {
        // Builds the same extras the screen sends for a sub-folder, with the folder's last path
        // segment as the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalFileActivity.class)
                .putExtra("dir_path", path).putExtra("page_title", new File(path).getName());
        return open(intent);
    }

    private static File pdf(String dir, String name) throws IOException {
        File file = new File(dir, name);
        // Creates any missing parent folders. An existing file of that name is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a short header and end marker are written. These tests list, rename and delete
            // files but never parse them.
            out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds and idles the main looper each round, so results
        // posted from background work are delivered before the condition is checked.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_file);
    }

    private static List<CommonFileBean> rows(Activity activity) {
        // Reads the adapter's items directly, so it works before any row is laid out.
        return ((RecentFileAdapter) list(activity).getAdapter()).getItems();
    }

    /** The rows once the list has some, laid out so that they are bound. */
    private static RecyclerView awaitRows(Activity activity) throws InterruptedException {
        waitFor("the file list", () -> !rows(activity).isEmpty());
        RecyclerView rv = list(activity);
        // Robolectric does not lay views out on its own. Measuring exactly 1080 by 4000 and laying
        // out binds the rows, so their holders can be looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static List<String> shownNames(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Needs the layout done in awaitRows, otherwise the position has no bound holder.
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog in front: a window of its own (the options sheet), else DialogX's in the screen's. */
    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog window, such as the options sheet, takes priority. Otherwise the search
        // goes to the screen's own window.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    /** Clicks the control of the dialog in front that shows this text. */
    private static void clickInDialog(String text) {
        // contentEquals compares the shown characters, so styled text still matches the plain
        // label.
        View button = find(dialogView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no \"" + text + "\" in the dialog", button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the options of the row and picks one (the menu's row of that id). */
    private static void pickOption(RecyclerView rv, int position, int optionId) {
        // Each idle lets the options sheet open and then lets the chosen option's dialog appear.
        row(rv, position).findViewById(R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView().findViewById(optionId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void recordRecent(File file) {
        RecentFile recent = new RecentFile();
        recent.setFilePath(file.getAbsolutePath());
        recent.setFileName(file.getName());
        // The record is written straight to the database, so it exists before the rename or delete
        // it should follow.
        PDFDocumentDatabase.getInstance(RuntimeEnvironment.getApplication()).recentFileDao().insert(recent);
    }

    private static RecentFile recent(String path) {
        return PDFDocumentDatabase.getInstance(RuntimeEnvironment.getApplication()).recentFileDao().get(path);
    }

    @Test
    public void localFilesListsTheAppsFoldersAndOpensOne() throws Exception {
        Intent intent = fromDocumentsTab(R.id.rl_loacl_afs_file);
        assertEquals("root_dir", intent.getStringExtra("dir_path"));
        LocalFileActivity root = open(intent);
        assertEquals(StringRes.getString(R.string.document_local_files),
                ((TextView) root.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView rv = awaitRows(root);
        List<String> labels = new ArrayList<>();
        // The expected labels come in the order of the action keys, so the rows must follow that
        // order too.
        for (String key : PdfFileUtils.getActionKeys()) {
            labels.add(PdfFileUtils.getActionLabel(key));
        }
        assertEquals(labels, shownNames(rv));

        // The merge row is found by its key's index in the action list.
        int merge = PdfFileUtils.getActionKeys().indexOf("merge");
        row(rv, merge).findViewById(R.id.content).performClick();
        Intent next = shadowOf(root).getNextStartedActivity();
        assertEquals(LocalFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppFilePaths.getMergeDir(), next.getStringExtra("dir_path"));
        assertEquals(PdfFileUtils.getActionLabel("merge"), next.getStringExtra("page_title"));
        // Opening an action folder must create it first, so the next screen never gets a missing
        // directory.
        assertTrue("the folder is made before it opens", new File(AppFilePaths.getMergeDir()).isDirectory());
    }

    @Test
    public void anAppFolderListsItsPdfsAndSubFoldersAndOpensThem() throws Exception {
        File older = pdf(AppFilePaths.getMergeDir(), "older.pdf");
        // One file is dated a minute earlier. The list must show folders first, then files newest
        // first: batch, newer.pdf, older.pdf.
        older.setLastModified(System.currentTimeMillis() - 60_000);
        File newer = pdf(AppFilePaths.getMergeDir(), "newer.pdf");
        File folder = new File(AppFilePaths.getMergeDir(), "batch");
        folder.mkdirs();

        LocalFileActivity activity = openFolder(AppFilePaths.getMergeDir());
        RecyclerView rv = awaitRows(activity);
        assertEquals(List.of("batch", "newer.pdf", "older.pdf"), shownNames(rv));

        row(rv, 1).findViewById(R.id.content).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.rendalix.afspdf.module.pdf.pdf.PDFActivity", viewer.getComponent().getClassName());
        // The reader receives the path twice, as the "PDF" string and inside the parcelable
        // "file_bean".
        assertEquals(newer.getAbsolutePath(), viewer.getStringExtra("PDF"));
        assertEquals(newer.getAbsolutePath(), ((CommonFileBean) viewer.getParcelableExtra("file_bean")).filePath);

        row(rv, 0).findViewById(R.id.content).performClick();
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalFileActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals(folder.getAbsolutePath(), sub.getStringExtra("dir_path"));
        assertEquals("batch", sub.getStringExtra("page_title"));
    }

    @Test
    public void moreFilesListsEveryPdfOnTheDevice() throws Exception {
        pdf(AppFilePaths.getMergeDir(), "merged.pdf");
        // A PDF one level down in a sub-folder checks that the "all" listing looks below the top
        // folders.
        pdf(AppFilePaths.getSplitDir() + "/part", "part-1.pdf");
        File notes = new File(AppFilePaths.getCreateDir(), "notes.txt");
        notes.getParentFile().mkdirs();
        // A non-PDF file is created to show that only PDFs are listed.
        notes.createNewFile();

        Intent intent = fromDocumentsTab(R.id.rl_view_more_file);
        assertEquals("all", intent.getStringExtra("dir_path"));
        LocalFileActivity activity = open(intent);
        RecyclerView rv = awaitRows(activity);
        List<String> names = shownNames(rv);
        assertTrue(names.toString(), names.contains("merged.pdf"));
        assertTrue(names.toString(), names.contains("part-1.pdf"));
        assertFalse(names.toString(), names.contains("notes.txt"));
    }

    @Test
    public void renameRenamesTheFileItsRowAndItsRecentRecord() throws Exception {
        File report = pdf(AppFilePaths.getCreateDir(), "report.pdf");
        recordRecent(report);
        LocalFileActivity activity = openFolder(AppFilePaths.getCreateDir());
        RecyclerView rv = awaitRows(activity);

        pickOption(rv, 0, R.id.llRename);
        EditText input = (EditText) find(dialogView(), v -> v instanceof EditText);
        // The rename field starts with the name without its ".pdf" ending, and ".pdf" is added
        // back on confirm.
        assertEquals("report", input.getText().toString());
        input.setText("summary");
        clickInDialog(StringRes.getString(R.string.confirm));

        File summary = new File(AppFilePaths.getCreateDir(), "summary.pdf");
        assertTrue(summary.isFile());
        assertFalse(report.exists());
        assertEquals(StringRes.getString(R.string.common_rename_successed), ShadowToast.getTextOfLatestToast());
        // Laying out again rebinds the changed row, so it shows the new name.
        rv.layout(0, 0, 1080, 4000);
        assertEquals(List.of("summary.pdf"), shownNames(rv));
        assertEquals(summary.getAbsolutePath(), rows(activity).get(0).filePath);
        // The recent record moves to the new path outside the main thread, so the test waits. The
        // record under the old path must then be gone.
        waitFor("the recent record to follow", () -> recent(summary.getAbsolutePath()) != null);
        assertNull(recent(report.getAbsolutePath()));
    }

    @Test
    public void renameToANameInUseIsRefused() throws Exception {
        File report = pdf(AppFilePaths.getCreateDir(), "report.pdf");
        File taken = pdf(AppFilePaths.getCreateDir(), "taken.pdf");
        LocalFileActivity activity = openFolder(AppFilePaths.getCreateDir());
        RecyclerView rv = awaitRows(activity);
        // Both files are created within moments of each other, so their order is not fixed. The
        // report row's position is looked up instead.
        int at = rows(activity).get(0).fileName.equals("report.pdf") ? 0 : 1;

        pickOption(rv, at, R.id.llRename);
        ((EditText) find(dialogView(), v -> v instanceof EditText)).setText("taken");
        clickInDialog(StringRes.getString(R.string.confirm));

        assertEquals(StringRes.getString(R.string.str_tip_pdf_exist), ShadowToast.getTextOfLatestToast());
        // A refused rename leaves both files and the row unchanged.
        assertTrue(report.isFile());
        assertTrue(taken.isFile());
        assertEquals("report.pdf", rows(activity).get(at).fileName);
    }

    @Test
    public void renameOfAFileThatIsGoneIsRefused() throws Exception {
        File report = pdf(AppFilePaths.getCreateDir(), "report.pdf");
        LocalFileActivity activity = openFolder(AppFilePaths.getCreateDir());
        RecyclerView rv = awaitRows(activity);
        // The file is removed after the list is shown, so the row still points at it when rename
        // is picked.
        assertTrue(report.delete());

        pickOption(rv, 0, R.id.llRename);
        ((EditText) find(dialogView(), v -> v instanceof EditText)).setText("summary");
        clickInDialog(StringRes.getString(R.string.confirm));

        // The rename is refused with the not-exist toast, and no file is created under the new
        // name.
        assertEquals(StringRes.getString(R.string.local_not_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppFilePaths.getCreateDir(), "summary.pdf").exists());
        assertEquals("report.pdf", rows(activity).get(0).fileName);
    }

    @Test
    public void deleteDeletesTheFileItsRowAndItsRecentRecord() throws Exception {
        File first = pdf(AppFilePaths.getExtractDir(), "first.pdf");
        first.setLastModified(System.currentTimeMillis() - 60_000);
        File second = pdf(AppFilePaths.getExtractDir(), "second.pdf");
        recordRecent(second);
        LocalFileActivity activity = openFolder(AppFilePaths.getExtractDir());
        RecyclerView rv = awaitRows(activity);
        // second.pdf is the newer file, so it is listed first and is the row the delete targets.
        assertEquals(List.of("second.pdf", "first.pdf"), shownNames(rv));

        pickOption(rv, 0, R.id.llDelete);
        clickInDialog(StringRes.getString(R.string.confirm));

        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(StringRes.getString(R.string.common_delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(activity).size());
        assertEquals("first.pdf", rows(activity).get(0).fileName);
        // The recent record is removed in the background, hence the wait.
        waitFor("the recent record to go", () -> recent(second.getAbsolutePath()) == null);
    }

    @Test
    public void deleteOfAFileThatIsGoneLeavesTheList() throws Exception {
        File gone = pdf(AppFilePaths.getExtractDir(), "gone.pdf");
        LocalFileActivity activity = openFolder(AppFilePaths.getExtractDir());
        RecyclerView rv = awaitRows(activity);
        assertTrue(gone.delete());

        pickOption(rv, 0, R.id.llDelete);
        clickInDialog(StringRes.getString(R.string.confirm));

        // Deleting a file that is already gone shows a different toast, and the row stays in the
        // list.
        assertEquals(StringRes.getString(R.string.common_common_deled), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(activity).size());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyState() throws Exception {
        // The convert folder exists but holds nothing.
        File empty = new File(AppFilePaths.getConvertDir());
        empty.mkdirs();
        LocalFileActivity activity = openFolder(empty.getAbsolutePath());
        waitFor("the empty state", () -> {
            TextView tips = activity.findViewById(R.id.tv_loadsir_empty);
            return tips != null && tips.isShown();
        });
        assertEquals(StringRes.getString(R.string.common_empty_scan_first),
                ((TextView) activity.findViewById(R.id.tv_loadsir_empty)).getText().toString());
        // In the empty state, the list itself is hidden as GONE.
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void noFolderClosesTheScreen() {
        // No "dir_path" extra: the screen finishes itself and toasts INVALID_PATH.
        LocalFileActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), LocalFileActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(unnamed.Messages.INVALID_PATH, ShadowToast.getTextOfLatestToast());
    }
}
