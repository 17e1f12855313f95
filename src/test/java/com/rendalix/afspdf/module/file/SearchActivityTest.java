/*
 * Searches real files on Robolectric's external storage from the search screen. Before each test,
 * a Documents folder gets two PDF-named files and one text file. open starts the screen with
 * fileType 101, and search types a keyword, taps the search button and idles the looper. The tests
 * check that only a PDF whose name holds the keyword is listed, with case ignored, that a hit
 * opens in PDFActivity, that the row menu renames the file on disk and in the row, and that no hit
 * shows the empty message.
 */
package com.rendalix.afspdf.module.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.ActivitySearchBinding;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Searching the device's files by name from the search screen (fileType 101), and opening a hit. */
public class SearchActivityTest extends BackendTestBase {

    /**
     * Quarterly-Report.pdf, kept so the tests can compare the shown and opened paths with it and
     * check that it is gone after a rename.
     */
    private File match;

    @Before
    public void putFilesOnDevice() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        docs.mkdirs();
        match = new File(docs, "Quarterly-Report.pdf");
        // Only a PDF header line is written; the search tests look only at names and paths, never
        // at the pages.
        Files.write(match.toPath(), "%PDF-1.4\n".getBytes());
        Files.write(new File(docs, "notes.pdf").toPath(), "%PDF-1.4\n".getBytes());
        // report.txt holds the keyword too, but it is not a PDF, so it checks the type filter;
        // notes.pdf checks the name filter.
        Files.write(new File(docs, "report.txt").toPath(), "not a PDF".getBytes());
    }

    @Test
    public void keywordListsMatchingPdfsAndOpensOneInTheReader() {
        SearchActivity screen = open();
        ActivitySearchBinding binding = search(screen, "report");

        RecyclerView list = binding.recyclerView;
        assertEquals("only the PDF whose name holds the keyword", 1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull("the hit is shown", row);
        // The row's name field shows the full absolute path, not only the file name.
        assertEquals(match.getAbsolutePath(), ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());

        // a tap a moment later (ClickGuard drops taps within 500 ms of the start of the clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.itemView.findViewById(R.id.content).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(match.getAbsolutePath(), started.getStringExtra("PDF"));
    }

    @Test
    public void aResultsMenuRenamesTheFile() {
        SearchActivity screen = open();
        RecyclerView list = search(screen, "report").recyclerView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ivMore opens a dialog, and its llRename item opens the rename field.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.llRename).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The search box is also an EditText, so it is excluded to reach the rename field.
        EditText input = (EditText) find(screen.getWindow().getDecorView(), v -> v instanceof EditText && v != screen.findViewById(R.id.etSearch));
        // The field starts with the name without .pdf, and the confirmed name gets .pdf appended
        // on disk, giving Annual-Report.pdf.
        assertEquals("Quarterly-Report", input.getText().toString());
        input.setText("Annual-Report");
        find(screen.getWindow().getDecorView(), v -> v instanceof TextView
                && app.getString(R.string.confirm).contentEquals(((TextView) v).getText())).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(match.exists());
        File renamed = new File(match.getParentFile(), "Annual-Report.pdf");
        assertTrue(renamed.isFile());

        // the row shows the new file, and a tap opens it
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(renamed.getAbsolutePath(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(row.findViewById(R.id.content));
        assertEquals(renamed.getAbsolutePath(), shadowOf(screen).getNextStartedActivity().getStringExtra("PDF"));
    }

    @Test
    public void keywordWithoutMatchShowsTheEmptyState() {
        // invoice matches none of the three files.
        ActivitySearchBinding binding = search(open(), "invoice");

        // With no hits the refresh layout is hidden, and the empty view beside it shows the
        // search_empty text.
        assertEquals(View.GONE, binding.refreshLayout.getVisibility());
        TextView message = ((View) binding.refreshLayout.getParent()).findViewById(R.id.tv_loadsir_empty);
        assertEquals(View.VISIBLE, ((View) message.getParent()).getVisibility());
        assertEquals(screenText(R.string.search_empty), message.getText().toString());
    }

    private SearchActivity open() {
        Intent intent = new Intent(app, SearchActivity.class).putExtra("fileType", 101);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static ActivitySearchBinding search(SearchActivity screen, String keyword) {
        ActivitySearchBinding binding = (ActivitySearchBinding) screen.getBinding();
        // Sets the keyword, taps tvSearch, then idles the main looper so the results are in the
        // adapter before the binding is returned.
        binding.etSearch.setText(keyword);
        binding.tvSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return binding;
    }

    private String screenText(int id) {
        return app.getString(id);
    }
}
