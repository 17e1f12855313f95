/*
 * Runs merge and split the way Home starts them, on small PDFs whose page widths tell which source
 * page each output page came from. The file pickers are bypassed by reflection: updateFileList
 * gets the merge screen's paths, and the split screen's picker lambda gets a CommonFileBean, after
 * which the test waits for the private openedDoc to reach the expected page count. Confirming may
 * first ask about the watermark, which rl_save_one answers. The outputs are then awaited and read
 * back with PDFBox to check page count, order, widths and size. ClickGuard's lastClick is reset
 * before taps so they are not dropped.
 */
package com.rendalix.afspdf.module.pdf.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.pdf.operate.merge.PDFMergeActivity;
import com.rendalix.afspdf.module.pdf.operate.split.PDFSplitActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppFilePaths;

/** The merge screen as Home starts it: the files picked are merged into one PDF, in list order. */
public class MergeSplitTest extends BackendTestBase {

    /** A PDF whose pages are as wide as the widths given, so each page tells where it came from. */
    private static String pdf(String name, float... widths) throws IOException {
        // Files go in the app's files directory; every page is 400 high and only the width varies,
        // so pages with widths 200, 210 and 300 stay distinct after a merge.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (float width : widths) {
                doc.addPage(new PDPage(new PDRectangle(width, 400)));
            }
            doc.save(file);
        }
        return file.getAbsolutePath();
    }

    /** Clicks Merge on Home and opens the screen it starts. */
    private static MainActivity main;

    private static PDFMergeActivity mergeFromHome() {
        // Stores the built Home in the static main field, then clicks its merge tile and opens the
        // recorded intent as the merge screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_pdf_merge).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFMergeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PDFMergeActivity.class, next).setup().get();
    }

    /** What the file picker hands back: the screen's list becomes these paths. */
    private static void pick(PDFMergeActivity screen, String... paths) throws Exception {
        // updateFileList is private and takes a List, so it is looked up by List.class; a new
        // ArrayList is passed rather than the fixed-size view that Arrays.asList returns.
        Method update = PDFMergeActivity.class.getDeclaredMethod("updateFileList", List.class);
        update.setAccessible(true);
        update.invoke(screen, new ArrayList<>(Arrays.asList(paths)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mergesTwoPdfsInListOrder() throws Exception {
        PDFMergeActivity screen = mergeFromHome();
        String first = pdf("first.pdf", 200, 210);
        String second = pdf("second.pdf", 300);
        pick(screen, first, second);
        View confirm = screen.findViewById(R.id.tv_confirm);
        // Two picked files enable Confirm; oneFileCannotBeMerged checks that one file does not.
        assertTrue(confirm.isEnabled());
        // ClickGuard drops a click within 500 ms of the last one (its clock restarts each test)
        java.lang.reflect.Field last = unnamed.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        confirm.performClick();
        // The output is named after the first file in the list with -merge.pdf appended, inside
        // the merge directory.
        File out = new File(AppFilePaths.getMergeDir(), "first.pdf-merge.pdf");
        View root = screen.getWindow().getDecorView();
        // without a subscription the screen first asks: keep the watermark
        waitFor("the save question or the merged file", () -> root.findViewById(R.id.rl_save_one) != null || out.isFile());
        if (root.findViewById(R.id.rl_save_one) != null) {
            root.findViewById(R.id.rl_save_one).performClick();
        }
        waitFor("the merged file", () -> out.isFile() && out.length() > 0);
        // Widths 200 and 210 from first.pdf, then 300 from second.pdf, show the pages kept list
        // order; the 0.5 tolerance covers float rounding.
        try (PDDocument merged = PDDocument.load(out)) {
            assertEquals(3, merged.getNumberOfPages());
            float[] widths = {200, 210, 300};
            for (int i = 0; i < 3; i++) {
                assertEquals(widths[i], merged.getPage(i).getMediaBox().getWidth(), 0.5f);
            }
        }
    }

    @Test
    public void oneFileCannotBeMerged() throws Exception {
        PDFMergeActivity screen = mergeFromHome();
        pick(screen, pdf("only.pdf", 200));
        View confirm = screen.findViewById(R.id.tv_confirm);
        // With one file Confirm stays disabled; the next pick replaces the whole list with two
        // files and enables it.
        assertFalse("merge needs two files", confirm.isEnabled());
        pick(screen, pdf("a.pdf", 200), pdf("b.pdf", 300));
        assertTrue(confirm.isEnabled());
    }

    /**
     * Clears ClickGuard's static lastClick and idles the main looper one second, so the next tap
     * is not dropped.
     */
    private static void resetClickGuard() throws Exception {
        java.lang.reflect.Field last = unnamed.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A field of the range list takes the text as the user types it (its watcher runs while focused). */
    private static void type(EditText field, String text) {
        // Focus comes first because the watcher acts only while the field is focused; the looper
        // is idled after setText so its work has run.
        field.requestFocus();
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks Split on Home and picks the file in the screen it starts; that screen, the file open. */
    private static PDFSplitActivity splitFromHome(String path, int pages) throws Exception {
        // Reassigns the static main field with a new Home on each call.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_pdf_split).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFSplitActivity.class.getName(), next.getComponent().getClassName());
        PDFSplitActivity screen = Robolectric.buildActivity(PDFSplitActivity.class, next).setup().get();

        // the file picker's callback, as the picker calls it with the chosen file
        Method picked = null;
        // The callback is found among the declared methods by its lambda$showFilePicker$ prefix;
        // if several match, the last one listed wins, and getDeclaredMethods returns methods in no
        // fixed order.
        for (Method m : PDFSplitActivity.class.getDeclaredMethods()) {
            if (m.getName().startsWith("lambda$showFilePicker$")) picked = m;
        }
        assertNotNull(picked);
        picked.setAccessible(true);
        // The bean carries the path and the file name; its other fields are empty, zero, false or
        // null.
        picked.invoke(screen, new CommonFileBean(path, new File(path).getName(), "", 0, 0, 0, false, null));
        java.lang.reflect.Field opened = PDFSplitActivity.class.getDeclaredField("openedDoc");
        opened.setAccessible(true);
        // Waits until openedDoc is set and its pageCount equals pages, for example 4 for four.pdf;
        // an access failure is rethrown as an AssertionError, which the lambda needs no throws
        // clause for.
        waitFor("the document to open", () -> {
            try {
                return opened.get(screen) != null && ((unnamed.SplitDocument) opened.get(screen)).pageCount == pages;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Reset after the wait, so the first tap on the split screen is counted.
        resetClickGuard();
        return screen;
    }

    @Test
    public void splitsOutAPageRangeFromHome() throws Exception {
        PDFSplitActivity screen = splitFromHome(pdf("four.pdf", 100, 110, 120, 130), 4);
        screen.findViewById(R.id.rl_split_by_range).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        waitFor("the range dialog", () -> root.findViewById(R.id.etFrom) != null);
        EditText from = root.findViewById(R.id.etFrom);
        EditText to = root.findViewById(R.id.etTo);
        // Confirm is taken from the range list's own root view, so it is the tvConfirm in the same
        // view tree as that list.
        View confirm = root.findViewById(R.id.rvRange).getRootView().findViewById(R.id.tvConfirm);

        // pages 2-5 of a 4-page file: refused, nothing written
        type(from, "2");
        type(to, "5");
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.split_range_invalid), ShadowToast.getTextOfLatestToast());
        // Pages 2 to 3 go to four-2_3.pdf in four-splitByPageRange; with widths 100, 110, 120 and
        // 130, that part holds 110 and 120.
        File out = new File(AppFilePaths.getSplitDir(), "four-splitByPageRange/four-2_3.pdf");
        assertFalse(out.getParentFile().exists());

        // Only the to field changes here; from still holds 2.
        type(to, "3");
        resetClickGuard();
        confirm.performClick();
        // without a subscription the screen first asks: keep the watermark
        waitFor("the save question or the split file", () -> root.findViewById(R.id.rl_save_one) != null || out.isFile());
        if (root.findViewById(R.id.rl_save_one) != null) {
            root.findViewById(R.id.rl_save_one).performClick();
        }
        waitFor("the split file", () -> out.isFile() && out.length() > 0);
        try (PDDocument part = PDDocument.load(out)) {
            assertEquals(2, part.getNumberOfPages());
            assertEquals(110, part.getPage(0).getMediaBox().getWidth(), 0.5f);
            assertEquals(120, part.getPage(1).getMediaBox().getWidth(), 0.5f);
        }
    }

    @Test
    public void splitBySizeKeepsEveryWatermarkedPartUnderTheLimit() throws Exception {
        String path = pdf("six.pdf", 100, 110, 120, 130, 140, 150);
        PDFSplitActivity screen = splitFromHome(path, 6);
        screen.findViewById(R.id.rl_split_by_size).performClick();
        View root = screen.getWindow().getDecorView();
        waitFor("the size dialog", () -> root.findViewById(R.id.etSplitSize) != null);
        long limit = 2000; // six pages fit unstamped, each stamp adds about 500 bytes
        ((EditText) root.findViewById(R.id.etSplitSize)).setText(String.valueOf(limit / 1024.0 / 1024.0));
        root.findViewById(R.id.etSplitSize).getRootView().findViewById(R.id.tvConfirm).performClick();
        // without a subscription the screen first asks: keep the watermark
        waitFor("the save question", () -> root.findViewById(R.id.rl_save_one) != null);
        root.findViewById(R.id.rl_save_one).performClick();

        File folder = new File(AppFilePaths.getSplitDir(), "six-splitByFileSize");
        // Waits until the parts together hold all six pages, then checks that each part is at most
        // 2000 bytes.
        waitFor("the parts", () -> pagesIn(folder) == 6);
        for (File part : folder.listFiles()) {
            assertTrue(part.getName() + " is " + part.length() + " bytes", part.length() <= limit);
        }
    }

    @Test
    public void splitByBookmarksKeepsThePartsOfLikeNamedBookmarks() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "marks.pdf").getPath();
        try (PDDocument doc = new PDDocument()) {
            PDDocumentOutline outline = new PDDocumentOutline();
            // Three one-page bookmarks, two of them titled Part; the parts must hold 3 pages in
            // all, so the like-named bookmarks are not merged into one.
            for (String title : new String[] {"Part", "Part", "End"}) {
                PDPage page = new PDPage(new PDRectangle(100, 400));
                doc.addPage(page);
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle(title);
                item.setDestination(page);
                outline.addLast(item);
            }
            doc.getDocumentCatalog().setDocumentOutline(outline);
            doc.save(path);
        }
        PDFSplitActivity screen = splitFromHome(path, 3);
        touch(laidOut(screen.findViewById(R.id.rl_split_by_dir)));
        View root = screen.getWindow().getDecorView();
        // Waits for the bookmark list and also for its confirm button to be enabled, which happens
        // after the list is ready.
        waitFor("the bookmark list", () -> root.findViewById(R.id.rv_dir) != null
                && root.findViewById(R.id.rv_dir).getRootView().findViewById(R.id.tv_confirm).isEnabled());
        touch(laidOut(root.findViewById(R.id.rv_dir).getRootView().findViewById(R.id.tv_confirm)));
        // without a subscription the screen first asks: keep the watermark
        waitFor("the save question", () -> root.findViewById(R.id.rl_save_one) != null);
        root.findViewById(R.id.rl_save_one).performClick();

        // one file a bookmark: the two "Part" pages both kept
        File folder = new File(AppFilePaths.getSplitDir(), "marks-splitByDirectory");
        waitFor("the parts", () -> pagesIn(folder) == 3);
    }

    /** The pages of the watermarked parts in the folder so far. */
    private static int pagesIn(File folder) {
        int pages = 0;
        // Lists only .pdf names that do not start with a dot; parts is null while the folder does
        // not exist yet, so the count stays 0.
        File[] parts = folder.listFiles((dir, name) -> name.endsWith(".pdf") && !name.startsWith("."));
        for (int i = 0; parts != null && i < parts.length; i++) {
            // A part that fails to load makes the whole count -1, which never equals the expected
            // total, so the caller's wait goes on.
            try (PDDocument part = PDDocument.load(parts[i])) {
                pages += part.getNumberOfPages();
            } catch (IOException e) {
                return -1; // still being written
            }
        }
        return pages;
    }
}
