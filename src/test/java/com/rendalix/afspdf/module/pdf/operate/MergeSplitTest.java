package com.rendalix.afspdf.module.pdf.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rendalix.afspdf.AppTestRunner;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.pdf.operate.merge.PDFMergeActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppFilePaths;

/** The merge screen as Home starts it: the files picked are merged into one PDF, in list order. */
@RunWith(AppTestRunner.class)
public class MergeSplitTest {

    /** A PDF whose pages are as wide as the widths given, so each page tells where it came from. */
    private static String pdf(String name, float... widths) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (float width : widths) {
                doc.addPage(new PDPage(new PDRectangle(width, 400)));
            }
            doc.save(file);
        }
        return file.getAbsolutePath();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks Merge on Home and opens the screen it starts. */
    private static MainActivity main;

    private static PDFMergeActivity mergeFromHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_pdf_merge).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFMergeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PDFMergeActivity.class, next).setup().get();
    }

    /** What the file picker hands back: the screen's list becomes these paths. */
    private static void pick(PDFMergeActivity screen, String... paths) throws Exception {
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
        assertTrue(confirm.isEnabled());
        // ClickGuard drops a click within 500 ms of the last one (its clock restarts each test)
        java.lang.reflect.Field last = unnamed.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        confirm.performClick();
        File out = new File(AppFilePaths.getMergeDir(), "first.pdf-merge.pdf");
        View root = screen.getWindow().getDecorView();
        // without a subscription the screen first asks: keep the watermark
        waitFor("the save question or the merged file", () -> root.findViewById(R.id.rl_save_one) != null || out.isFile());
        if (root.findViewById(R.id.rl_save_one) != null) {
            root.findViewById(R.id.rl_save_one).performClick();
        }
        waitFor("the merged file", () -> out.isFile() && out.length() > 0);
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
        assertFalse("merge needs two files", confirm.isEnabled());
        pick(screen, pdf("a.pdf", 200), pdf("b.pdf", 300));
        assertTrue(confirm.isEnabled());
    }
}
