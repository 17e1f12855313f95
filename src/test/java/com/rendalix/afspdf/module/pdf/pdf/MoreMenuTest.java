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
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.RadioButton;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.room.PDFDocumentDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.AppFilePaths;
import unnamed.GuideState;
import unnamed.PdfColor;
import unnamed.PrefsHelper;

/**
 * The reader's More menu, on a PDF handed over by another app (ACTION_VIEW): browse mode and
 * background colour, save a copy, print and share.
 */
@Config(shadows = MoreMenuTest.PrintSpooler.class)
public class MoreMenuTest extends BackendTestBase {

    /** The device's print spooler: keeps the job it is handed. */
    @Implements(PrintManager.class)
    public static class PrintSpooler {
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = printJobName;
            adapter = documentAdapter;
            return null;
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File pdf;
    private PDFActivity activity;

    @Before
    public void openFromAnotherApp() throws IOException {
        GuideState.setShown();
        // a file in the device's Download folder
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        pdf = PDFActivityTest.makePdf(new File(download, "handed.pdf"), null);
        Intent view = new Intent(app, PDFActivity.class).setAction(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        activity = Robolectric.buildActivity(PDFActivity.class, view).setup().get();
        PDFActivityTest.waitForPages(activity);
    }

    private View more() {
        SaveOnBackTest.tap(activity.findViewById(R.id.pdf_toolbar_more));
        View menu = activity.getWindow().getDecorView().findViewById(R.id.rg_read_bg_color);
        assertTrue("the More menu", menu != null && menu.isShown());
        return (View) menu.getParent();
    }

    @Test
    public void titlesTheFileAndKeepsTheChosenModes() {
        assertEquals("handed.pdf", activity.getBinding().pdfviewTool.pdfToolbarTitle.getText().toString());

        // gray paper is kept; the close button closes the menu
        View first = more();
        first.findViewById(R.id.rb_four).performClick();
        settle();
        assertEquals(PdfColor.GREY, PrefsHelper.getPdfColor(activity));
        SaveOnBackTest.tap(first.findViewById(R.id.iv_close));
        waitUntil("the menu to close", () -> !first.isShown());

        // ticked the next time; pages side by side
        View menu = more();
        assertTrue(((RadioButton) menu.findViewById(R.id.rb_four)).isChecked());
        SaveOnBackTest.tap(menu.findViewById(R.id.ll_h_browse_mode));
        assertFalse(PDFActivityTest.pdfView(activity).isSwipeVertical());
        assertTrue(PrefsHelper.isPdfViewOrientation(activity));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.iv_tick_h_browse_mode).getVisibility());
    }

    @Test
    public void savesACopyIntoTheRecentList() {
        SaveOnBackTest.tap(more().findViewById(R.id.ll_save_a_copy));
        File copy = new File(AppFilePaths.getCreateDir(), "handed-copy.pdf");
        assertTrue(copy.isFile());
        assertEquals(pdf.length(), copy.length());
        assertNotNull(PDFDocumentDatabase.getInstance(app).recentFileDao().get(copy.getPath()));
    }

    @Test
    public void printsTheFile() throws IOException {
        SaveOnBackTest.tap(more().findViewById(R.id.ll_print));
        assertEquals("handed.pdf", PrintSpooler.jobName);

        // the spooler lays the job out and has it written: the file's bytes
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        PrintSpooler.adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo documentInfo, boolean changed) {
                        info[0] = documentInfo;
                    }
                }, new Bundle());
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info[0].getContentType());
        File spooled = tmp.newFile("spooled.pdf");
        boolean[] written = new boolean[1];
        try (ParcelFileDescriptor out = ParcelFileDescriptor.open(spooled, ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            PrintSpooler.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            written[0] = true;
                        }
                    });
        }
        assertTrue(written[0]);
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(spooled.toPath()));
    }

    @Test
    public void sharesTheFile() throws IOException {
        SaveOnBackTest.tap(more().findViewById(R.id.ll_share));
        SaveOnBackTest.tap(activity.getWindow().getDecorView().findViewById(R.id.ll_share_files));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(pdf.toPath()), in.readAllBytes());
        }
    }
}
