/*
 * Drives the file browser under Robolectric, from Home's Edit tile to the reader, and through the
 * browser's row menu. editFromHome builds Home, clicks the tile and returns the recorded intent,
 * and open builds the browser from it. The static screen field holds that browser, and row, list
 * and the tests all read it, so open must run before them. row forces a layout until a row shows
 * the wanted text. pause comes before each tap so ClickGuard accepts it. The tests check the
 * intents, the files on disk and the latest toast.
 */
package com.rendalix.afspdf.module.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import unnamed.PdfMode;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickGuard;
import unnamed.GuideState;
import unnamed.OpenType;

/**
 * Home's Edit tile: the file browser it opens, from its start folder down to a PDF that opens in
 * the reader's edit mode, and the browser's rename and delete menu.
 */
public class FileListActivityTest extends BackendTestBase {

    /**
     * Set by open and read by list, row and every test; a later open in the same test replaces it,
     * so row always searches the browser opened last.
     */
    private static FileListActivity screen;

    /**
     * Writes a one-page blank PDF at the given path, creating any missing parent folders first,
     * and returns the same File so a test can create and keep it in one expression.
     */
    public static File makePdf(File file) throws IOException {
        file.getParentFile().mkdirs();
        // try-with-resources closes the document even when save throws, so no PDFBox resources
        // stay open after a failed write.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(file);
        }
        return file;
    }

    /** Home → Edit: the browser's intent. */
    public static Intent editFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work Home queued on the main looper during setup, before the Edit tile is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_pdf_edit).performClick();
        // Robolectric records the intent instead of starting the activity, and
        // getNextStartedActivity removes it from that record, so the test opens the browser itself
        // with open.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    public static FileListActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, so the list is ready to be
        // loaded when this returns.
        screen = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
        return screen;
    }

    private static RecyclerView list() {
        return screen.findViewById(R.id.zfile_list_list_recycler_view);
    }

    /** The row that shows this name, once the folder is listed. */
    public static View row(String name) {
        // A one-element array lets the lambda hand the row back out, since a lambda can only
        // capture effectively final locals.
        View[] found = new View[1];
        waitUntil("a row for " + name, () -> {
            // Each check measures and lays out the list, because a RecyclerView only creates child
            // views during layout; without this pass getChildCount would stay 0 even once the
            // adapter holds the folder's items.
            RecyclerView list = list();
            // An exact 1080 by 1920 size gives the rows room; only rows that fit in that height
            // get child views, so a name further down the list would not be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row matches when any TextView inside it shows exactly the name: contentEquals
                // compares the whole text, so letter.pdf matches, but letter.pdf.bak would not.
                if (find(list.getChildAt(i), v -> v instanceof TextView && name.contentEquals(((TextView) v).getText())) != null) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** ClickGuard drops a tap within 500 ms of the last one; its clock is the wall clock. */
    public static void pause() throws Exception {
        // lastClick is a static field, hence the null target; setting it to 0 means no earlier tap
        // counts against the next one, and the main looper is then idled for one second.
        java.lang.reflect.Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void clickText(View root, String text) {
        // Looks for a TextView under root with exactly this text, fails with the missing label
        // before any click, and calls settle after clicking.
        View button = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no \"" + text + "\" on screen", button);
        button.performClick();
        settle();
    }

    @Test
    public void editTileOpensAPdfFromTheBrowserInEditMode() throws Exception {
        // Called before editFromHome builds Home, so Home starts with the guide already marked as
        // shown.
        GuideState.setShown();
        File folder = new File(Environment.getExternalStorageDirectory(), "Docs");
        File pdf = makePdf(new File(folder, "letter.pdf"));
        Intent intent = editFromHome();
        // The Edit tile starts the browser at the external storage root, which is why Docs is
        // listed as a row there.
        assertEquals(Environment.getExternalStorageDirectory().getPath(), intent.getStringExtra("fileStartPath"));
        open(intent);

        // the start folder lists the sub-folder; tapping it goes in, Back comes out again
        View docs = row("Docs");
        pause();
        docs.performClick();
        View pdfRow = row("letter.pdf");
        pause();
        pdfRow.performClick();
        // Tapping a PDF row starts the reader with the file's path under the PDF extra and
        // OpenType.EDIT under fileOpenType.
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(pdf.getPath(), reader.getStringExtra("PDF"));
        assertEquals(OpenType.EDIT, reader.getSerializableExtra("fileOpenType"));

        PDFActivity activity = Robolectric.buildActivity(PDFActivity.class, reader).setup().get();
        // The test waits for EditText mode rather than checking it right after setup; the edit
        // menu is then expected to be visible.
        waitUntil("the reader to enter edit mode", () -> activity.getBinding().pdfView.getPdfMode() == PdfMode.EditText);
        assertEquals(View.VISIBLE, activity.getBinding().pdfEditMenu.getRoot().getVisibility());

        // The first Back leaves Docs for the start folder, shown by the Docs row returning, and
        // does not finish the browser; a second Back at the start folder finishes it.
        screen.onBackPressed();
        row("Docs");
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void renamesSharesAndDeletesFromTheRowMenu() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Menu");
        File pdf = makePdf(new File(folder, "old.pdf"));
        // putExtra replaces the fileStartPath that Home set, so the browser opens straight in
        // Menu.
        open(editFromHome().putExtra("fileStartPath", folder.getPath()));
        View oldRow = row("old.pdf");
        pause();
        // The row's logo, not the row itself, opens the menu sheet, which is then found under the
        // fragment tag fileList.
        touch(laidOut(oldRow.findViewById(R.id.file_select_logo)));
        settle();
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("fileList").getView();
        assertTrue(((TextView) sheet.findViewById(R.id.fileInfo)).getText().toString().startsWith("PDF · "));
        pause();
        touch(sheet.findViewById(R.id.mn_zfile_rename));
        settle();
        View dialog = screen.getWindow().getDecorView();
        // The rename field is the first EditText in the window; it starts as old, without .pdf,
        // and the typed name gets .pdf back, so new becomes new.pdf.
        TextView input = (TextView) find(dialog, v -> v instanceof android.widget.EditText);
        assertEquals("old", input.getText().toString());
        input.setText("new");
        clickText(dialog, screen.getString(R.string.determine));
        File renamed = new File(folder, "new.pdf");
        assertTrue(renamed.isFile());
        assertFalse(pdf.exists());

        // Share hands the file to another app through the app's FileProvider
        View newRow = row("new.pdf");
        pause();
        touch(laidOut(newRow.findViewById(R.id.file_select_logo)));
        settle();
        pause();
        touch(screen.getSupportFragmentManager().findFragmentByTag("fileList").getView().findViewById(R.id.mn_zfile_share));
        // Share starts a chooser, and the ACTION_SEND intent it carries is read from EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("new.pdf", send.getStringExtra(Intent.EXTRA_SUBJECT));
        android.net.Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the shared Uri through the content resolver and comparing its length with
        // new.pdf shows that the Uri resolves to that file's bytes.
        try (java.io.InputStream in = screen.getContentResolver().openInputStream(shared)) {
            assertEquals(renamed.length(), in.readAllBytes().length);
        }

        pause();
        newRow.findViewById(R.id.file_select_logo).performClick();
        settle();
        sheet = screen.getSupportFragmentManager().findFragmentByTag("fileList").getView();
        pause();
        sheet.findViewById(R.id.mn_zfile_delete).performClick();
        settle();
        // Delete first asks for confirmation; only the determine button removes the file, after
        // which the toast reads Deleted.
        clickText(screen.getWindow().getDecorView(), screen.getString(R.string.determine));
        assertFalse(renamed.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileGoneSinceListingIsNotOpened() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Locked");
        File pdf = makePdf(new File(folder, "locked.pdf"));
        open(editFromHome().putExtra("fileStartPath", folder.getPath()));
        View pdfRow = row("locked.pdf");
        // The file is removed after its row is listed, so the row still shows it; the tap must
        // then start nothing and show the cannot-read toast.
        assertTrue(pdf.delete());
        pause();
        pdfRow.performClick();
        // getNextStartedActivity returns null when no activity was recorded as started.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.cannot_read_file_content), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFolderShowsItsEmptyViewAndABlankNameIsNotTaken() throws Exception {
        File empty = new File(Environment.getExternalStorageDirectory(), "Empty");
        empty.mkdirs();
        open(editFromHome().putExtra("fileStartPath", empty.getPath()));
        // Waits both for the empty layout to be visible and for refreshing to have stopped, so the
        // check holds after loading ends rather than while it is still running.
        waitUntil("the empty view", () -> screen.findViewById(R.id.zfile_list_empty_layout).getVisibility() == View.VISIBLE
                && !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) screen.findViewById(R.id.zfile_list_refresh_layout)).isRefreshing());

        File folder = new File(Environment.getExternalStorageDirectory(), "Blank");
        File pdf = makePdf(new File(folder, "keep.pdf"));
        // A second open replaces screen, so the following row and menu calls act on the Blank
        // folder's browser.
        open(editFromHome().putExtra("fileStartPath", folder.getPath()));
        View keepRow = row("keep.pdf");
        pause();
        keepRow.findViewById(R.id.file_select_logo).performClick();
        settle();
        pause();
        screen.getSupportFragmentManager().findFragmentByTag("fileList").getView().findViewById(R.id.mn_zfile_rename).performClick();
        settle();
        View dialog = screen.getWindow().getDecorView();
        ((TextView) find(dialog, v -> v instanceof android.widget.EditText)).setText("");
        // Confirming an empty name is refused with rename_failure_tip, and keep.pdf stays on disk.
        clickText(dialog, screen.getString(R.string.determine));
        assertEquals(screen.getString(R.string.rename_failure_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.isFile());
    }
}
