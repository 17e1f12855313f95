/*
 * Drives the app's PDF-creation screens under Robolectric and checks each produced file with
 * PDFBox. Each test builds a screen and feeds it the input another screen would leave: picker
 * results as LocalMedia lists, a bitmap in CacheManager under "scan_bmp", or page paths in
 * GuideState. It then taps through and loads the file named by the "PDF" extra of the intent that
 * starts PDFActivity. CacheManager and GuideState are static and shared across screens, so each
 * test fills them before it builds the activity that reads them. The helpers openCreateDialog,
 * pagesOfOpenedPdf, findShown and cropScan hold steps that several tests reuse.
 */
package com.rendalix.afspdf.module.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendalix.afspdf.BackendTestBase;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.module.scan.ScanActivity;
import com.rendalix.afspdf.module.scan.crop.CropActivity;
import com.rendalix.afspdf.module.scan.crop.TransformPicActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.CacheManager;
import unnamed.GuideState;

/** Home's "Create PDF" dialog: a blank PDF, and a PDF from picked images, opened in the reader. */
public class CreatePdfTest extends BackendTestBase {

    /** Home in front with the create dialog shown from slCreate. */
    private static MainActivity openCreateDialog() {
        // setup() takes the activity through create, start and resume, so slCreate is attached and
        // laid out before it is touched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch(laidOut(main.findViewById(R.id.slCreate)));
        settle();
        return main;
    }

    /** The reader started with the new file; the file's page count. */
    private static int pagesOfOpenedPdf(MainActivity main, String from) throws IOException {
        // Peeking waits without taking the intent; getNextStartedActivity then removes it, so a
        // later check only sees activities started after it.
        waitFor("the reader", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(from, next.getStringExtra("from"));
        // The "PDF" extra is a file path, and try-with-resources closes the document after its
        // pages are counted.
        try (PDDocument doc = PDDocument.load(new File(next.getStringExtra("PDF")))) {
            return doc.getNumberOfPages();
        }
    }

    @Test
    public void blankPdfOpensWithOnePage() throws IOException {
        MainActivity main = openCreateDialog();
        main.getWindow().getDecorView().findViewById(R.id.ll_create_blank_page).performClick();
        waitFor("the reader", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The intent is peeked rather than taken, so pagesOfOpenedPdf can still take it and check
        // its class and its "from" extra.
        String name = new File(shadowOf(main).peekNextStartedActivity().getStringExtra("PDF")).getName();
        // The name must be "Blank-" followed by digit groups of four, two and two, then ".pdf".
        assertTrue(name, name.matches("Blank-\\d{4}-\\d{2}-\\d{2}\\.pdf"));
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
        // Two PNGs of 40 x 60 and 50 x 60 (i = 0 and 1), one file each, so the expected page count
        // is 2.
        for (int i = 0; i < 2; i++) {
            File image = new File(app.getCacheDir(), "photo" + i + ".png");
            ImageIO.write(new BufferedImage(40 + i * 10, 60, BufferedImage.TYPE_INT_RGB), "png", image);
            LocalMedia media = new LocalMedia();
            media.setPath(image.getAbsolutePath());
            media.setRealPath(image.getAbsolutePath());
            picked.add(media);
        }
        // receiveResult answers the exact picker intent taken above, handing the selection list to
        // the activity as a RESULT_OK result.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertEquals(2, pagesOfOpenedPdf(main, "create_pdf_photos"));
    }

    @Test
    public void aPickedPhotoReachesCroppingTheWayItsFileTurnsIt() throws IOException {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        touch(laidOut(scan.findViewById(R.id.pickPicBtn)));
        // The picker intent is taken at once, because receiveResult below must be given that same
        // intent.
        Intent picker = shadowOf(scan).getNextStartedActivity();

        // a photo stored 300 x 400 whose file says to turn it a quarter clockwise
        File photo = new File(app.getCacheDir(), "turned.jpg");
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // EXIF orientation 90 means the stored 300 x 400 pixels should come out 400 wide and 300
        // tall once turned.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The bitmap ScanActivity put in CacheManager for cropping; its swapped size shows the
        // EXIF turn was applied.
        Bitmap upright = (Bitmap) CacheManager.getInstance().get("scan_bmp");
        assertEquals(400, upright.getWidth());
        assertEquals(300, upright.getHeight());
    }

    /** The attached views of the screen's window (dialogs included) with that id. */
    private static View findShown(Activity activity, int id) {
        // All attached matches are gathered depth-first from the decor view, and the last one
        // found is returned; the result is null when there is none.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static void collect(View view, int id, List<View> found) {
        // The attached check skips views that carry the id but are no longer in a window.
        if (view.getId() == id && view.isAttachedToWindow()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void scannedPictureIsCroppedAndSavedAsOnePagePdf() throws IOException {
        // What ScanActivity leaves for the crop screen.
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        CacheManager.getInstance().put("scan_bmp", picture);
        SmartCropActivity crop = Robolectric.buildActivity(SmartCropActivity.class).setup().get();
        // Rotation and confirming only start once the crop view reports canRightCrop.
        waitFor("the crop frame", () -> crop.getBinding().cropImgView.canRightCrop());
        // Each rotation turns the picture a quarter; the title bar's right button (its third part) confirms the crop.
        touch(laidOut(crop.getBinding().llRotateLeft));
        // Turning 300 x 400 left gives a bitmap 400 wide, and turning it back right gives 300. The
        // next touch waits until the latest dialog is also closed.
        waitFor("the turn left", () -> crop.getBinding().cropImgView.getBitmap().getWidth() == 400
                && !ShadowDialog.getLatestDialog().isShowing());
        touch(laidOut(crop.getBinding().llRotateRight));
        waitFor("the turn right", () -> crop.getBinding().cropImgView.getBitmap().getWidth() == 300
                && !ShadowDialog.getLatestDialog().isShowing());
        // Child index 2 is the title bar's third part, the confirm button.
        touch(laidOut(((ViewGroup) crop.findViewById(R.id.titleBar)).getChildAt(2)));
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageToPDFActivity.class.getName(), next.getComponent().getClassName());

        ImageToPDFActivity pages = Robolectric.buildActivity(ImageToPDFActivity.class, next).setup().get();
        // ImageToPDFActivity stores the cropped page's path in GuideState. The test waits for it,
        // then expects exactly one path.
        waitFor("the cropped page", () -> !GuideState.getImagePaths().isEmpty());
        assertEquals(1, GuideState.getImagePaths().size());
        pages.findViewById(R.id.tv_save).performClick();
        // Not a subscriber: asked first; save with the watermark.
        waitFor("the save question", () -> findShown(pages, R.id.rl_save_one) != null);
        // rl_save_one is the first choice in the save question, taken here to save with the
        // watermark.
        findShown(pages, R.id.rl_save_one).performClick();
        waitFor("the reader", () -> shadowOf(pages).peekNextStartedActivity() != null);
        Intent reader = shadowOf(pages).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
        File pdf = new File(reader.getStringExtra("PDF"));
        assertTrue(pdf.getName().startsWith("Scan-"));
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(1, doc.getNumberOfPages());
        }
        // The kept page list is cleared once the PDF is saved.
        assertTrue(GuideState.getImagePaths().isEmpty());
    }

    @Test
    public void theBarsRightPartTurnsOnEditModeWhereTickedPagesAreDeleted() throws IOException {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            File image = new File(app.getCacheDir(), "page" + i + ".png");
            // Widths 100, 120, 140 and 160 at height 200 (i = 0..3), so each page can be told
            // apart by its width.
            ImageIO.write(new BufferedImage(100 + i * 20, 200, BufferedImage.TYPE_INT_RGB), "png", image);
            paths.add(image.getPath());
        }
        // the pages kept from earlier scans
        GuideState.setImagePaths(paths);
        ImageToPDFActivity pages = Robolectric.buildActivity(ImageToPDFActivity.class).setup().get();
        View editButton = ((ViewGroup) pages.findViewById(R.id.title_bar)).getChildAt(2);
        RecyclerView grid = pages.findViewById(R.id.rv_image);
        touch(laidOut(editButton));
        // Laying out the grid makes view holders for adapter positions 1 and 3 exist.
        laidOut(grid);
        // the first and third pages ticked (the grid's row 0 is its header), then Delete
        touch(grid.findViewHolderForAdapterPosition(1).itemView);
        touch(grid.findViewHolderForAdapterPosition(3).itemView);
        // In edit mode tv_save deletes the ticked pages. Positions 1 and 3 are paths 0 and 2, so
        // paths 1 and 3 remain.
        touch(pages.findViewById(R.id.tv_save));
        assertEquals(List.of(paths.get(1), paths.get(3)), GuideState.getImagePaths());

        // A second touch of the bar's right part leaves edit mode, so tv_save saves again.
        touch(laidOut(editButton));
        touch(laidOut(pages.findViewById(R.id.tv_save)));
        waitFor("the save question", () -> findShown(pages, R.id.rl_save_one) != null);
        findShown(pages, R.id.rl_save_one).performClick();
        waitFor("the reader", () -> shadowOf(pages).peekNextStartedActivity() != null);
        try (PDDocument doc = PDDocument.load(new File(shadowOf(pages).getNextStartedActivity().getStringExtra("PDF")))) {
            assertEquals(2, doc.getNumberOfPages());
            // Both remaining images are 200 tall, so the page widths should keep the images'
            // ratio: 120 / 160 = 0.75, within 0.01.
            assertEquals(120f / 160f, doc.getPage(0).getMediaBox().getWidth() / doc.getPage(1).getMediaBox().getWidth(), 0.01);
        }
    }

    @Test
    public void deletingEveryPageLeavesNoneForTheNextStart() throws IOException {
        File image = new File(app.getCacheDir(), "only.png");
        ImageIO.write(new BufferedImage(100, 200, BufferedImage.TYPE_INT_RGB), "png", image);
        // With a single page, ticking it (position 1, after the header) and deleting leaves
        // GuideState's list empty.
        GuideState.setImagePaths(List.of(image.getPath()));
        ImageToPDFActivity pages = Robolectric.buildActivity(ImageToPDFActivity.class).setup().get();
        RecyclerView grid = pages.findViewById(R.id.rv_image);
        touch(laidOut(((ViewGroup) pages.findViewById(R.id.title_bar)).getChildAt(2)));
        laidOut(grid);
        touch(grid.findViewHolderForAdapterPosition(1).itemView);
        touch(pages.findViewById(R.id.tv_save));
        assertTrue(GuideState.getImagePaths().isEmpty());
    }

    /** A picture through the crop screen: the intent it starts the page list with. */
    private static Intent cropScan() {
        // These are the same steps as the crop test without the rotations; the returned intent is
        // the one that opens ImageToPDFActivity.
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        CacheManager.getInstance().put("scan_bmp", picture);
        SmartCropActivity crop = Robolectric.buildActivity(SmartCropActivity.class).setup().get();
        waitFor("the crop frame", () -> crop.getBinding().cropImgView.canRightCrop());
        touch(laidOut(((ViewGroup) crop.findViewById(R.id.titleBar)).getChildAt(2)));
        return shadowOf(crop).getNextStartedActivity();
    }

    @Test
    public void addPageAddsToTheOnePageList() throws Exception {
        // The controller is kept so that newIntent can reach this same instance later.
        ActivityController<ImageToPDFActivity> list = Robolectric.buildActivity(ImageToPDFActivity.class, cropScan()).setup();
        waitFor("the first page", () -> GuideState.getImagePaths().size() == 1);
        list.get().findViewById(R.id.tv_add).performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());

        // The second crop goes back to the list in the task rather than stacking a new one.
        Intent again = cropScan();
        // The manifest's singleTask launch mode is what lets the system reuse the running list.
        // newIntent below delivers the intent that such a reuse would.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        list.newIntent(again);
        // The second cropped page is appended, so the list grows from 1 to 2.
        waitFor("the second page", () -> GuideState.getImagePaths().size() == 2);
    }

    @Test
    public void croppedScanIsNamedAndSavedFromThePageList() throws IOException {
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        CacheManager.getInstance().put("scan_bmp", picture);
        // CropActivity's own confirm button leads to TransformPicActivity instead of
        // ImageToPDFActivity.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        waitFor("the crop frame", () -> crop.getBinding().cropImgView.canRightCrop());
        crop.getBinding().confirmTextViewBtn.performClick();
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(TransformPicActivity.class.getName(), next.getComponent().getClassName());

        TransformPicActivity pages = Robolectric.buildActivity(TransformPicActivity.class, next).setup().get();
        // The page list shows the cropped page (one row behind the list's own header row).
        waitFor("the cropped page", () -> pages.<RecyclerView>findViewById(R.id.transform_pages)
                .getAdapter().getItemCount() == 2);
        pages.findViewById(R.id.transform_save).performClick();
        // The latest dialog is the naming dialog opened by transform_save. The name typed into it,
        // "receipt", becomes the file name "receipt.pdf".
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edit_input)).setText("receipt");
        nameDialog.findViewById(R.id.edit_confirm).performClick();
        waitFor("the reader", () -> shadowOf(pages).peekNextStartedActivity() != null);
        Intent reader = shadowOf(pages).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
        File pdf = new File(reader.getStringExtra("PDF"));
        assertEquals("receipt.pdf", pdf.getName());
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(1, doc.getNumberOfPages());
        }
    }
}
