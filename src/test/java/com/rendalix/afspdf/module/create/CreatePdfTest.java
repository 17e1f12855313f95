package com.rendalix.afspdf.module.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

/** Home's "Create PDF" dialog: a blank PDF, and a PDF from picked images, opened in the reader. */
public class CreatePdfTest extends BackendTestBase {

    /** Home in front with the create dialog shown from slCreate. */
    private static MainActivity openCreateDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.slCreate).performClick();
        settle();
        return main;
    }

    /** The reader started with the new file; the file's page count. */
    private static int pagesOfOpenedPdf(MainActivity main, String from) throws IOException {
        waitFor("the reader", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(from, next.getStringExtra("from"));
        try (PDDocument doc = PDDocument.load(new File(next.getStringExtra("PDF")))) {
            return doc.getNumberOfPages();
        }
    }

    @Test
    public void blankPdfOpensWithOnePage() throws IOException {
        MainActivity main = openCreateDialog();
        main.getWindow().getDecorView().findViewById(R.id.ll_create_blank_page).performClick();
        assertEquals(1, pagesOfOpenedPdf(main, "create_pdf_blank"));
    }

    @Test
    public void pickedImagesBecomeOnePageEach() throws IOException {
        MainActivity main = openCreateDialog();
        // PictureSelector ignores a start within 600 ms of the device's boot (its double-click guard).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.getWindow().getDecorView().findViewById(R.id.ll_create_from_image).performClick();
        waitFor("the picker", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));

        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File image = new File(app.getCacheDir(), "photo" + i + ".png");
            ImageIO.write(new BufferedImage(40 + i * 10, 60, BufferedImage.TYPE_INT_RGB), "png", image);
            LocalMedia media = new LocalMedia();
            media.setPath(image.getAbsolutePath());
            media.setRealPath(image.getAbsolutePath());
            picked.add(media);
        }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertEquals(2, pagesOfOpenedPdf(main, "create_pdf_photos"));
    }
}
