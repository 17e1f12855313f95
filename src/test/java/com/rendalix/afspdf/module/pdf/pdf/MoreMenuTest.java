/*
 * Tests the reader's More menu on a PDF opened from another app. Before each test, a PDF is
 * written into the Download folder and passed as a file URI in an ACTION_VIEW intent; the test
 * then waits until pages are drawn. more() opens the menu and returns its container so that each
 * test can tap rows inside it. For printing, printService() must run before the Print row is
 * tapped: it swaps the activity's PrintManager binder for a proxy that captures the job. The tests
 * then drive the captured adapter the way a spooler would.
 */
package com.rendalix.afspdf.module.pdf.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.view.View;
import android.widget.RadioButton;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.room.PDFDocumentDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import unnamed.AppFilePaths;
import unnamed.GuideState;
import unnamed.PdfColor;
import unnamed.PrefsHelper;

/**
 * The reader's More menu, on a PDF handed over by another app (ACTION_VIEW): browse mode and
 * background colour, save a copy, print and share.
 */
public class MoreMenuTest extends BackendTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File pdf;
    private PDFActivity activity;

    @Before
    public void openFromAnotherApp() throws IOException {
        // Runs before the activity is built, so this state is already set when the screen starts.
        GuideState.setShown();
        // a file in the device's Download folder
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        pdf = PDFActivityTest.makePdf(new File(download, "handed.pdf"), null);
        Intent view = new Intent(app, PDFActivity.class).setAction(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        // setup() takes the activity through create, start and resume before the pages are
        // awaited.
        activity = Robolectric.buildActivity(PDFActivity.class, view).setup().get();
        PDFActivityTest.waitForPages(activity);
    }

    /**
     * Plays the device's print service for the screen's PrintManager (bound to the screen, as on a
     * device): keeps the job's name and the document adapter the app hands over.
     */
    private Object[] printService() throws ReflectiveOperationException {
        // Slot 0 holds the job name and slot 1 the adapter. Both stay null unless the print call
        // reaches the proxy.
        Object[] job = new Object[2];
        // The interface is hidden from the SDK, so it is loaded by name, without initialising it,
        // from the same loader as PrintManager.
        Class<?> service = Class.forName("android.print.IPrintManager", false, PrintManager.class.getClassLoader());
        // The proxy answers every binder method with null, and only print has its arguments
        // recorded.
        Object spooler = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getName().equals("print")) {
                job[0] = args[0];
                // The adapter is not passed directly: it is read from the private mDocumentAdapter
                // field of the wrapper object in the second argument.
                Field adapter = args[1].getClass().getDeclaredField("mDocumentAdapter");
                adapter.setAccessible(true);
                job[1] = adapter.get(args[1]);
            }
            return null;
        });
        // The manager instance is taken from the activity, because the app reaches the print
        // service through the screen's own manager.
        PrintManager manager = activity.getSystemService(PrintManager.class);
        Field field = PrintManager.class.getDeclaredField("mService");
        field.setAccessible(true);
        // After this swap, PrintManager.print sends the job to the proxy instead of a real
        // spooler.
        field.set(manager, spooler);
        field = PrintManager.class.getDeclaredField("mContext");
        field.setAccessible(true);
        field.set(manager, activity);
        return job;
    }

    private View more() {
        SaveOnBackTest.tap(activity.findViewById(R.id.pdf_toolbar_more));
        // The menu is found through the window's decor view by its background-colour group, and
        // the returned parent lets callers reach the group's sibling rows.
        View menu = activity.getWindow().getDecorView().findViewById(R.id.rg_read_bg_color);
        assertTrue("the More menu", menu != null && menu.isShown());
        return (View) menu.getParent();
    }

    @Test
    public void titlesTheFileAndKeepsTheChosenModes() {
        // The toolbar title comes from the last segment of the handed-over URI.
        assertEquals("handed.pdf", activity.getBinding().pdfviewTool.pdfToolbarTitle.getText().toString());

        // gray paper is kept; the close button closes the menu
        View first = more();
        first.findViewById(R.id.rb_four).performClick();
        // Lets the click's effects finish before the saved preference is read.
        settle();
        assertEquals(PdfColor.GREY, PrefsHelper.getPdfColor(activity));
        SaveOnBackTest.tap(first.findViewById(R.id.iv_close));
        // Polls until the menu is hidden, because closing it is not checked as an immediate effect
        // of the tap.
        waitUntil("the menu to close", () -> !first.isShown());

        // ticked the next time; pages side by side
        View menu = more();
        // A freshly opened menu shows the earlier choice, so the ticked state is restored rather
        // than kept on the old view.
        assertTrue(((RadioButton) menu.findViewById(R.id.rb_four)).isChecked());
        SaveOnBackTest.tap(menu.findViewById(R.id.ll_h_browse_mode));
        assertFalse(PDFActivityTest.pdfView(activity).isSwipeVertical());
        assertTrue(PrefsHelper.isPdfViewOrientation(activity));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.iv_tick_h_browse_mode).getVisibility());
    }

    @Test
    public void savesACopyIntoTheRecentList() {
        SaveOnBackTest.tap(more().findViewById(R.id.ll_save_a_copy));
        // The copy is expected to be named after the source file with "-copy" added, in the app's
        // create directory.
        File copy = new File(AppFilePaths.getCreateDir(), "handed-copy.pdf");
        assertTrue(copy.isFile());
        assertEquals(pdf.length(), copy.length());
        // The recent-files entry is looked up by the copy's full path.
        assertNotNull(PDFDocumentDatabase.getInstance(app).recentFileDao().get(copy.getPath()));
    }

    @Test
    public void printsTheFile() throws IOException, ReflectiveOperationException {
        // This must run before the tap, or print() reaches the real service and job stays empty.
        Object[] job = printService();
        SaveOnBackTest.tap(more().findViewById(R.id.ll_print));
        assertEquals("handed.pdf", job[0]);
        PrintDocumentAdapter adapter = (PrintDocumentAdapter) job[1];

        // the spooler lays the job out and has it written: the file's bytes
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // Passing null old attributes and empty new ones mimics a first layout pass, and the
        // callback only records the returned info.
        adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo documentInfo, boolean changed) {
                        info[0] = documentInfo;
                    }
                }, new Bundle());
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info[0].getContentType());
        File spooled = tmp.newFile("spooled.pdf");
        boolean[] written = new boolean[1];
        // Try-with-resources closes the descriptor before the bytes are compared, so everything
        // written is on disk.
        try (ParcelFileDescriptor out = ParcelFileDescriptor.open(spooled, ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            written[0] = true;
                        }
                    });
        }
        // The flag is read right after onWrite, so the adapter must report completion without the
        // test waiting.
        assertTrue(written[0]);
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(spooled.toPath()));
    }

    @Test
    public void sharesTheFile() throws IOException {
        SaveOnBackTest.tap(more().findViewById(R.id.ll_share));
        SaveOnBackTest.tap(activity.getWindow().getDecorView().findViewById(R.id.ll_share_files));
        // Sharing is expected to start a chooser that wraps the real SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is read back through the content resolver, and its bytes must match the
        // original file exactly.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(pdf.toPath()), in.readAllBytes());
        }
    }
}
