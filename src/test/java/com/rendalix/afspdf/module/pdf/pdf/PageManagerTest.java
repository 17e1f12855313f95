/*
 * Exercises the page manager opened from a reader showing the three-page PDF of
 * PDFActivityTest.makePdf, driving its edit mode and tool bar through the SaveOnBackTest helpers.
 * Page changes are read from the reader's own native document and from the page list's adapter,
 * since the manager edits the document the reader holds. Both tests open the reader, wait for its
 * pages, enter edit mode and select the row labelled 2 before using a tool.
 */
package com.rendalix.afspdf.module.pdf.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.pdf.pdf.pagemanager.PageManagerActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppFilePaths;
import unnamed.GuideState;
import unnamed.NativeDocument;

/** The page manager's tool bar: each entry does what its label says. */
public class PageManagerTest extends BackendTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachToolDoesWhatItsLabelSays() throws IOException {
        // The guides are marked shown before the reader opens, so they do not cover the screen.
        GuideState.setShown();
        File pdf = PDFActivityTest.makePdf(tmp.newFile("pages.pdf"), null);
        ActivityController<PDFActivity> reader = Robolectric.buildActivity(PDFActivity.class, new Intent(app, PDFActivity.class).putExtra("PDF", pdf.getPath())).setup();
        PDFActivityTest.waitForPages(reader.get());
        PageManagerActivity manager = SaveOnBackTest.openPageManager(reader).get();
        View screen = manager.getWindow().getDecorView();
        RecyclerView pages = manager.findViewById(R.id.pages_list);
        // Edit mode first, then a layout pass so the rows are placed before the row labelled 2 is
        // tapped to select it.
        SaveOnBackTest.tap(manager.findViewById(R.id.tv_page_manager_edit));
        laidOut(screen);
        SaveOnBackTest.tap(SaveOnBackTest.row(pages, "2"));

        // Export PDF: the selected page goes into a new PDF
        SaveOnBackTest.tap(SaveOnBackTest.tool(manager, R.string.page_manager_export_pdf));
        SaveOnBackTest.tap(screen.findViewById(R.id.rl_save_one));
        waitUntil("the export", () -> SaveOnBackTest.withText(screen, manager.getString(R.string.open_file)) != null);
        // The export lands in the extract folder under the source name with -extract added; a
        // single page shows only the selected page went in.
        try (PDDocument exported = PDDocument.load(new File(AppFilePaths.getExtractDir(), "pages-extract.pdf"))) {
            assertEquals(1, exported.getNumberOfPages());
        }
        SaveOnBackTest.tap(SaveOnBackTest.withText(screen, manager.getString(R.string.dialog_cancel)));

        // Insert: a blank page before the selected one
        SaveOnBackTest.tap(SaveOnBackTest.tool(manager, R.string.page_manager_insert));
        // Insert changes the reader's own document: 3 pages plus one blank make 4.
        NativeDocument document = reader.get().getBinding().pdfView.pdfDocument.getNativeDocument();
        waitUntil("the blank page", () -> document.pageCount == 4);

        // Delete asks first; cancelled, the pages stay
        SaveOnBackTest.tap(SaveOnBackTest.tool(manager, R.string.delete));
        assertNotNull(SaveOnBackTest.withText(screen, manager.getString(R.string.delete_pdf_hint)));
        SaveOnBackTest.tap(SaveOnBackTest.withText(screen, manager.getString(R.string.dialog_cancel)));
        // Cancelling the confirmation leaves all 4 pages.
        assertEquals(4, document.pageCount);

        // Save ends editing, as the top bar's button does
        SaveOnBackTest.tap(SaveOnBackTest.tool(manager, R.string.page_manager_save));
        waitUntil("editing to end", () -> !manager.findViewById(R.id.sl_page_manager_tool_list).isShown());
        // The title back to the file name, pages, shows editing has ended.
        assertEquals("pages", ((TextView) manager.findViewById(R.id.tv_page_manager_title)).getText().toString());
    }

    @Test
    public void theToolBarShowsOnlyInEditModeWhereDeleteRemovesTheSelectedPages() throws IOException {
        GuideState.setShown();
        File pdf = PDFActivityTest.makePdf(tmp.newFile("tools.pdf"), null);
        ActivityController<PDFActivity> reader = Robolectric.buildActivity(PDFActivity.class, new Intent(app, PDFActivity.class).putExtra("PDF", pdf.getPath())).setup();
        PDFActivityTest.waitForPages(reader.get());
        PageManagerActivity manager = SaveOnBackTest.openPageManager(reader).get();
        View screen = manager.getWindow().getDecorView();
        View tools = manager.findViewById(R.id.page_manager_tool);
        View edit = manager.findViewById(R.id.tv_page_manager_edit);
        RecyclerView pages = manager.findViewById(R.id.pages_list);
        // Outside edit mode the tool bar is hidden.
        assertFalse(tools.isShown());

        // 600 ms of looper time clears the double-tap guard of the screen's buttons before the
        // edit button is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(edit);
        laidOut(screen);
        assertTrue(tools.isShown());
        touch(SaveOnBackTest.row(pages, "2"));
        touch(manager.findViewById(R.id.page_manager_tool_info));
        // The dialog's delete button is laid out first so the touch lands on it.
        touch(laidOut(SaveOnBackTest.withText(screen, manager.getString(R.string.dialog_delete))));
        waitUntil("page 2 deleted", () -> pages.getAdapter().getItemCount() == 3);
        // The guard is cleared again, since the edit button was touched less than 600 ms of looper
        // time before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(laidOut(edit));
        assertFalse(tools.isShown());
    }
}
