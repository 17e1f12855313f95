/*
 * Shows a bottom sheet with four ways to make a PDF and carries out the blank and image cases
 * itself. The button handlers either start another screen, open the image picker with request code
 * 100, or call createBlankPdf. createBlankPdf and createPdfFromImages show a loading dialog and
 * run the save through ThreadUtils. Each save writes into the app storage Create folder, builds
 * the document with PDFCoreTool, saves and releases it, then posts a callback object that closes
 * the loading dialog and either opens the result or reports the error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogPdfCreateBinding;
import com.rendalix.afspdf.module.document.LocalFileActivity;
import com.rendalix.afspdf.module.scan.ScanActivity;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.kongzue.dialogx.dialogs.BottomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Dialog to create new PDF files.
 * 
 * Provides 4 options:
 * - Blank page
 * - From scan (Camera)
 * - From photos (Gallery)
 * - From document (Storage browser)
 */
public class CreatePdfDialog extends BaseDialogFragment {

    public void showCreateDialog() {
        // Binds the dialog_pdf_create layout; the buttons are wired in onBind, once the view
        // exists.
        com.kongzue.dialogx.interfaces.OnBindView<BottomDialog> lc = new com.kongzue.dialogx.interfaces.OnBindView<BottomDialog>(
                R.layout.dialog_pdf_create) {
            @Override
            public void onBind(BottomDialog dialog, View root) {
                setupButtons(dialog, root);
            }
        };
        BottomDialog dialog = BottomDialog.build(lc);
                dialog.setCancelable(true)
                .setRadius(DensityUtil.dpToPx(16.0F))
                .setBackgroundColor(ResourceColors.getColor(R.color.colorSurface))
                .show();
    }

    private void setupButtons(BottomDialog dialog, View root) {

        DialogPdfCreateBinding binding = DialogPdfCreateBinding.bind(root);

        binding.llCreateBlankPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tracking and creation go through TaskRunner together with a lambda that shows
                // create_error; the sheet is dismissed as soon as run returns.
                TaskRunner.run(() -> {
                        Analytics.trackCreateBlankPage(root.getContext());
                        createBlankPdf(view.getContext());
                        return null;
                    } , null,
                        () -> {
                            ResToast.showText(root.getContext()
                                    .getString(R.string.create_error));
                            return null;
                        }, root.getContext());
                dialog.dismiss();
            }
        });
        
        // Scanning is handed to ScanActivity; nothing is created here.
        binding.llCreateFromScan.setOnClickListener(porInfo ->
        {
            Analytics.trackCreateFromScan(root.getContext());
            porInfo.getContext().startActivity(new Intent(porInfo.getContext(), ScanActivity.class));
            dialog.dismiss();
        });
        binding.llCreateFromImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TaskRunner.run(() -> {
                        Analytics.trackCreateFromPhotos(root.getContext());
                        // The root context is cast to Activity, so the sheet must be shown from
                        // one. Up to 999 JPEG or PNG images can be picked, with camera capture,
                        // and the result returns to that Activity under request code 100.
                        MediaPicker.from((Activity) root.getContext())
                                                .choose(MediaType.of(MediaType.JPEG, MediaType.PNG))
                                                .countable(true)
                                                .theme(R.style.Matisse_Dracula)
                                                .maxSelectable(999)
                                                .capture(true)
                                                .restrictOrientation(-1)
                                                .thumbnailScale(0.85F)
                                                .showPreview(false)
                                                .imageEngine(SelectConfig.createEngine())
                                                .forResult(100);
                        return null;
                    } , null,
                        () -> {
                            ResToast.showText(root.getContext()
                                    .getString(R.string.create_error));
                            return null;
                        }, root.getContext());
                dialog.dismiss();
            }
        });
        binding.llOpenFromDocument.setOnClickListener(view1 ->
        {
            // Opens the storage browser at root_dir, titled with the internal_storage string.
            LocalFileActivity.start(view1.getContext(), "root_dir", StringRes
                                .getString(R.string.internal_storage));
            dialog.dismiss();

        });
    }

    public void createBlankPdf(Context ctx) {
        // The loading dialog is closed by BlankPdfCallback.accept after the save.
        LoadingDialog loadingDialog = LoadingDialog.create(R.string.creating);
        loadingDialog.show();

        CreatePdfDialog fragment = this;
        ThreadUtils.execute(
                () -> fragment.saveBlankPdf(ctx)
        );
    }

    public void createPdfFromImages(Activity activity, List<String> imagePaths) {
        // Closed later by ImagesPdfCallback.accept.
        LoadingDialog loadingDialog = LoadingDialog.create(R.string.creating);
        loadingDialog.show();

        CreatePdfDialog fragment = this;
        ThreadUtils.execute(
                () -> fragment.savePdfFromImages(activity, imagePaths)
        );
    }

    private void saveBlankPdf(Context ctx) {
        // Makes sure the Create folder exists before a file is written into it.
        String prefix = FileUtils.getAppStoragePath(PDFApp.getInstance())
                + File.separator + "Create";
        FileUtils.createDirectory(prefix);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        // One name per day: Blank- followed by the yyyy-MM-dd date and the pdf string, so a second
        // blank PDF made on the same day collides with the first.
        String fileName = "Blank-" + formatter.format(now) + ctx.getString((R.string.pdf));
        String path = prefix + File.separator + fileName;

        if (new File(path).exists()) {
            // On a collision, the shared static counter is reset to 1 before UniqueFileNamer picks
            // another free name in the same folder.
            UniqueFileNamer.fileNameCounter = 1;
            path = UniqueFileNamer.getUniquePdfFile(prefix, fileName).getAbsolutePath();
        }

        // The SDK is loaded on each save, before any document call.
        PDFCoreTool.getInstance().loadSDK("YOUR_PDF_SDK_LICENSE_KEY");
        long docId = PDFCoreTool.getInstance().createEmptyPDF();
        boolean success = PDFCoreTool.getInstance().saveFileDocument(docId, path);
        // The document is released whether or not saving succeeded; only the success flag and the
        // path go on to the callback.
        PDFCoreTool.getInstance().releaseDocument(docId);

        // BlankPdfCallback receives the saved flag and the path, which may have been renamed
        // above.
        DelayedTask.post(new BlankPdfCallback(this, success, ctx, path));
    }

    private void savePdfFromImages(Activity activity, List<String> imagePaths) {
        String prefix = FileUtils.getAppStoragePath(PDFApp.getInstance())
                + File.separator + "Create";
        FileUtils.createDirectory(prefix);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        // Uses the same per-day naming as the blank case, with the Image- prefix.
        String fileName = "Image-" + formatter.format(now) + activity.getString((R.string.pdf));
        String path = prefix + File.separator + fileName;

        if (new File(path).exists()) {
            UniqueFileNamer.fileNameCounter = 1;
            path = UniqueFileNamer.getUniquePdfFile(prefix, fileName).getAbsolutePath();
        }

        PDFCoreTool.getInstance().loadSDK("YOUR_PDF_SDK_LICENSE_KEY");
        List<KeyValueItem> items = new ArrayList<>();
        for (String item : imagePaths) {
            // Each image path becomes a key with an empty value, in the order picked, for
            // combinerPDF.
            items.add(new KeyValueItem(item, ""));
        }
        long docId = PDFCoreTool.getInstance().combinerPDF(items,
                PDFApp.getInstance());
        boolean success = PDFCoreTool.getInstance().saveFileDocument(docId, path);
        PDFCoreTool.getInstance().releaseDocument(docId);

        // Uses the Activity passed in, so the opened PDFActivity starts from it.
        DelayedTask.post(new ImagesPdfCallback(this, success, activity, path));
    }
}
