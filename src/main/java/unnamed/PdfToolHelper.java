/*
 * Runs the PDF viewer's bottom-sheet menu: show builds the dialog, whose bind step wires the rows
 * and restores saved choices, and onClick sends taps to browse orientation, print, save a copy or
 * share. Orientation and background color are saved with PrefsHelper and applied to the PDFView
 * when one is present. Sharing goes through FileSharePresenter, whose ShareActionListener reaches
 * back into this object through the static access methods. ShareViewModel results arrive through
 * LiveData observers registered in the constructor and feed the presenter and ShareLinkHelper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogxPdfMoreOperateBinding;
import com.rendalix.afspdf.module.cloud.upload.FileUploadHelper;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigReq;
import com.rendalix.afspdf.module.share.bean.ShareLinkConfigRsp;
import com.rendalix.pdf.view.PDFView;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.io.File;

public class PdfToolHelper implements View.OnClickListener {
    private AppCompatActivity activity;
    private BottomDialog dialog;
    private DialogxPdfMoreOperateBinding binding;
    private PDFView pdfView;
    private FileUploadHelper uploadHelper;
    private CommonFileBean fileBean;
    private String filePath;

    /**
     * Field initializers run before the constructor body, so the view model and presenter already
     * exist when observeViewModel registers observers.
     */
    private ShareViewModel viewModel = new ShareViewModel();
    private final FileSharePresenter presenter = new FileSharePresenter(new ShareActionListener(this));
    /**
     * Changes made in the share-link settings are handed to the view model to save.
     */
    private final ShareLinkHelper shareHelper = new ShareLinkHelper(new ShareConfigListener() {
        @Override
        public void onConfigChanged(ShareLinkConfigReq reqConfig) {
            PdfToolHelper.this.viewModel.saveShareConfig(reqConfig);
        }
    });

    public PdfToolHelper(AppCompatActivity activity, PDFView pdfView, CommonFileBean fileBean, String filePath) {
        this.activity = activity;
        this.pdfView = pdfView;
        this.filePath = filePath;
        this.fileBean = fileBean;
        this.uploadHelper = new FileUploadHelper(activity);
        // Observers use the activity as lifecycle owner, so LiveData delivers only while it is
        // started and removes them when it is destroyed.
        observeViewModel();
    }

    static AppCompatActivity accessActivity(PdfToolHelper helper) {
        return helper.activity;
    }

    static FileUploadHelper accessUploadHelper(PdfToolHelper helper) {
        return helper.uploadHelper;
    }

    static String accessFilePath(PdfToolHelper helper) {
        return helper.filePath;
    }

    static FileSharePresenter accessPresenter(PdfToolHelper helper) {
        return helper.presenter;
    }

    static ShareViewModel accessViewModel(PdfToolHelper helper) {
        return helper.viewModel;
    }

    static void accessShareFile(PdfToolHelper helper, Context context, String path) {
        helper.shareFile(context, path);
    }

    private void observeViewModel() {
        this.viewModel.uploadPathLiveData().observe(this.activity, path -> onUploadPath(path));
        this.viewModel.shareConfigLiveData().observe(this.activity, rspConfig -> onShareConfigLoaded(rspConfig));
        this.viewModel.shareChangedLiveData().observe(this.activity, updateSuccess -> onShareChanged(updateSuccess));
        this.viewModel.shareLinkLiveData().observe(this.activity, link -> this.presenter.setLink(link));
    }

    private void setBrowseMode(boolean horizontal) {
        // binding is null until show has built the dialog, so the ticks change only when it
        // exists, while the view, the preference and the analytics event are handled either way; 0
        // is VISIBLE and 8 is GONE.
        if (this.binding != null) {
            this.binding.ivTickVBrowseMode.setVisibility(!horizontal ? 0 : 8);
            this.binding.ivTickHBrowseMode.setVisibility(horizontal ? 0 : 8);
        }
        if (this.pdfView != null) {
            this.pdfView.setLoadViewMode(horizontal ? LoadViewMode.HORIZONTAL_CONT : LoadViewMode.VERTICAL_CONT);
            this.pdfView.refreshAllAnnotations();
        }
        PrefsHelper.setPdfViewOrientation(this.activity, horizontal);
        Analytics.trackSwitchViewMode(this.activity, horizontal ? "Horizontal" : "Vertical");
    }

    /**
     * Maps a saved color code to its radio button id; any color without a case falls back to
     * rb_one.
     */
    private int getBgColorIconRes(int colorCode) {
        // id of the white background option
        int bgColorRes = R.id.rb_one;
        switch (PdfColor.lookupByCode(colorCode)) {
            case BLACK:
                return R.id.rb_two;
            case ALMONDYellow:
                return R.id.rb_six;
            case LIGHTYellow:
                return R.id.rb_five;
            case GREY:
                return R.id.rb_four;
            case GREEN:
                return R.id.rb_three;
            default:
                return bgColorRes;
        }
    }

    private void bindView(View view) {
        // Runs each time the dialog view is bound, so every opening reflects the current file
        // state and saved preferences.
        this.binding = DialogxPdfMoreOperateBinding.bind(view);

        this.binding.ivClose.setOnClickListener(this);
        this.binding.llVBrowseMode.setOnClickListener(this);
        this.binding.llHBrowseMode.setOnClickListener(this);
        this.binding.llSaveACopy.setOnClickListener(this);
        this.binding.llPrint.setOnClickListener(this);
        this.binding.llShare.setOnClickListener(this);
        // A locked file gets no save-a-copy row; onUploadPath sets locked, so this takes effect
        // from the next opening after an upload starts.
        if (this.fileBean.locked) {
            this.binding.llSaveACopy.setVisibility(View.GONE);
        }
        boolean horizontal = PrefsHelper.isPdfViewOrientation(this.activity);
        this.binding.ivTickVBrowseMode.setVisibility(horizontal ? View.GONE : View.VISIBLE);
        this.binding.ivTickHBrowseMode.setVisibility(horizontal ? View.VISIBLE : View.GONE);
        PdfColor colorMode = PrefsHelper.getPdfColor(this.activity);

        // The saved color is checked before the listener is set, because RadioGroup.check notifies
        // a listener already in place and would save and log the same color again.
        this.binding.rgReadBgColor.check(getBgColorIconRes(colorMode.getCode()));
        this.binding.rgReadBgColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                PdfToolHelper.this.onBgColorChanged(radioGroup, i);
            }
        });
    }

    /**
     * Receives each upload path from the view model; a non-null path sets mergeState to 1 and
     * locked to true before the presenter uploads it, which later sends
     * ShareActionListener.onFileMore down the share-link branches.
     */
    private void onUploadPath(String path) {
        if (path != null) {
            this.fileBean.mergeState = 1;
            this.fileBean.locked = true;
            this.presenter.startUploadPath(path);
        }
    }

    private void onShareConfigLoaded(ShareLinkConfigRsp rspConfig) {
        this.shareHelper.applyConfig(rspConfig);
    }

    private void onShareChanged(Boolean updateSuccess) {
        this.shareHelper.refresh();
    }

    /**
     * Turns the checked radio id into a color code: rb_one and any unknown id give 0 (White),
     * rb_two 1, rb_three 2, rb_four 3, rb_five 4 and rb_six 5; e.g. rb_four saves code 3 and logs
     * Gray.
     */
    private void onBgColorChanged(RadioGroup group, int id) {
        int newColorMode;
        String colorName;
        switch (id) {
            case R.id.rb_six:
                newColorMode = 5;
                colorName = "Beige";
                break;
            default:
                newColorMode = 0;
                colorName = "White";
                break;
            case R.id.rb_two:
                newColorMode = 1;
                colorName = "DarkGray";
                break;
            case R.id.rb_four:
                newColorMode = 3;
                colorName = "Gray";
                break;
            case R.id.rb_three:
                newColorMode = 2;
                colorName = "LightGreen";
                break;
            case R.id.rb_five:
                newColorMode = 4;
                colorName = "Wheat";
                break;
        }
        PdfColor colorMode = PdfColor.lookupByCode(newColorMode);
        // The preference is saved even without a PDFView; the view update and the analytics event
        // need one.
        PrefsHelper.setPdfColor(this.activity, colorMode);
        if (this.pdfView != null) {
            this.pdfView.setColorMode(colorMode);
            this.pdfView.refreshAllAnnotations();
            Analytics.trackSwitchViewBackgroundColor(this.activity, colorName);
        }
    }

    /**
     * Prints the file under its file name as job name; an empty path does nothing, and a
     * RuntimeException from the print setup is shown as a toast instead of propagating.
     */
    private void printFile(Context activity, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            Uri uri = Uri.fromFile(new File(filePath));
            String jobName = com.blankj.utilcode.util.FileUtils.getFileName(filePath);
            PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
            if (printManager != null) {
                printManager.print(jobName, new PdfPrintAdapter(activity, uri), null);
            }
        } catch (RuntimeException e) {
            ResToast.show(e.getMessage());
        }
    }

    private void shareFile(Context activity, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // FileProvider needs a content URI whose authority matches the provider declared in the
        // manifest, here the package name plus .fileProvider, so the receiving app can read the
        // file.
        Uri uri = FileProvider.getUriForFile(this.activity, com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".fileProvider", new File(filePath));
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("application/pdf");
        // The subject carries the full path and the text is empty; the chooser lets the user pick
        // the target app.
        intent.putExtra("android.intent.extra.SUBJECT", filePath);
        intent.putExtra("android.intent.extra.TEXT", "");
        intent.putExtra("android.intent.extra.STREAM", uri);
        Intent finalIntent = Intent.createChooser(intent, activity.getResources().getString(R.string.share_dialog_title_share_to));
        activity.startActivity(finalIntent);
        Analytics.trackShareLocalFile(activity, "fromViewFileMenu");
    }

    /**
     * Does nothing if show has not built a dialog; returns this for chaining.
     */
    public PdfToolHelper dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                return;
            case R.id.ll_h_browse_mode:
                setBrowseMode(true);
                return;
            case R.id.ll_print:
                // Print and save-a-copy need the host to be a PDFActivity with its document
                // loaded; otherwise the tap is ignored and the menu stays open. The menu closes
                // before the action starts.
                if (this.activity instanceof PDFActivity) {
                    PDFActivity pdfActivity = (PDFActivity) this.activity;
                    if (!pdfActivity.isDocumentLoaded()) {
                        return;
                    }
                    dismiss();
                    printFile(this.activity, pdfActivity.getPdfPath());
                    return;
                }
                return;
            case R.id.ll_save_a_copy:
                if (this.activity instanceof PDFActivity) {
                    PDFActivity pdfActivity = (PDFActivity) this.activity;
                    if (!pdfActivity.isDocumentLoaded()) {
                        return;
                    }
                    dismiss();
                    pdfActivity.duplicateLocalFile();
                    return;
                }
                return;
            case R.id.ll_share:
                // Share checks only the host type, not whether the document has loaded, then hands
                // the file bean to the presenter's upload flow.
                if (this.activity instanceof PDFActivity) {
                    dismiss();
                    this.presenter.startUpload(this.fileBean);
                    return;
                }
                return;
            case R.id.ll_v_browse_mode:
                setBrowseMode(false);
                return;
            default:
                return;
        }
    }

    public PdfToolHelper show() {
        // Each call builds a new BottomDialog and replaces the stored one; its layout is bound
        // through bindView when the dialog binds its view.
        this.dialog = BottomDialog.build(new OnBindView<BottomDialog>(R.layout.dialogx_pdf_more_operate) {
            @Override
            public void onBind(BottomDialog dialog, View rootView) {
                PdfToolHelper.this.bindView(rootView);
            }
        }).setCancelable(true).setRadius(DensityUtil.dp(16.0f)).show();
        return this;
    }

}
