/*
 * Opens a PDF in pdfView, either from a path given in the intent extras or from an external send
 * or view intent, and runs the reader screen around it. The view's PdfMode decides which bars are
 * shown: Common for reading, EditText or EditImage for editing, and Anno for annotating. Each
 * switch hides one set of bars and slides another in, offset by the system bar heights.
 * documentLoaded, set in onDocumentLoaded, gates most menu actions, and hasUnsavedChanges gates
 * saveDocument2, whose close ends in onDocumentClosed. Saving writes through PDFCoreTool with or
 * without a watermark, and a PdfReadParam marks a cloud file whose reading position is submitted
 * and which is uploaded after each save.
 */
package com.rendalix.afspdf.module.pdf.pdf;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.base.BaseMvpActivity;
import com.rendalix.afspdf.databinding.ActivityPdfBinding;
import com.rendalix.afspdf.module.ai.AiActivity;
import com.rendalix.afspdf.module.cloud.bean.SubmitPDFReadParamReq;
import com.rendalix.afspdf.module.cloud.upload.FileUploadHelper;
import com.rendalix.afspdf.module.cloud.upload.UploadCallback;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.main.MainActivity;
import com.rendalix.afspdf.module.pdf.pdf.outline.OutlineActivity;
import com.rendalix.afspdf.module.pdf.pdf.pagemanager.PageManagerActivity;
import com.rendalix.afspdf.module.sign.ui.LoginActivity;
import com.rendalix.afspdf.module.web.WebViewActivity;
import com.rendalix.afspdf.room.PDFDocumentDatabase;
import com.rendalix.afspdf.view.bottommenu.FontBottomView;
import com.rendalix.afspdf.view.guideview.Guide;
import com.rendalix.afspdf.view.guideview.GuideBuilder;
import com.rendalix.pdf.core.annots.PDFAnnotationTool;
import com.rendalix.pdf.core.pdf.PDFCoreTool;
import com.rendalix.pdf.exception.PasswordErrorException;
import com.rendalix.pdf.model.annotate.AnnotateCommonInfo;
import com.rendalix.pdf.view.otherview.seekbar.PDFSeekBar;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.PdfFontInfo;
import unnamed.BubblePopup;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.RecentFile;
import unnamed.PdfPresenter;
import unnamed.UndoRedoListener;
import unnamed.PdfEventListener;
import unnamed.PrefKeys;
import unnamed.PdfViewListener;
import unnamed.ColorPalette;
import unnamed.PdfDocument;
import unnamed.SelectConfig;
import unnamed.PdfImageEditor;
import unnamed.AnnotateSettings;
import androidx.core.view.ViewCompat;
import unnamed.DelayedTask;
import unnamed.StringRes;
import unnamed.Logger;
import io.reactivex.schedulers.Schedulers;
import unnamed.ErrorMessages;
import unnamed.TextAnnotateTask;
import unnamed.PickerOptions;
import unnamed.PdfCoordinateTool;
import unnamed.AnnotationDialogs;
import unnamed.ApiClient;
import unnamed.PdfExporter;
import unnamed.PdfDocumentListener;
import unnamed.SystemBarHelper;
import unnamed.AnnotationItem;
import android.view.ViewConfiguration;
import unnamed.ParaEditController;
import unnamed.PdfStateListener;
import unnamed.PrefsHelper;
import unnamed.ApiService;
import unnamed.PdfSearchListener;
import androidx.core.content.ContextCompat;
import unnamed.MessageDialog;
import unnamed.TaskRunner;
import unnamed.PdfSaveListener;
import io.reactivex.functions.Consumer;
import unnamed.PendingReopen;
import unnamed.ViewMode;
import androidx.core.view.OnApplyWindowInsetsListener;
import unnamed.PageSize;
import unnamed.SaveCallback;
import unnamed.Orientation;
import unnamed.PdfPageListener;
import unnamed.FontControlPanel;
import unnamed.UniqueFileNamer;
import unnamed.LoadingDialog;
import unnamed.AnnotationType;
import org.greenrobot.eventbus.EventBus;
import unnamed.CharsetResolver;
import unnamed.PageSize2;
import unnamed.PdfMode;
import unnamed.PdfColor;
import unnamed.GuideState;
import unnamed.PdfDocumentCallback;
import unnamed.LoadViewMode;
import unnamed.PdfFileUtils;
import com.luck.picture.lib.config.SelectMimeType;
import unnamed.DensityUtil;
import unnamed.AnnotationUndoManager;
import unnamed.ImageResult;
import unnamed.TextSelector;
import io.reactivex.disposables.Disposable;
import androidx.core.view.WindowInsetsCompat;
import unnamed.FontLookup;
import unnamed.PdfToolListener;
import unnamed.PdfPaintListener;
import unnamed.PdfToolHelper;
import unnamed.DownloadTask;
import unnamed.Analytics;
import unnamed.PdfTouchListener2;
import unnamed.NativeDocument;
import unnamed.ClickGuard;

import unnamed.EventMessage;
import unnamed.WatermarkDialog;
import unnamed.PdfScrollListener;
import unnamed.FirstGuide;
import unnamed.MoreMenu;
import unnamed.LoginSession;
import unnamed.TabHelper;
import unnamed.SecondGuide;
import unnamed.OpenType;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppFilePaths;
import unnamed.ResToast;
import unnamed.Analytics2;
import unnamed.FileHelper;
import unnamed.GuideTipConfig;
import unnamed.AnnotationModeMapper;
import unnamed.PdfAnnotationListener;

/**
 * PDF 阅读界面
 * <p>
 * 负责显示文档，处理工具栏、编辑模式（文字/图片）、标注模式、搜索、目录、页面管理及保存等操作。
 */
public class PDFActivity extends BaseMvpActivity<ActivityPdfBinding, Object, PdfPresenter>
        implements PdfTouchListener2,
        PdfViewListener,
        PdfScrollListener,
        PdfEventListener,
        PdfAnnotationListener,
        PdfPageListener,
        PdfSaveListener,
        PdfSearchListener,
        PdfToolListener,
        PdfDocumentCallback,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        ParaEditController.CaretListener, PdfDocumentListener, PdfPaintListener, PdfStateListener {
    private static final String TAG = "PDFActivity";
    /**
     * Set from outside before this screen resumes. onResume applies its refresh, page jump and
     * annotation reselection, then clears it. Because it is static, every instance shares it.
     */
    private static PendingReopen pendingReopen;
    /**
     * Read from the ColorPalette.EXTRA_FINISH_ONLY extra in onCreate. When true, onDocumentClosed
     * only finishes, without also starting MainActivity.
     */
    private boolean finishOnly = false;
    /**
     * Flipped by toggleFullScreen after it switches the system bars; false means the bars are
     * shown.
     */
    protected boolean fullScreen = false;
    /**
     * The last state passed to moveDocumentForMenu, so toggleAllBars can apply the same margins
     * again after a configuration change.
     */
    private boolean bottomMenuShown = false;
    /**
     * Where the screen was opened from. The values create_pdf_blank and create_pdf_photos mark a
     * newly created document: it is not added to recent files on load or on destroy, and it is
     * deleted if the user chooses not to save.
     */
    private String fromSource = "";
    private String filePath;
    /**
     * The last password confirmed in the password dialog. It is prefilled on the next prompt and
     * passed to AiActivity, and stays null until one is entered.
     */
    private String password;
    /**
     * Non-null for a cloud document. It supplies the id and directory for uploads and
     * read-progress submits, and it makes saveRecentFile skip the file.
     */
    private PdfReadParam readParam;
    private CommonFileBean fileBean;
    /**
     * Zero-based index of the page last reported by onPageChanged. It is stored as the recent
     * file's last page and sent as the reading position.
     */
    private int currentPage;
    private FileUploadHelper uploadHelper;
    /**
     * Set once the user confirms a password, so a later password error also shows the
     * wrong-password toast.
     */
    private boolean passwordEntered;

    /**
     * Set on the first password prompt and written into the recent-file record by saveRecentFile.
     */
    private boolean dirty;
    /**
     * False until onDocumentLoaded. Until then, moveDocumentForMenu, search, edit mode, annotation
     * mode, the outline, the page manager and duplication all do nothing.
     */
    private boolean documentLoaded = false;
    /**
     * Gate for saveDocument2(false), whose close runs only while this is true. It is cleared when
     * loading starts and by duplicateLocalFile. It is set on load, and by each back-press and
     * open-failure path just before it calls saveDocument2.
     */
    private boolean hasUnsavedChanges = false;
    /**
     * True while the font popup is shown. It is toggled by the font-family button and cleared when
     * the keyboard closing ends editing.
     */
    private boolean fontInfoShown = false;
    /**
     * Vertical scroll shift applied when the menus are shown; hiding adds it back. Show and hide
     * calls must alternate for the content to return to where it was.
     */
    private float moveOffset;
    /**
     * Built lazily by showToolHelper from the file bean and path current at that moment. It is
     * dismissed on a configuration change.
     */
    private PdfToolHelper toolHelper;

    /**
     * Only cloud documents are uploaded; for a local file this returns at once. The file at
     * filePath is sent to readParam's directory and id, and a successful upload posts
     * EventMessage(10) on the default EventBus. The helper is created on first use and then
     * reused, also by onDocumentLoaded.
     */
    private void uploadPdf() {
        if (readParam == null) return;
        if (uploadHelper == null) uploadHelper = new FileUploadHelper(this);
        uploadHelper.upload(filePath, readParam.fileDir, readParam.fileId, new UploadCallback() {
            @Override
            public void onSuccess(String objectKey, String downloadUrl) {
                EventBus.getDefault().post(new EventMessage(10));
            }
        }, false);
    }

    private void initSystemUiListener() {
        SystemBarHelper.setFullscreenLayout(this);
        // The decor view reports system UI changes. In Common mode, a clear
        // SYSTEM_UI_FLAG_FULLSCREEN bit means the status bar has come back, so the app bar, bottom
        // menu and page index follow it in; a set bit sends them out. In edit or annotation mode
        // the bars are left as they are.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (getBinding().pdfView.getPdfMode() == PdfMode.Common) {
                    // 统一操作窗口工具条与状态栏
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        toggleAppBar(PDFActivity.this, true);
                        toggleBottomMenu(PDFActivity.this, true);
                        togglePageIndex(PDFActivity.this, true);
                    } else {
                        toggleAppBar(PDFActivity.this, false);
                        toggleBottomMenu(PDFActivity.this, false);
                        togglePageIndex(PDFActivity.this, false);
                    }
                }
            }
        });
    }

    /**
     * 统一处理返回
     */
    private void handleBack() {
        // Back is handled one step per press. A selected annotation is only deselected, and an
        // edit or annotation mode is only left. Otherwise the document is closed. An opened file
        // with no removed watermark and no unsaved edits closes straight away; in every other case
        // the save dialog decides. A newly created document always gets the dialog.
        if (AnnotationUndoManager.getInstance().isSelected()) {
            AnnotationUndoManager.getInstance().resetSelection();
            AnnotationUndoManager.getInstance().setSelected(false);
        } else {
            if (getBinding().pdfView.getPdfMode() == PdfMode.EditImage || getBinding().pdfView.getPdfMode() == PdfMode.EditText) {
                exitEditMode();
            } else if (getBinding().pdfView.getPdfMode() == PdfMode.Anno) {
                exitAnnotationMode();
            } else if (!TextUtils.equals(fromSource, "create_pdf_blank") && !TextUtils.equals(fromSource, "create_pdf_photos")) {
                if (!PrefKeys.watermarkRemoved && !PrefKeys.hasUnsavedEdits()) {
                    hasUnsavedChanges = true;
                    // hasUnsavedChanges is set first because saveDocument2(false) does nothing
                    // without it.
                    saveDocument2(false);
                    return;
                }
                hasUnsavedChanges = true;
                showSaveDialog();
            } else {
                hasUnsavedChanges = true;
                showSaveDialog();
            }
        }
    }

    private void showSaveDialog() {
        // The tag joins the class name and the source, e.g. PDFActivity@create_pdf_blank.
        String tag = PDFActivity.class.getSimpleName() + "@" + fromSource;
        // The dialog text depends on whether the user may save without the watermark. The two
        // numbers are generated resource ids.
        String content = StringRes.get(unnamed.VipChecker.isSaveRestricted() ? 2131755297 : 2131755766);
        // Every choice ends in saveDocument2(false), which closes the document and leaves the
        // screen. When saving, saveDocument2 runs only from the save's finish callback, after the
        // write.
        MessageDialog.show(tag, content, new MessageDialog.Listener() {
            @Override
            public boolean onSaveWithWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialog, View v, View buttonView, int which) {
                if (TextUtils.equals(getFromSource(PDFActivity.this), "create_pdf_blank") || TextUtils.equals(getFromSource(PDFActivity.this), "create_pdf_photos")) {
                    // A created document gets its recent-file record only here, because
                    // onDocumentLoaded and onDestroy skip it.
                    saveRecentFile();
                }
                saveDocumentAsync(true, false, () -> saveDocument2(false));
                return false;
            }

            @Override
            public boolean onSaveWithoutWatermark(com.kongzue.dialogx.dialogs.MessageDialog view, View v, View buttonView, int which) {
                if (TextUtils.equals(getFromSource(PDFActivity.this), "create_pdf_blank") || TextUtils.equals(getFromSource(PDFActivity.this), "create_pdf_photos")) {
                    saveRecentFile();
                }
                // which == 2 is passed as needSaveAs, so a successful save from that button
                // consumes one save benefit.
                saveDocumentAsync(false, which == 2, () -> saveDocument2(false));
                return false;
            }

            @Override
            public boolean onDontSave(com.kongzue.dialogx.dialogs.MessageDialog view, View v, View buttonView, int which) {
                Analytics2.INSTANCE.logEvent("DontSave");
                if (TextUtils.equals(getFromSource(PDFActivity.this), "create_pdf_blank") || TextUtils.equals(getFromSource(PDFActivity.this), "create_pdf_photos")) {
                    // A created document the user declines to keep is deleted before the close.
                    FileUtils.delete(getFilePathOf(PDFActivity.this));
                }
                saveDocument2(false);
                return false;
            }
        });
    }

    /**
     * When shown, the bottom menu rises by the navigation-bar height less 1 dp, and the top bar
     * drops by the status-bar height. When hidden, each moves off screen by its own height plus
     * that system bar: a 200 px menu over a 48 px navigation bar goes to translationY 248. Showing
     * decelerates, while hiding runs linearly.
     */
    private void animateAnnotationMenu(boolean show) {
        int navigationHeight = SystemBarHelper.getNavigationBarHeight(this);
        int statusHeight = SystemBarHelper.getStatusBarHeight(this);
        getBinding().pdfAnnotationMenu.pdfAnnotateMenu.animate()
                .setDuration(getResources().getInteger(android.R.integer.config_longAnimTime))
                .translationY(show ? (float) (-navigationHeight + CharsetResolver.dpToPx(this, 1.0F)) : getBinding().pdfAnnotationMenu.pdfAnnotateMenu.getHeight() + ((navigationHeight)))
                .setInterpolator(show ? new DecelerateInterpolator(2) : new LinearInterpolator())
                .start();
        getBinding().pdfAnnotationMenu.pdfAnnotateBar.animate()
                .setDuration(getResources().getInteger(android.R.integer.config_longAnimTime))
                .translationY(show ? statusHeight : -getBinding().pdfAnnotationMenu.pdfAnnotateBar.getHeight() - statusHeight)
                .setInterpolator(show ? new DecelerateInterpolator(2) : new LinearInterpolator())
                .start();
    }

    private void animateAppBar(boolean show) {
        // Dark status-bar icons are requested on every call, in either direction.
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        // Showing first makes the bar visible and slides it to the status-bar height less 1 dp.
        // Hiding only fades it to alpha 0 and moves it above the screen; its visibility stays
        // VISIBLE. The page margins follow the bar: they are dropped when the hide starts and set
        // again only when the show ends.
        if (show) {
            getBinding().pdfviewTool.pdfAppbarLayout.setVisibility(View.VISIBLE);
        }
        int statusHeight = SystemBarHelper.getStatusBarHeight(this);
        getBinding().pdfviewTool.pdfAppbarLayout.animate()
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .alpha(show ? 1 : 0)
                .translationY(show ? (float) (statusHeight - CharsetResolver.dpToPx(this, 1.0F)) : -getBinding().pdfviewTool.pdfAppbarLayout.getHeight() - (statusHeight))
                .setInterpolator(new DecelerateInterpolator(1.5f))
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        if (!show) {
                            setDocumentOffset(PDFActivity.this, false);
                        }
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (show) {
                            setDocumentOffset(PDFActivity.this, true);
                        }
                    }
                })
                .start();
    }

    /**
     * Both edit-menu animators also move the shared tab indicator, so calling either one places
     * the indicator together with its panel.
     */
    private void animateEditImageMenu(boolean editmenu) {
        int navigationHeight = SystemBarHelper.getNavigationBarHeight(this);
        getBinding().pdfEditMenu.pdfEditMenuImage.pdfEditImageBottom.animate()
                .translationY(editmenu ? -(navigationHeight) : getBinding().pdfEditMenu.pdfEditMenuImage.pdfEditImageBottom.getHeight() + ((navigationHeight)))
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
        getBinding().pdfEditMenu.miEditIndicator.animate()
                .translationY(editmenu ? -(navigationHeight) : getBinding().pdfEditMenu.miEditIndicator.getHeight() + ((navigationHeight)))
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    private void animateEditTextMenu(boolean editmenu) {
        int navigationHeight = SystemBarHelper.getNavigationBarHeight(this);
        getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextBottom.animate()
                .translationY(editmenu ? -(navigationHeight) : getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextBottom.getHeight() + ((navigationHeight)))
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
        getBinding().pdfEditMenu.miEditIndicator.animate()
                .translationY(editmenu ? -(navigationHeight) : getBinding().pdfEditMenu.miEditIndicator.getHeight() + ((navigationHeight)))
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    /**
     * Showing makes the menu visible before it fades in and lifts above the navigation bar. Hiding
     * only fades it and drops it by its height plus that bar, e.g. 180 + 48 = 228 px.
     */
    private void animateBottomMenu(boolean show) {
        if (show) {
            getBinding().pdfBottomMenu.setVisibility(View.VISIBLE);
        }
        // ImmersionBar's navigation-bar height is tried first; a result of zero or less falls back
        // to SystemBarHelper.
        int navigationHeight = ImmersionBar.getNavigationBarHeight(this);
        if (navigationHeight <= 0) {
            navigationHeight = SystemBarHelper.getNavigationBarHeight(this);
        }
        Logger.debug(TAG, "navigationHeight " + navigationHeight);
        getBinding().pdfBottomMenu.animate()
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .alpha(show ? 1 : 0)
                .translationY(show ? -(navigationHeight) : getBinding().pdfBottomMenu.getHeight() + ((navigationHeight)))
                .setInterpolator(new DecelerateInterpolator(1.5f))
                .start();
    }

    /**
     * Moves the top edit bar and both bottom edit panels together; which panel is visible is set
     * separately.
     */
    private void animateEditMenus(boolean showMenu) {
        animateEditTop(showMenu);
        animateEditImageMenu(showMenu);
        animateEditTextMenu(showMenu);
    }

    private void animateEditTop(boolean editmenu) {
        int statusHeight = SystemBarHelper.getStatusBarHeight(this);
        getBinding().pdfEditMenu.pdfEditBar.pdfEditTop.animate()
                .translationY(editmenu ? statusHeight : -getBinding().pdfEditMenu.pdfEditBar.pdfEditTop.getHeight() - statusHeight)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    /**
     * Extras are read before opening so the open path and the cloud features can use them. A
     * missing fileOpenType keeps the COMMON default. Opening is handed to TaskRunner.run, and its
     * second and third lambdas both end in saveDocument2(true).
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            filePath = intent.getStringExtra("PDF");
            fromSource = intent.getStringExtra("from");
            fileBean = intent.getParcelableExtra("file_bean");
            readParam = (PdfReadParam) intent.getSerializableExtra("pdf_read_param");
            // 文件打开方式
            OpenType openType = (OpenType) intent.getSerializableExtra("fileOpenType");
            if (openType != null) {
                this.openType = openType;
            }

            // For an external intent filePath is still null here. openLocalFile sets the title
            // again once the path is known.
            getBinding().pdfviewTool.pdfToolbarTitle.setText(FileUtils.getFileName(filePath));
            TaskRunner.run(
                    () -> {
                        openFromIntent(intent);
                        return null;
                    },
                    () -> {
                        onOpenCancelled();
                        return null;
                    },
                    () -> {
                        onOpenFailed();
                        return null;
                    },
                    PDFActivity.this
            );
        }
        // This submit runs even for a null intent. If the document has not loaded by then, it
        // sends readParam's stored page and zoom. For local files it returns at once.
        submitReadParam();
    }

    private void observeUndoRedo() {
        // Links the undo and redo state of three editors to their controls. Paragraph and image
        // editing enable their Revoke (undo) and Rollback (redo) buttons, and annotation history
        // sets its menu items to half alpha when unavailable. Each update goes through
        // runOnUiThread, so the views change on the main thread whatever thread reports it.
        ParaEditController.getInstance().setUndoRedoListener(new UndoRedoListener() {
            @Override
            public void onRedoStateChanged(final boolean enabled) {
                runOnUiThread(() -> getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextRollback.setEnabled(enabled));
            }

            @Override
            public void onUndoStateChanged(final boolean enabled) {
                runOnUiThread(() -> getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextRevoke.setEnabled(enabled));
            }
        });
        PdfImageEditor.getInstance().setUndoListener(new UndoRedoListener() {
            @Override
            public void onRedoStateChanged(final boolean enabled) {
                runOnUiThread(() -> {
                    getBinding().pdfEditMenu.pdfEditMenuImage.pdfEditImageRollback.setEnabled(enabled);
                });
            }

            @Override
            public void onUndoStateChanged(final boolean enabled) {
                runOnUiThread(() -> {
                    getBinding().pdfEditMenu.pdfEditMenuImage.pdfEditImageRevoke.setEnabled(enabled);
                });
            }
        });
        AnnotationUndoManager.getInstance().setHistoryListener(new UndoRedoListener() {
            @Override
            public void onRedoStateChanged(final boolean enabled) {
                runOnUiThread(() -> {
                    getBinding().pdfAnnotationMenu.pdfAnnotateMenu.findItem(R.id.pdf_annotate_redo).setAlpha(enabled ? 1.0f : 0.5f);
                });
            }

            @Override
            public void onUndoStateChanged(final boolean enabled) {
                runOnUiThread(() -> {
                    getBinding().pdfAnnotationMenu.pdfAnnotateMenu.findItem(R.id.pdf_annotate_undo).setAlpha(enabled ? 1.0f : 0.5f);
                });
            }
        });
    }

    private void setupEventTracking() {
        // Passes the view's event and media strings to Analytics2 as the event name and label.
        getBinding().pdfView.setOnEventTrackListener((event, media) -> {
            onEventTrack(event, media);
        });
    }

    private void setupFontControl() {
        new FontControlPanel().attach(this, getBinding().fontControl.fontControl, new FontControlPanel.Listener() {
            @Override
            public void onSoftInputChanged(boolean isSoftInputShow, int softInputHeight, int offset) {
                // Runs on every soft-keyboard change around the font control. The keyboard height
                // is stored first, because the font popup takes its height from it.
                int navigationHeight = SystemBarHelper.getNavigationBarHeight(PDFActivity.this);
                Logger.debug(getTag(), "change navigationHeight " + navigationHeight);
                setSoftInputHeight(PDFActivity.this, softInputHeight);
                float translationY = getBinding().fontControl.fontControl.getTranslationY();
                Logger.debug(getTag(), "change isSoftInputShow translationY " + translationY);
                Logger.debug(getTag(), "change isSoftInputShow " + isSoftInputShow + " height " + softInputHeight + " viewOffset " + offset);
                // This reads as (no paragraph selected and not adding one) or keyboard hidden. In
                // that case editing is finished, the control and popup are put away and the page
                // moves back. Otherwise the control rises by the offset above the keyboard.
                if (!ParaEditController.getInstance().isParagraphSelected() && !ParaEditController.getInstance().isAddingParagraph() || !isSoftInputShow) {
                    getBinding().fontControl.fontControl.animate()
                            .translationY(offset)
                            .start();
                    //关闭编辑
                    ParaEditController.getInstance().finishEditing();
                    getBinding().fontControl.fontControl.setVisibility(View.INVISIBLE);
                    Drawable noShowInfo = ContextCompat.getDrawable(PDFActivity.this, R.drawable.ic_icon_listbox_grey);
                    noShowInfo.setBounds(0, 0, noShowInfo.getMinimumWidth(), noShowInfo.getMinimumHeight());
                    getBinding().fontControl.fontFamily.setCompoundDrawables(noShowInfo, null, null, null);
                    setFontInfoShown(PDFActivity.this, false);
                    getBinding().pdfView.animate().translationY(0).start();
                    if (getFontPopup(PDFActivity.this) != null) {
                        getFontPopup(PDFActivity.this).dismiss();
                    }
                } else {
                    getBinding().fontControl.fontControl.setVisibility(View.VISIBLE);
                    float touchSlop = ViewConfiguration.get(PDFActivity.this).getScaledTouchSlop();
                    //设置toobar可触摸区域，ToolBar偏移量
                    int toolBarHeight = (int) (getBinding().fontControl.fontControl.getHeight() + touchSlop);
                    getBinding().fontControl.fontControl.animate().translationY(-offset).start();
                    // The controller receives the keyboard height, this toolbar's height padded by
                    // the touch slop (e.g. 120 + 24 = 144 px), and the bottom menu's height.
                    ParaEditController.getInstance().adjustForSoftInput(softInputHeight, toolBarHeight, getBinding().pdfBottomMenu.getHeight());
                }
                // A paragraph edit is counted when the keyboard closes while in text-edit mode.
                if (getBinding().pdfView.getPdfMode() == PdfMode.EditText && !isSoftInputShow) {
                    Analytics.trackEditParagraph(PDFActivity.this);
                }
            }
        });
    }

    private Object openFromIntent(Intent intent) {
        // An empty filePath means no PDF extra was given, so the intent's action and data decide
        // which file opens. It returns null only to fit TaskRunner's lambdas.
        if (TextUtils.isEmpty(filePath)) {
            handleExternalIntent(intent);
        } else {
            openLocalFile();
        }
        return null;
    }

    private Object onOpenCancelled() {
        // Both of these end in saveDocument2(true). When no document exists, that call finishes
        // the activity directly.
        hasUnsavedChanges = true;
        saveDocument2(true);
        return null;
    }

    private Object onOpenFailed() {
        hasUnsavedChanges = true;
        saveDocument2(true);
        return null;
    }

    private void onEventTrack(String eventName, String buttonTag) {
        Analytics2.INSTANCE.logEventWithLabel(eventName, String.valueOf(buttonTag));
    }

    private void shareToAiAction() {
        shareToAi();
    }

    private void onPasswordCancel(PasswordDialog dialog, com.kongzue.dialogx.dialogs.MessageDialog dialogView, View view, String input) {
        // Cancelling the password prompt closes the screen.
        saveDocument2(true);
    }

    private void onPasswordConfirm(PasswordDialog dialog, com.kongzue.dialogx.dialogs.MessageDialog dialogView, View view, String password) {
        // passwordEntered is set before reopening, so a second failure makes showPasswordDialog
        // add the wrong-password toast.
        passwordEntered = true;
        openPdfDocument(password);
        this.password = password;
    }

    private void showPasswordDialog() {
        // Called after onPasswordError. It dismisses the loading dialog shown by openPdfDocument,
        // then prompts with the last password prefilled. The first prompt marks the file dirty;
        // prompts after a confirmed password also show the wrong-password toast.
        LoadingDialog.dismiss();
        new PasswordDialog().setPassword(password)
                .setOnCancelListener((dialog, dialogView, view, input) -> onPasswordCancel(dialog, dialogView, view, input))
                .setOnConfirmListener((dialog, dialogView, view, input) -> onPasswordConfirm(dialog, dialogView, view, input))
                .show();
        if (passwordEntered) {
            ResToast.show(R.string.wrong_password);
        } else {
            dirty = true;
        }
    }

    private static void onSubmitSuccess(NetRsp netRsp) {
    }

    private static void onSubmitError(Throwable throwable) {
    }

    private void pickSingleImage(MoreMenu menu, View view) {
        // Opens the camera; ImagePickCallback adds the captured image to the page.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).forResult(new ImagePickCallback(this));
    }

    private void pickMultipleImages(MoreMenu menu, View view) {
        // Opens the gallery without a camera tile, allows at most one selection and compresses it
        // through PickerOptions; ImagePickRetryCallback adds the picked image.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false).setImageEngine(SelectConfig.createEngine()).setMaxSelectNum(1).setCompressEngine(new PickerOptions()).forResult(new ImagePickRetryCallback(this));
    }

    private void setupEditMenuPager() {
        // The pager holds two empty fragments only so that TabHelper has two tabs: position 0 is
        // text editing and position 1 is image editing. Selecting a tab switches the PdfMode,
        // swaps the visible bottom panel and clears the other editor's selection. The pager is
        // rebuilt on every enterEditMode.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.text));
        titles.add(getString(R.string.photos));
        getBinding().pdfEditMenu.temp.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
        });
        // Tabs use size 16 and base_color_active for both the selected and the unselected colour.
        TabHelper.bind(
                getBinding().pdfEditMenu.miEditIndicator,
                getBinding().pdfEditMenu.temp,
                titles,
                16f,
                false,
                R.color.base_color_active,
                R.color.base_color_active,
                new TabHelper.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        if (position == 1) {
                            if (getBinding().pdfView != null) {
                                getBinding().pdfView.setPdfMode(PdfMode.EditImage);
                            }
                            getBinding().pdfEditMenu.pdfEditMenuImage.getRoot().setVisibility(View.VISIBLE);
                            getBinding().pdfEditMenu.pdfEditMenuText.getRoot().setVisibility(View.INVISIBLE);
                            ParaEditController.getInstance().clearSelection();
                        } else {
                            if (getBinding().pdfView != null) {
                                getBinding().pdfView.setPdfMode(PdfMode.EditText);
                            }
                            getBinding().pdfEditMenu.pdfEditMenuText.getRoot().setVisibility(View.VISIBLE);
                            getBinding().pdfEditMenu.pdfEditMenuImage.getRoot().setVisibility(View.INVISIBLE);
                            PdfImageEditor.getInstance().clearSelection();
                            getBinding().pdfView.enableTextEdit();
                        }
                    }
                });
    }

    private void openPdfDocument(String password) {
        // Loads filePath into pdfView, with this activity handling closing, taps, errors, page
        // changes, rendering and load completion. The loading dialog shown here is dismissed by
        // onRenderComplete, showPasswordDialog or onDocumentClosed. The first open passes an empty
        // password, and onPasswordConfirm calls this again with the typed one.
        LoadingDialog.create(R.string.loading_pdf).show();
        // Cleared while loading; onDocumentLoaded sets it again.
        hasUnsavedChanges = false;
        // The recent-file record supplies the start page: a stored last page of 3 opens at index
        // 3, and a missing record or a negative page opens at 0.
        RecentFile recentFile = PDFDocumentDatabase.getInstance(PDFApp.getApp()).recentFileDao().get(filePath);
        getBinding().pdfView.setLicense("YOUR_PDF_LICENSE_KEY");
        // Pages fit the height when the view is wider than tall (e.g. 1920x1080) and the width
        // otherwise. Night mode follows the stored PdfColor.BLACK choice, and pages scroll
        // vertically with spacing 4 and no snapping.
        getBinding().pdfView.createPdfInfo(filePath)
                .setOnTrailWatermarkClick(this::onLinkClick)
                .setAnnotatePropListener(this::onAnnotationProps)
                .setOnAnnotationNoteListener(this::onAnnotationMenu)
                .setOnAnnotationChange(this)
                .setOnPdfClosed(this::onDocumentClosed)
                .setOnTap(this::onTap)
                .setOnPageError(this::onPageError)
                .setOnError(this::onLoadError)
                .setDefaultPage(recentFile != null && recentFile.getLastPage() >= 0 ? recentFile.getLastPage() : 0)
                .setOnPageChange(this::onPageChanged)
                .setSwipeEnabled(true)
                .setPageFitPolicy(getBinding().pdfView.getWidth() > getBinding().pdfView.getHeight() ? Orientation.HEIGHT : Orientation.WIDTH)
                .setAntialiasing(true)
                .setNightMode(PrefsHelper.getPdfColor(this) == PdfColor.BLACK)
                .setSwipeHorizontal(false)
                .setSpacing(4)
                .setPassword(password)
                .setOnPasswordError(this::onPasswordError)
                .setAutoSpacing(false)
                .setSeekBarHandle(new PDFSeekBar(this))
                .setFitEachPage(false)
                .setPageSnap(false)
                .setOnRender(this)
                .setOnLoadComplete(this)
                .load();
    }

    private void animatePageIndex(boolean show) {
        // When shown, the page label sits above the navigation bar. When hidden, it drops by the
        // bottom menu's height plus that bar, not by its own height.
        int navigationHeight = SystemBarHelper.getNavigationBarHeight(this);
        getBinding().pdfPageIndex.animate()
                .translationY(show ? -(navigationHeight) : getBinding().pdfBottomMenu.getHeight() + ((navigationHeight)))
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    /**
     * 菜单栏（底部 + 顶部）显示或隐藏时，调整 PDF 视图的边距和文档偏移。
     *
     * @param menuVisible true 表示菜单显示，false 表示菜单隐藏。
     */
    private void moveDocumentForMenu(boolean menuVisible) {
        // Runs only after the document has loaded. The top inset is the status bar plus the app
        // bar. The bottom inset is the navigation bar plus the bar in use, which is the edit area
        // while the edit menu is visible. Example: top 60 + 150 = 210 and bottom 180 + 120 = 300
        // give moveOffset = 210 - 510 * 0.5 = -45. Showing sets the margins and scrolls to y + 45;
        // hiding clears them and scrolls to y - 45.
        if (!documentLoaded) {
            return;
        }
        // Recorded before the view checks, so toggleAllBars can reuse the last requested state.
        bottomMenuShown = menuVisible;
        int statusBarHeight = SystemBarHelper.getStatusBarHeight(this);
        int navBarHeight = SystemBarHelper.getNavigationBarHeight(this);
        int topBarHeightObj = getBinding().pdfviewTool.pdfAppbarLayout.getHeight();
        int bottomBarHeightObj = getBinding().pdfEditMenu.getRoot().getVisibility() == View.VISIBLE ? editBottomHeight() : getBinding().pdfBottomMenu.getHeight();

        if (getBinding().pdfView == null) {
            return;
        }
        if (getBinding().pdfView.pdfDocument == null) {
            return;
        }

        int bottom = bottomBarHeightObj + navBarHeight;
        int top = statusBarHeight + topBarHeightObj;

        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().pdfView.getLayoutParams();

        if (menuVisible) {
            //视图偏移属性
            moveOffset = top - ((top + bottom) * 0.5f);

            // moveOffset equals (top - bottom) / 2, the distance the view's centre moves when both
            // margins are applied.
            layoutParams.bottomMargin = bottom;
            layoutParams.topMargin = top;
            getBinding().pdfView.setLayoutParams(layoutParams);

            String tag = PDFActivity.TAG;
            Logger.debug(tag, "moveInstance 显示 " + moveOffset);
            Logger.debug(tag, "currentYOffset 显示 " + getBinding().pdfView.getCurrentYOffset());
            Logger.debug(tag, "bottom 显示 " + bottom);
            Logger.debug(tag, "top 显示 " + top);

            getBinding().pdfView.moveTo(getBinding().pdfView.getCurrentXOffset(), getBinding().pdfView.getCurrentYOffset() - moveOffset);
        } else {
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = 0;
            getBinding().pdfView.setLayoutParams(layoutParams);
            //视图偏移属性
            getBinding().pdfView.moveTo(getBinding().pdfView.getCurrentXOffset(), getBinding().pdfView.getCurrentYOffset() + moveOffset);

            String tag = PDFActivity.TAG;
            Logger.debug(tag, "moveInstance 不显示 " + moveOffset);
            Logger.debug(tag, "currentYOffset 不显示 " + getBinding().pdfView.getCurrentYOffset());
            Logger.debug(tag, "bottom 不显示 " + bottom);
            Logger.debug(tag, "top 不显示 " + top);
        }
    }

    static String getFontDisplayText(PDFActivity pdfActivity) {
        return pdfActivity.fontDisplayText;
    }

    private void enterEditMode() {
        // Needs a loaded document. It swaps the reader bars for the edit menus, ends the page
        // above editBottomHeight and resets any text selection. From Common or EditText it starts
        // paragraph editing and checks the Text button. From EditImage it keeps image editing,
        // checks the Photo button and shows only the image panel.
        if (getBinding().pdfView != null && documentLoaded) {
            PdfMode pdfMode = getBinding().pdfView.getPdfMode();
            Logger.print(pdfMode.name());
            setupEditMenuPager();
            animateEditMenus(true);
            getBinding().pdfEditMenu.getRoot().setVisibility(View.VISIBLE);
            getBinding().pdfBottomMenu.setVisibility(View.INVISIBLE);
            // the page ends above the edit tabs and menu, which stand higher than the reader's bottom bar
            setPageBottom(editBottomHeight());
            getBinding().pdfviewTool.pdfAppbarLayout.setVisibility(View.INVISIBLE);
            TextSelector.getInstance().reset();
            if (pdfMode != PdfMode.Common && pdfMode != PdfMode.EditText) {
                if (pdfMode == PdfMode.EditImage) {
                    ResToast.show(R.string.add_photo_func_tips);
                    ParaEditController.getInstance().clearSelection();
                    getBinding().pdfEditMenu.pdfEditBar.pdfEditImage.setChecked(true);
                    animateEditTextMenu(false);
                    getBinding().pdfEditMenu.pdfEditMenuText.getRoot().setVisibility(View.INVISIBLE);
                    animateEditImageMenu(true);
                    getBinding().pdfEditMenu.pdfEditMenuImage.getRoot().setVisibility(View.VISIBLE);
                }
            } else {
                ResToast.show(R.string.text_edit_tip);
                getBinding().pdfView.setPdfMode(PdfMode.EditText);
                getBinding().pdfView.enableTextEdit();
                PdfImageEditor.getInstance().clearSelection();
                getBinding().pdfEditMenu.pdfEditBar.pdfEditText.setChecked(true);
            }
        }
    }

    static String getFromSource(PDFActivity pdfActivity) {
        return pdfActivity.fromSource;
    }

    private OpenType openType = OpenType.COMMON;

    private void applyEditMode() {
        // Only the EDIT open type enters edit mode. This runs after the guides are dismissed, or
        // straight after load when no guide is due.
        switch (openType) {
            case EDIT:
                enterEditMode();
                break;
            default:
                break;
        }
    }

    static String getFilePathOf(PDFActivity pdfActivity) {
        return pdfActivity.filePath;
    }

    private void openLocalFile() {
        // Opens filePath with an empty password when the file exists. A missing file shows a toast
        // and closes through saveDocument2(true), which finishes at once while no document is
        // loaded. An empty path only shows the toast and leaves the screen open.
        if (!TextUtils.isEmpty(filePath)) {
            String fileName = FileUtils.getFileName(filePath);
            Logger.debug(TAG, "onInit: " + filePath);
            File file = new File(filePath);
            if (file.exists()) {
                setTitle(fileName);
                // a file handed over by another app only now has its path, and no list row
                getBinding().pdfviewTool.pdfToolbarTitle.setText(fileName);
                if (fileBean == null) {
                    // A file opened without a list entry gets a bean built from its path, name and
                    // size; showToolHelper passes it to PdfToolHelper.
                    fileBean = new CommonFileBean(filePath, fileName, "", file.length(), 0, 1f, false, "pdf");
                }
                Logger.debug(TAG, "onCreate: pdf存在 路径：" + file.getAbsolutePath());
                openPdfDocument("");
            } else {
                ResToast.show(getString(R.string.file_not_exist));
                saveDocument2(true);
            }
        } else {
            ResToast.show(getString(R.string.file_not_exist));
        }
    }

    private BubblePopup fontInfoPopup;
    private String fontDisplayText;

    static BubblePopup getFontPopup(PDFActivity pdfActivity) {
        return pdfActivity.fontInfoPopup;
    }

    private void handleExternalIntent(Intent intent) {
        // ACTION_SEND with type application/pdf takes the file from EXTRA_STREAM; anything else
        // uses the intent's data URI. A missing URI, or a content URI the caller cannot read,
        // returns before the start-app event is logged.
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && "application/pdf".equals(type)) {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            filePath = UniqueFileNamer.getPathFromAppUri(uri);
            openLocalFile();
        } else {
            Uri uri = intent.getData();
            if (uri == null) return;

            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                int permission = checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (permission == PackageManager.PERMISSION_DENIED) {
                    Logger.warn(TAG, "No read permission for URI " + uri);
                    return;
                }
            }

            Logger.print("intent:" + uri);
            String scheme = uri.getScheme();
            // Any scheme containing http, such as https, is fetched by DownloadTask instead of
            // opened here. Other URIs are resolved to a file path by UniqueFileNamer.
            if (scheme != null && scheme.contains("http")) {
                new DownloadTask(this).execute(uri.toString());
            } else {
                filePath = UniqueFileNamer.getPathFromAppUri(uri);
                openLocalFile();
            }
        }
        Analytics.trackStartApp(PDFActivity.this, "from_open_file");
    }

    static void setFontDisplayText(PDFActivity PDFActivity, String fontDisplayText) {
        PDFActivity.fontDisplayText = fontDisplayText;
    }

    static void setSoftInputHeight(PDFActivity PDFActivity, int softInputHeight) {
        PDFActivity.softInputHeight = softInputHeight;
    }

    private void submitReadParam() {
        // Cloud documents only. Sends the file id, then the current page and zoom once loaded, or
        // readParam's stored values before that, along with the lowercase MD5 of the file at
        // filePath. The MD5 is computed on the calling thread while the request is built; only the
        // network call is subscribed on the io scheduler.
        if (readParam == null) return;
        PdfReadParam p = readParam;
        ApiClient.getInstance().create(ApiService.class)
                .submitUploadProgress(new SubmitPDFReadParamReq(p.fileId, documentLoaded ? currentPage : p.lastPageIndex, EncryptUtils.encryptMD5File2String(filePath).toLowerCase(), documentLoaded ? getBinding().pdfView.getZoom() : readParam.lastZoom, "0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PDFActivity::onSubmitSuccess, PDFActivity::onSubmitError);
    }

    /**
     * Keyboard height from the last soft-input change; it sizes the font popup.
     */
    private int softInputHeight;

    /**
     * Carried in the pdf_read_param Serializable extra for a cloud file. It holds the id and
     * directory used for uploads, plus the page and zoom last reported, which are used until the
     * document has loaded.
     */
    public static class PdfReadParam implements Serializable {
        public String fileId;
        public String fileDir;
        public int lastPageIndex;
        public float lastZoom;

        public PdfReadParam(String fileId, String fileDir, int lastPageIndex, float lastZoom) {
            this.fileId = fileId;
            this.fileDir = fileDir;
            this.lastPageIndex = lastPageIndex;
            this.lastZoom = lastZoom;
        }
    }

    static void setFontInfoShown(PDFActivity pdfActivity, boolean b) {
        pdfActivity.fontInfoShown = b;
    }

    static void toggleAppBar(PDFActivity pdfActivity, boolean show) {
        pdfActivity.animateAppBar(show);
    }

    static void toggleBottomMenu(PDFActivity pdfActivity, boolean show) {
        pdfActivity.animateBottomMenu(show);
    }

    private void showSearch() {
        // Needs a loaded document; the search layout receives the PDF view to search in.
        if (!documentLoaded) return;
        // below the status bar, where the other bars are placed (animateAppBar)
        getBinding().searchLayout.setTranslationY(SystemBarHelper.getStatusBarHeight(this));
        getBinding().searchLayout.show(getBinding().pdfView);
    }

    static void togglePageIndex(PDFActivity pdfActivity, boolean show) {
        pdfActivity.animatePageIndex(show);
    }

    /**
     * Stored statically so it survives until an instance resumes; onResume consumes it.
     */
    public static void setPendingReopen(PendingReopen pendingReopen) {
        com.rendalix.afspdf.module.pdf.pdf.PDFActivity.pendingReopen = pendingReopen;
    }

    static void setDocumentOffset(PDFActivity pdfActivity, boolean offsetOpen) {
        pdfActivity.moveDocumentForMenu(offsetOpen);
    }

    static void runEditModeFromGuide(PDFActivity pdfActivity) {
        pdfActivity.applyEditMode();
    }

    static void uploadFromGuide(PDFActivity pdfActivity) {
        pdfActivity.uploadPdf();
    }

    static String getTag() {
        return TAG;
    }

    private void showToolHelper() {
        // The helper is created once, from the file bean and path current at the first call, and
        // reused afterwards.
        if (toolHelper == null) {
            toolHelper = new PdfToolHelper(this, getBinding().pdfView, fileBean, filePath);
        }

        toolHelper.show();
    }

    private void showMorePopup() {
        // The popup is built once. Its camera choice calls pickSingleImage and its album choice
        // calls pickMultipleImages.
        if (morePopup == null) {
            morePopup = new MoreMenu();
            morePopup.setTitle(StringRes.get(R.string.add_photo))
                    .setOnCameraClickListener((menu, view) -> pickSingleImage(menu, view))
                    .setOnAlbumClickListener((menu, view) -> pickMultipleImages(menu, view));
        }

        morePopup.show();
    }

    private MoreMenu morePopup;

    private void exitAnnotationMode() {
        // Returns to Common mode, resets the annotation menu and selection, and brings the reader
        // bars back. animateAppBar restores the page margins when its show animation ends.
        if (getBinding().pdfView != null) {
            getBinding().pdfView.setPdfMode(PdfMode.Common);
        }
        getBinding().pdfAnnotationMenu.pdfAnnotateMenu.reset();
        getBinding().pdfviewTool.pdfAppbarLayout.setVisibility(View.VISIBLE);

        getBinding().pdfBottomMenu.setVisibility(View.VISIBLE);
        getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextAdd.setChecked(false);
        animateAnnotationMenu(false);
        getBinding().pdfAnnotationMenu.getRoot().setVisibility(View.INVISIBLE);

        AnnotationUndoManager.getInstance().resetSelection();
        animateBottomMenu(true);
        animateAppBar(true);
    }

    private void showSaveDialogThen(SaveCallback onSaveFinish) {
        // Offers the same choices as showSaveDialog, but runs the given callback after the save
        // instead of closing the screen. It is used before sharing to the AI screen.
        String tag = PDFActivity.class.getSimpleName() + "@" + fromSource;
        String content = StringRes.get(unnamed.VipChecker.isSaveRestricted() ? 2131755297 : 2131755766);
        MessageDialog.show(tag, content, new MessageDialog.Listener() {

            @Override
            public boolean onSaveWithWatermark(com.kongzue.dialogx.dialogs.MessageDialog dialog, View v, View buttonView, int which) {
                if (TextUtils.equals(getFromSource(PDFActivity.this), "create_pdf_blank") || TextUtils.equals(getFromSource(PDFActivity.this), "create_pdf_photos")) {
                    saveRecentFile();
                }
                saveDocumentAsync(true, false, onSaveFinish);
                return false;
            }

            @Override
            public boolean onSaveWithoutWatermark(com.kongzue.dialogx.dialogs.MessageDialog view, View v, View buttonView, int which) {
                if (TextUtils.equals(getFromSource(PDFActivity.this), "create_pdf_blank") || TextUtils.equals(getFromSource(PDFActivity.this), "create_pdf_photos")) {
                    saveRecentFile();
                }
                saveDocumentAsync(false, which == 2, onSaveFinish);
                return false;
            }
        });
    }

    /** The edit tabs and the menu under them. */
    private int editBottomHeight() {
        // Height from the top of the tab indicator to the bottom of the edit menu: a 400 px root
        // whose indicator starts 120 px down gives 280 px.
        return getBinding().pdfEditMenu.getRoot().getHeight() - getBinding().pdfEditMenu.miEditIndicator.getTop();
    }

    /** The PDF view ends above a bottom bar of this height, and the navigation bar. */
    private void setPageBottom(int barHeight) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().pdfView.getLayoutParams();
        // Only the bottom margin changes: a 280 px bar over a 48 px navigation bar gives a 328 px
        // margin.
        layoutParams.bottomMargin = barHeight + SystemBarHelper.getNavigationBarHeight(this);
        getBinding().pdfView.setLayoutParams(layoutParams);
    }

    private void exitEditMode() {
        // Leaves editing for Common mode. It turns off add-paragraph mode, clears both editors'
        // selections and hides the edit menus. The page gets back the bottom menu's height before
        // the reader bars slide in.
        if (getBinding().pdfView != null) {
            getBinding().pdfView.setPdfMode(PdfMode.Common);
        }
        getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextAdd.setChecked(false);
        getBinding().pdfviewTool.pdfAppbarLayout.setVisibility(View.VISIBLE);
        getBinding().pdfBottomMenu.setVisibility(View.VISIBLE);
        animateEditMenus(false);
        getBinding().pdfEditMenu.getRoot().setVisibility(View.INVISIBLE);
        ParaEditController.getInstance().setAddParagraphMode(false);
        setPageBottom(getBinding().pdfBottomMenu.getHeight());
        PdfImageEditor.getInstance().clearSelection();
        ParaEditController.getInstance().clearSelection();
        animateBottomMenu(true);
        animateAppBar(true);
    }

    private void shareToAi() {
        // A cloud document is described by its id and cloud directory, with the local file's name;
        // a local one only by its path. The last confirmed password is passed along, or null if
        // none was asked for.
        CommonFileBean bean = new CommonFileBean();
        if (readParam != null) {
            bean.cloud = true;
            bean.fileId = readParam.fileId;
            bean.filePath = readParam.fileDir;
            bean.fileName = FileUtils.getFileName(filePath);
        } else {
            bean.filePath = filePath;
        }
        AiActivity.start(this, "fromViewFile", bean, password);
    }

    public void saveDocument2(boolean finish) {
        // finish=true forces the close; finish=false needs hasUnsavedChanges. With a document
        // present, pdfDocument.close runs and the screen is left from onDocumentClosed, the closed
        // callback set in openPdfDocument. Without one, the activity finishes here. The loading
        // dialog shown here is dismissed in onDocumentClosed.
        if (hasUnsavedChanges || finish) {
            LoadingDialog.create(R.string.please_wait).show();
            if (getBinding().pdfView.pdfDocument != null) {
                // If a watermark was removed on load and nothing was edited,
                // ColorPalette.documentChanged is set before the close.
                if (PrefKeys.watermarkRemoved && !PrefKeys.edited) {
                    ColorPalette.documentChanged = true;
                }
                getBinding().pdfView.pdfDocument.close(getBinding().pdfView, false, filePath);
            } else {
                finish();
            }
        }
    }

    public String getPdfPath() {
        return filePath;
    }

    @Override
    public boolean onTap(MotionEvent e) {
        // Every tap on the page goes to toggleFullScreen and is reported as handled.
        toggleFullScreen();
        return true;
    }

    @Override
    public void onCaretPoints(List<PointF> rects) {
        if (rects.size() == 2) {
            PointF pointLeft = rects.get(0);
            PointF pointRight = rects.get(1);
            if (getBinding().pdfView != null) {
                float xOffset = getBinding().pdfView.getCurrentXOffset();
                float yOffset = getBinding().pdfView.getCurrentYOffset();
                float swidth = getBinding().pdfView.getWidth();
                float sheight = getBinding().pdfView.getHeight();
            }
        }
    }

    @Override
    public void onAnnotationRedo(long annotType, long annotHandle) {
        // Undo, redo and delete of annotations are only logged, with the annotation type mapped to
        // its mode name as the label.
        Analytics2.INSTANCE.logEventWithLabel("RedoComment", AnnotationModeMapper.INSTANCE.getAnnotationModeName(
                AnnotationModeMapper.INSTANCE.getAnnotationMode(annotType)
        ));
    }

    @Override
    public void onAnnotationUndo(long annotType, long annotHandle) {
        Analytics2.INSTANCE.logEventWithLabel("UndoComment", AnnotationModeMapper.INSTANCE.getAnnotationModeName(
                AnnotationModeMapper.INSTANCE.getAnnotationMode(annotType)
        ));
    }

    protected void toggleFullScreen() {
        // Acts only in Common mode with no annotation selection rectangle. While an annotation is
        // selected, a tap only clears that flag. Otherwise it switches between immersive full
        // screen with a transparent status bar (colour 0) and the normal layout with a white one
        // (-1 is 0xFFFFFFFF). The system UI listener then hides or shows the reader bars.
        if (getBinding().pdfView.getPdfMode() == PdfMode.Common && AnnotationUndoManager.getInstance().getSelectionRect() == null) {
            //如果批注正在编辑就不处理全屏事件
            if (!AnnotationUndoManager.getInstance().isSelected()) {
                if (!fullScreen) {
                    //隐藏状态栏和底部导航栏
                    SystemBarHelper.setFullScreenImmersive(PDFActivity.this);
                    com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, 0);
                } else {
                    //显示状态栏和底部导航栏
                    SystemBarHelper.setFullscreenLayout(this);
                    com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, -1);
                }
                fullScreen = !fullScreen;
            } else {
                AnnotationUndoManager.getInstance().setSelected(false);
            }
        }
    }

    @Override
    public void onDocumentClosed() {
        // End point of a close that saveDocument2 starts while a document exists. With finishOnly
        // the screen just finishes; otherwise MainActivity is started first.
        Logger.debug(TAG, "关闭pdf成功1");
        LoadingDialog.dismiss();
        if (finishOnly) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onPageChanged(int pageIndex, int pageCount) {
        // The label is one-based: index 4 of 10 pages shows 5 and 10 in the page_index format.
        getBinding().pdfPageIndex.setText(String.format(this.getString(R.string.page_index), pageIndex + 1, pageCount));
        // Each change cancels the pending fade and makes the label opaque again, then schedules a
        // one-second fade five seconds later. The label therefore stays visible while pages keep
        // changing.
        if (pageIndexTimer != null) {
            pageIndexTimer.dispose();
            getBinding().pdfPageIndex.setAlpha(1f);
        }
        pageIndexTimer = DelayedTask.delay(5000L, new Consumer<Long>() {
            @Override
            public void accept(Long integer) {
                getBinding().pdfPageIndex.animate()
                        .alpha(0f)
                        .setDuration(1000)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .start();
            }
        });
        // Kept for the recent-file record and the reading-position submit.
        currentPage = pageIndex;
    }

    // ==================== 页面事件 ====================

    private FontBottomView fontBottomView;

    @Override
    public void onDocumentLoaded(int page) {
        // Runs once the document is ready. It enables the menus, adds non-created files to recent
        // files, loads fonts, slides the bars in and shows the guides after 500 ms. Setting
        // hasUnsavedChanges lets a later back press close through saveDocument2(false).
        hasUnsavedChanges = true;
        // The font panel is built here, so onFontChanged has no panel to update before load.
        fontBottomView = new FontBottomView(this);
        documentLoaded = true;
        if (!TextUtils.equals(fromSource, "create_pdf_blank") && !TextUtils.equals(fromSource, "create_pdf_photos")) {
            saveRecentFile();
        }
        getBinding().pdfView.loadFonts();
        animateAppBar(true);
        animateBottomMenu(true);
        getBinding().pdfView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuides();
            }
        }, 500);
        long nativeDocInstance = getBinding().pdfView.pdfDocument.getNativeDocument().getNativeDocInstance();
        // A watermarked document opened without a subscription has all its watermarks removed and
        // PrefKeys.watermarkRemoved set. That flag makes back and the AI button ask to save first.
        if (PDFCoreTool.getInstance().hasWatermark(nativeDocInstance) && !LoginSession.getInstance().isSubscribed()) {
            PDFCoreTool.getInstance().removeAllWatermark(nativeDocInstance);
            PrefKeys.watermarkRemoved = true;
            ResToast.show(R.string.unsupported_doc);
        }
        // A cloud document reports the loaded page through the upload helper.
        if (readParam != null) {
            if (uploadHelper == null) uploadHelper = new FileUploadHelper(this);
            uploadHelper.uploadFilePage(readParam.fileId, page);
        }
        observeUndoRedo();
        // The load result is logged with the extension, page count, file size, Local or Cloud, and
        // Success. onLoadError logs the same fields with the native error in place of Success.
        Analytics2.INSTANCE.logEventWithLabels("OpenFileResult", new String[]{FileUtils.getFileExtension(filePath)
                , String.valueOf(getBinding().pdfView.getPageCount())
                , String.valueOf(FileUtils.getFileLength(filePath))
                , null == readParam ? "Local" : "Cloud", "Success"});
    }

    @Override
    public PdfPresenter createPresenter() {
        return new PdfPresenter();
    }

    public void saveRecentFile() {
        // Local files only: nothing happens for a cloud document or a missing file. It writes the
        // name, path, size, current page and dirty flag, and uses the current time both as the
        // open time and as the file's last-modified time. The stored page becomes the start page
        // the next time openPdfDocument opens this path.
        if (readParam != null) return;
        if (!TextUtils.isEmpty(filePath) && FileHelper.exists(filePath)) {
            String pdfName = FileUtils.getFileName(filePath);
            RecentFile recentFile = new RecentFile();
            recentFile.setName(pdfName);
            recentFile.setPath(filePath);
            recentFile.setType(0);
            long time = System.currentTimeMillis();
            recentFile.setOpenTime(time);
            recentFile.setSize(FileHelper.getFileSize(filePath));
            recentFile.setLastPage(currentPage);
            recentFile.setDirty(dirty);
            File file = new File(filePath);
            file.setLastModified(time);
            PDFDocumentDatabase.getInstance(PDFApp.getApp())
                    .recentFileDao()
                    .insert(recentFile);
        }
    }

    public void saveRecentFileAt(String path) {
        // Records a copy made by duplicateLocalFile. It writes the same fields as saveRecentFile,
        // but starts at page 0, leaves out the dirty flag and ignores readParam.
        if (!TextUtils.isEmpty(path) && FileHelper.exists(path)) {
            String pdfName = FileUtils.getFileName(path);
            RecentFile recentFile = new RecentFile();
            recentFile.setName(pdfName);
            recentFile.setPath(path);
            recentFile.setType(0);
            long time = System.currentTimeMillis();
            recentFile.setOpenTime(time);
            recentFile.setSize(FileHelper.getFileSize(path));
            recentFile.setLastPage(0);
            File file = new File(path);
            file.setLastModified(time);
            PDFDocumentDatabase.getInstance(PDFApp.getApp())
                    .recentFileDao()
                    .insert(recentFile);
        }
    }

    // ==================== 初始化 ====================

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 设置监听器
        getBinding().menuPdfBookmark.setOnClickListener(this);
        // Wires the buttons to onClick, and starts each undo and redo button disabled until
        // observeUndoRedo reports history. The bars slide in while documentLoaded is still false,
        // so moveDocumentForMenu does nothing here and the page margins are set directly below.
        // The caret and document callbacks are registered before handleIntent starts opening the
        // file.
        getBinding().menuPdfPage.setOnClickListener(this);
        getBinding().menuPdfB.setOnClickListener(this);
        getBinding().menuPdfAnnote.setOnClickListener(this);
        getBinding().pdfviewTool.pdfToolbarBack.setOnClickListener(this);
        getBinding().pdfviewTool.pdfAi.setOnClickListener(this);
        getBinding().pdfviewTool.pdfToolbarSearch.setOnClickListener(this);
        getBinding().pdfviewTool.pdfToolbarBookmark.setOnClickListener(this);
        getBinding().pdfviewTool.pdfToolbarMore.setOnClickListener(this);
        getBinding().pdfEditMenu.pdfEditBar.pdfEditCancel.ivBack.setOnClickListener(this);
        getBinding().pdfEditMenu.pdfEditBar.pdfEditClose.setOnClickListener(this);
        getBinding().pdfAnnotationMenu.pdfAnnotateCancel.ivBack.setOnClickListener(this);
        getBinding().pdfAnnotationMenu.pdfAnnotateClose.setOnClickListener(this);
        getBinding().pdfEditMenu.pdfEditMenuImage.pdfEditImageAdd.setOnClickListener(this);
        getBinding().pdfEditMenu.pdfEditMenuImage.pdfEditImageRevoke.setEnabled(false);
        getBinding().pdfEditMenu.pdfEditMenuImage.pdfEditImageRevoke.setOnClickListener(this);
        getBinding().pdfEditMenu.pdfEditMenuImage.pdfEditImageRollback.setEnabled(false);
        getBinding().pdfEditMenu.pdfEditMenuImage.pdfEditImageRollback.setOnClickListener(this);
        getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextAdd.setOnClickListener(this);
        getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextRevoke.setEnabled(false);
        getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextRevoke.setOnClickListener(this);
        getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextRollback.setEnabled(false);
        getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextRollback.setOnClickListener(this);
        getBinding().pdfEditMenu.pdfEditBar.pdfEditType.setOnCheckedChangeListener(this::onCheckedChanged);
        getBinding().fontControl.fontControlComplete.setOnClickListener(this);
        getBinding().pdfSaveAll.setOnClickListener(this);
        getBinding().fontControl.fontFamilyControl.setOnClickListener(this);
        // The annotation menu is given a direct reference to the PDF view.
        getBinding().pdfAnnotationMenu.pdfAnnotateMenu.pdfView = getBinding().pdfView;
        animateAppBar(true);
        animateBottomMenu(true);
        int bottomheight = getBinding().pdfBottomMenu.getHeight();
        int statusHeight = SystemBarHelper.getStatusBarHeight(this);
        int navBarHeight = SystemBarHelper.getNavigationBarHeight(this);
        int topBarHeightObj = getBinding().pdfviewTool.pdfAppbarLayout.getHeight();
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().pdfView
                .getLayoutParams();

        // The margins reserve the bottom menu plus navigation bar (e.g. 180 + 48) and the status
        // bar plus app bar (e.g. 60 + 150).
        layoutParams.bottomMargin = bottomheight + navBarHeight;
        layoutParams.topMargin = statusHeight + topBarHeightObj;
        getBinding().pdfView.setLayoutParams(layoutParams);
        setupEventTracking();
        // 设置页码显示
        animatePageIndex(true);
        setupFontControl();
        ParaEditController.getInstance().setCaretListener(this);
        ParaEditController.getInstance().setDocumentCallback(this);
        handleIntent(getIntent());
    }

    @Override
    public void onRenderComplete(int pageIndex) {
        // Dismisses the loading dialog from openPdfDocument once a page has rendered.
        LoadingDialog.dismiss();
    }

    @Override
    public void onFontChanged(PdfFontInfo fontInfo) {
        // Builds fontDisplayText as name,sizept from the caret's font. It takes the first source
        // that gives a name: a known font from FontLookup, then the base font name, the face name,
        // and finally the family. The size is rounded, so 11.6 gives MyFont,12pt.
        if (fontInfo == null) return;
        String family = fontInfo.getFamilyName();
        String fontFace = fontInfo.getFaceName();
        String baseFontName = fontInfo.getBaseFontName();
        Logger.debug(TAG, "currentFontInfo " + fontInfo.toString());
        int index = FontLookup.lookupFontIndex(fontInfo);
        if (index >= 0) {
            String fontName = FontLookup.fontsDefault[index];
            int size = Math.round(fontInfo.getFontSize());
            fontDisplayText = String.format(Locale.getDefault(), "%s,%dpt", fontName, size);
        } else if (!TextUtils.isEmpty(baseFontName)) {
            // A subset prefix before '+' is dropped by keeping the last part: ABCDEF+MyFont
            // becomes MyFont.
            if (baseFontName.contains("+")) {
                String[] split = baseFontName.split("\\+");
                baseFontName = split[split.length - 1];
            }
            fontDisplayText = String.format(Locale.getDefault(), "%s,%dpt", baseFontName, Math.round(fontInfo.getFontSize()));
        } else if (!TextUtils.isEmpty(fontFace)) {
            fontDisplayText = String.format(Locale.getDefault(), "%s,%dpt", fontFace, Math.round(fontInfo.getFontSize()));

        } else {
            fontDisplayText = String.format(Locale.getDefault(), "%s,%dpt", family, Math.round(fontInfo.getFontSize()));
        }
        // While the font popup is closed, the label shows the family name. onClick shows
        // fontDisplayText when it closes the popup.
        if (!fontInfoShown) {
            getBinding().fontControl.fontFamily.setText(String.format(Locale.getDefault(), "%s,%dpt", family, Math.round(fontInfo.getFontSize())));
        }
        if (fontBottomView != null) {
            fontBottomView.setFontInfo(fontInfo);
            // The panel's listener rewrites one side of fontDisplayText's last comma: a size pick
            // replaces the part after it, and a font preview the part before it.
            fontBottomView.setFontSelectListener(new FontBottomView.FontSelectListener() {
                @Override
                public void onFontSelected(String fontSize) {
                    // For MyFont,12pt the comma is at index 6, so 12pt is replaced by the picked
                    // size string.
                    int index = fontDisplayText.lastIndexOf(",");
                    String oldFontSize = fontDisplayText.substring(index + 1);
                    setFontDisplayText(PDFActivity.this, fontDisplayText.replace(oldFontSize, fontSize));
                }

                @Override
                public void onFontPreview(String font) {
                    int index = fontDisplayText.lastIndexOf(",");
                    String oldFont = fontDisplayText.substring(0, index);
                    setFontDisplayText(PDFActivity.this, fontDisplayText.replace(oldFont, font));
                }
            });
        }
    }

    @Override
    public void onLinkClick(String url) {
        // URLs from the trial-watermark link open in WebViewActivity; an empty URL is ignored.
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.start(this, url);
        }
    }

    @Override
    public void onAnnotationDelete(long annotType, long annotHandle) {
        Analytics2.INSTANCE.logEventWithLabel("DeleteComment", AnnotationModeMapper.INSTANCE.getAnnotationModeName(
                AnnotationModeMapper.INSTANCE.getAnnotationMode(annotType)
        ));
    }

    @Override
    public void onLoadError(Exception e) {
        // Shows the error toast, closes through saveDocument2(true), then logs the failure with
        // the native error text as the result.
        ResToast.show(getString(R.string.pdf_error_tip));
        saveDocument2(true);
        Analytics2.INSTANCE.logEventWithLabels("OpenFileResult", new String[]{FileUtils.getFileExtension(filePath)
                , String.valueOf(getBinding().pdfView.getPageCount())
                , String.valueOf(FileUtils.getFileLength(filePath))
                , null == readParam ? "Local" : "Cloud", ErrorMessages.nativeError(e.getMessage())});
    }

    @Override
    public void onAnnotationProps(AnnotationType annotationType, AnnotateCommonInfo annotateCommonInfo) {
        // Opens the property dialog for the tapped annotation type. The markup types (area
        // highlight, highlight, underline, strikeout) need the info for its colour and show
        // nothing without it. Pencil, text and marker pen receive the info itself, and the marker
        // pen's opacity is first set from AnnotateSettings. Other types are ignored.
        Logger.debug(TAG, "PropListener");
        switch (annotationType) {
            case areaHighlight:
            case Highlight:
            case underline:
            case strikeout:
                if (annotateCommonInfo != null) {
                    AnnotationDialogs.showMarkUpDialog(this, annotationType, getBinding().pdfAnnotationMenu.pdfAnnotateMenu, annotateCommonInfo.getColor());
                }
                break;
            case pencil:
                AnnotationDialogs.showPencilDialog(this, getBinding().pdfView, annotationType, getBinding().pdfAnnotationMenu.pdfAnnotateMenu, annotateCommonInfo, true);
                break;
            case text:
                AnnotationDialogs.showTextDialog(this, getBinding().pdfView, annotationType, getBinding().pdfAnnotationMenu.pdfAnnotateMenu, annotateCommonInfo, true);
                break;
            case markerPen:
                annotateCommonInfo.setOpacity(AnnotateSettings.getInstance().getOpacity2());
                AnnotationDialogs.showMarkerPenDialog(this, getBinding().pdfView, annotationType, getBinding().pdfAnnotationMenu.pdfAnnotateMenu, annotateCommonInfo, true);
                break;
            default:

                break;
        }
    }

    /**
     * Pending five-second fade of the page label, replaced on every page change.
     */
    private Disposable pageIndexTimer;


    public void toggleAllBars() {
        //底部菜单栏
        int navigationHeight = SystemBarHelper.getNavigationBarHeight(this);
        getBinding().pdfBottomMenu.animate()
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .translationY(getBinding().pdfBottomMenu.getVisibility() == View.VISIBLE ? -(navigationHeight) : getBinding().pdfBottomMenu.getHeight() + ((navigationHeight)))
                .setInterpolator(new DecelerateInterpolator(1.5f))
                .start();
        //顶部菜单栏
        int statusHeight = SystemBarHelper.getStatusBarHeight(this);
        getBinding().pdfviewTool.pdfAppbarLayout.animate()
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .translationY(getBinding().pdfviewTool.pdfAppbarLayout.getVisibility() == View.VISIBLE ? statusHeight : -getBinding().pdfviewTool.pdfAppbarLayout.getHeight() - (statusHeight))
                .setInterpolator(new DecelerateInterpolator(1.5f))
                .start();
        //编辑模式
        animateEditMenus(getBinding().pdfView.getPdfMode() == PdfMode.EditImage || getBinding().pdfView.getPdfMode() == PdfMode.EditText);
        moveDocumentForMenu(bottomMenuShown);
        //标注菜单
        animateAnnotationMenu(getBinding().pdfAnnotationMenu.pdfAnnotateMenu.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are checked before the request code: 10086 carries a bookmark to jump to,
        // and 10000 a page-manager document. Only other results reach the request-code 23 image
        // pick.
        if (resultCode == 10086) {

            NativeDocument.Bookmark item = (NativeDocument.Bookmark) data.getSerializableExtra("bookmark");

            if (item != null) {
                int zoomMode = item.getZoomMode();
                int index = item.getPageIdx();
                getBinding().pdfView.jumpToPage(index, false);
            }
        } else if (resultCode == 10000) {//页面管理结果数据
            int page = data.getIntExtra("page", 0);
            // The returned native document replaces the loaded one. Page sizes are recomputed for
            // the current view size, rendered pages are dropped, and the view jumps to the
            // returned page, or 0 if none was given.
            NativeDocument pdfDocument = (NativeDocument) data.getSerializableExtra("pdf");
            if (getBinding().pdfView != null && getBinding().pdfView.pdfDocument != null && pdfDocument != null) {
                getBinding().pdfView.pdfDocument.setNativeDocument(pdfDocument);
                getBinding().pdfView.pdfDocument.recalculatePageSizes(new PageSize(getBinding().pdfView.getWidth(), getBinding().pdfView.getHeight()));
                getBinding().pdfView.pageRenderer.recycle();
                getBinding().pdfView.jumpTo(page);
            }
        } else if (requestCode == 23) {
            if (resultCode == RESULT_OK) {
                // Only the first returned image path is added.
                List<String> paths = ImageResult.getPaths(data);
                if (paths.size() > 0) {
                    PdfImageEditor.getInstance().addImage(getBinding().pdfView, paths.get(0));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open search layout consumes back first; only after that does handleBack step out of
        // modes or close.
        if (getBinding().searchLayout.handleBack()) {
            return;
        }

        handleBack();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The Text and Photo radio buttons set the PdfMode and show the matching bottom panel.
        // Each clears the other editor's selection, so only one editor holds a selection.
        if (checkedId == R.id.pdf_edit_image) {
            ResToast.show(R.string.add_photo_func_tips);
            if (getBinding().pdfView != null) {
                getBinding().pdfView.setPdfMode(PdfMode.EditImage);
            }
            getBinding().pdfEditMenu.pdfEditMenuImage.getRoot().setVisibility(View.VISIBLE);
            getBinding().pdfEditMenu.pdfEditMenuText.getRoot().setVisibility(View.INVISIBLE);
            ParaEditController.getInstance().clearSelection();
        } else if (checkedId == R.id.pdf_edit_text) {
            ResToast.show(R.string.text_edit_tip);
            if (getBinding().pdfView != null) {
                getBinding().pdfView.setPdfMode(PdfMode.EditText);
            }
            getBinding().pdfEditMenu.pdfEditMenuText.getRoot().setVisibility(View.VISIBLE);
            getBinding().pdfEditMenu.pdfEditMenuImage.getRoot().setVisibility(View.INVISIBLE);
            PdfImageEditor.getInstance().clearSelection();
            getBinding().pdfView.enableTextEdit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.font_control_complete:
                // Stamps the edit time, then lets the paragraph controller commit the current
                // edit.
                PrefKeys.lastEditTime = System.currentTimeMillis();
                ParaEditController.getInstance().completeEditing();
                break;
            case R.id.font_family_control: {
                // The popup is built on first use, at the view's width and the keyboard height
                // known at that moment.
                if (fontInfoPopup == null) {
                    fontInfoPopup = new BubblePopup.Builder(this)
                            .setContentView(fontBottomView)
                            .setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED)
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                            .setFocusable(true)
                            .setOutsideTouchable(false)
                            .setSize(getBinding().pdfView.getWidth(), softInputHeight)
                            .build();
                }
                String tag = PDFActivity.TAG;
                Logger.debug(tag, "showFontInfo font_family_control" + fontInfoShown);
                // If the popup is shown, it closes and the label returns to fontDisplayText with
                // the grey icon. If it is hidden, the label reads font, the popup opens at the
                // bottom and is resized to the keyboard height plus 2 dp.
                if (fontInfoShown) {
                    Logger.debug(tag, "showFontInfo " + softInputHeight);
                    getBinding().fontControl.fontFamily.setText(fontDisplayText);
                    Drawable iconInfo = ContextCompat.getDrawable(this, R.drawable.ic_icon_listbox_grey);
                    iconInfo.setBounds(0, 0, iconInfo.getMinimumWidth(), iconInfo.getMinimumHeight());
                    getBinding().fontControl.fontFamily.setCompoundDrawables(iconInfo, null, null, null);
                    fontInfoPopup.dismiss();
                    fontInfoShown = false;
                } else {
                    Logger.debug(tag, "no showFontInfo " + softInputHeight);
                    getBinding().fontControl.fontFamily.setText(R.string.font);
                    Drawable noShowInfo = ContextCompat.getDrawable(this, R.drawable.ic_icon_listbox_white_outdic);
                    noShowInfo.setBounds(0, 0, noShowInfo.getMinimumWidth(), noShowInfo.getMinimumHeight());
                    getBinding().fontControl.fontFamily.setCompoundDrawables(noShowInfo, null, null, null);
                    fontInfoPopup.showAtLocation(getBinding().pdfView, Gravity.BOTTOM, 0, 0);
                    Logger.debug(tag, "no showFontInfo translationY " + getBinding().fontControl.fontControl.getTranslationY());
                    fontInfoPopup.getPopupWindow().update(getBinding().pdfView.getWidth(), softInputHeight + DensityUtil.dpToPx(2.0F));
                    fontInfoShown = true;
                }
                break;
            }
            case R.id.menu_pdf_annote:
                // Annotation mode needs a loaded document. It hides the reader bars and slides in
                // the annotation menus.
                if (documentLoaded) {
                    Analytics2.INSTANCE.logEvent("annotate");

                    getBinding().pdfView.setPdfMode(PdfMode.Anno);
                    getBinding().pdfBottomMenu.setVisibility(View.INVISIBLE);
                    getBinding().pdfviewTool.pdfAppbarLayout.setVisibility(View.INVISIBLE);
                    getBinding().pdfAnnotationMenu.getRoot().setVisibility(View.VISIBLE);
                    // 底部出现动画
                    animateAnnotationMenu(true);
                    ResToast.show(R.string.annotation_tip);
                }
                break;
            case R.id.menu_pdf_b:
                enterEditMode();
                break;
            case R.id.menu_pdf_bookmark:
                // The outline screen receives the document, path and current page through static
                // setters before it starts. The table-of-contents event is tracked even when
                // nothing opens.
                if (documentLoaded) {
                    Analytics2.INSTANCE.logEvent("bookmark");
                    PdfDocument doc = getBinding().pdfView.pdfDocument;
                    if (doc != null) {
                        NativeDocument outline = doc.getNativeDocument();
                        if (outline != null && !TextUtils.isEmpty(filePath)) {
                            OutlineActivity.setDocument(outline);
                            OutlineActivity.setFilePath(filePath);
                            OutlineActivity.setCurrentPage(getBinding().pdfView.getCurrentPage());
                            startActivity(new Intent(this, OutlineActivity.class));
                        }
                    }
                }
                Analytics.trackOpenToc(this);
                break;
            case R.id.menu_pdf_page:
                // Uses request 10010; its result is handled under result code 10000 in
                // onActivityResult. The open event is tracked even before load.
                if (documentLoaded) {
                    Analytics2.INSTANCE.logEvent("pageManager");

                    Intent intent = new Intent(PDFActivity.this, PageManagerActivity.class);
                    intent.putExtra("doc", getBinding().pdfView.pdfDocument.getNativeDocument());
                    intent.putExtra("page", getBinding().pdfView.getCurrentPage());
                    startActivityForResult(intent, 10010);
                    overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_no_anim);
                }
                Analytics.trackOpenPageManagement(this);
                break;
            case R.id.pdf_ai:
                // The AI screen needs a login. With a removed watermark or unsaved edits, the save
                // dialog runs first and shareToAiAction follows the save.
                if (!LoginSession.getInstance().isLoggedIn()) {
                    LoginActivity.start(this, "");
                    return;
                }
                if (PrefKeys.watermarkRemoved || PrefKeys.hasUnsavedEdits()) {
                    showSaveDialogThen(this::shareToAiAction);
                } else {
                    shareToAi();
                }
                break;
            case R.id.pdf_annotate_cancel:
            case R.id.pdf_annotate_close:
                exitAnnotationMode();
                break;
            case R.id.pdf_edit_cancel:
            case R.id.pdf_edit_close:
                exitEditMode();
                break;
            case R.id.pdf_edit_image_add:
                showMorePopup();
                break;
            case R.id.pdf_edit_image_revoke:
                PdfImageEditor.getInstance().undo();
                Analytics2.INSTANCE.logEvent("EditImageUndo");
                break;
            case R.id.pdf_edit_image_rollback:
                PdfImageEditor.getInstance().redo();
                Analytics2.INSTANCE.logEvent("EditImageRedo");
                break;
            case R.id.pdf_edit_text_add_:
                // Toggles add-paragraph mode. The controller's finish callback unchecks the button
                // through DelayedTask.runOnMain, so the button follows the mode when a paragraph
                // ends.
                if (!getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextAdd.isChecked()) {
                    ResToast.show(R.string.add_new_paragraph);
                    getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextAdd.setChecked(true);
                    ParaEditController.getInstance().startAddParagraph(true, new ParaEditController.EditModeListener() {
                        @Override
                        public void onFinished() {
                            DelayedTask.runOnMain(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextAdd.setChecked(false);
                                }
                            });
                        }
                    });
                } else {
                    ParaEditController.getInstance().setAddParagraphMode(false);
                    getBinding().pdfEditMenu.pdfEditMenuText.pdfEditTextAdd.setChecked(false);
                }
                break;
            case R.id.pdf_edit_text_revoke:
                ParaEditController.getInstance().undo();
                Analytics2.INSTANCE.logEvent("EditParagraphUndo");
                break;
            case R.id.pdf_edit_text_rollback:
                ParaEditController.getInstance().redo();
                Analytics2.INSTANCE.logEvent("EditParagraphRedo");
                break;
            case R.id.pdf_toolbar_back:
                handleBack();
                break;
            case R.id.pdf_toolbar_bookmark:
                // Opens PdfExporter for the current page of this file.
                PdfExporter.show(this, getBinding().pdfView.getCurrentPage(), filePath, null);
                break;
            case R.id.pdf_toolbar_more:
                showToolHelper();
                break;
            case R.id.pdf_toolbar_search:
                showSearch();
                break;
            case R.id.refresh_authorization:
                // Also uses request code 10010.
                startActivityForResult(new Intent(this, LoginActivity.class), 10010);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // On a configuration change, the tool popup is dismissed and page sizes are recalculated.
        // Annotation selection and tools are dropped, the bars are moved into place again, and the
        // page fit follows the new orientation.
        super.onConfigurationChanged(newConfig);

        if (toolHelper != null) {
            toolHelper.dismiss();
        }

        PdfDocument doc = getBinding().pdfView.pdfDocument;
        if (doc != null) {
            doc.recalculate();
        }

        AnnotationUndoManager.getInstance().resetSelection();
        AnnotationUndoManager.getInstance().releaseTools();

        toggleAllBars();

        getBinding().pdfView.updatePageFit(newConfig.orientation);
    }

    // ==================== 生命周期 ====================

    @Override
    protected void onCreate(Bundle bundle) {
        // finishOnly is read here, before any close can happen. The status bar starts light with a
        // white colour (-1), and the system UI listener is installed so full-screen changes drive
        // the reader bars.
        super.onCreate(bundle);

        // The listener takes the place of the root view's own insets handling and passes the
        // insets on unchanged. The bars are offset by the system bar heights in code instead.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                return insets;
            }
        });

        finishOnly = getIntent().getBooleanExtra(ColorPalette.EXTRA_FINISH_ONLY, false);
        // These flags and the annotation manager's selection are static, so they are reset here.
        // Otherwise edit state from a previously opened document would carry over.
        PrefKeys.clearEdits();
        AnnotationUndoManager.getInstance().setSelected(false);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, -1);

        initSystemUiListener();

    }

    @Override
    protected void onDestroy() {
        // Writes the final page to recent files (except for created documents) and submits the
        // final page and zoom for cloud files. It then clears the shared annotation and
        // text-annotation state and logs any zoom above 1.
        super.onDestroy();
        Logger.debug("pdfview", "pdf onDestroy");
        if (!TextUtils.equals(fromSource, "create_pdf_blank") && !TextUtils.equals(fromSource, "create_pdf_photos")) {
            saveRecentFile();
        }
        submitReadParam();
        AnnotationUndoManager.getInstance().clearAll();
        TextAnnotateTask.getInstance().clearAnnotation();
        float zoom = getBinding().pdfView.getZoom();
        if (zoom > 1) {
            Analytics2.INSTANCE.logEventWithLabel("ZoomIn", String.valueOf(zoom));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeat clicks are dropped, and every path returns false.
        if (ClickGuard.isFastClick()) {
            return false;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                handleBack();
                break;
            case R.id.horizontal_cont:
                // These switch between continuous and single-page layouts, horizontally or
                // vertically.
                getBinding().pdfView.setLoadViewMode(LoadViewMode.HORIZONTAL_CONT);
                break;
            case R.id.horizontal_slide:
                getBinding().pdfView.setLoadViewMode(LoadViewMode.HORIZONTAL_SINGLE);
                break;
            case R.id.read_mode:
                AnnotationDialogs.showPdfColorDialog(this, getBinding().pdfView);
                break;
            case R.id.search_pdf:
                showSearch();
                break;
            case R.id.vertical_cont:
                getBinding().pdfView.setLoadViewMode(LoadViewMode.VERTICAL_CONT);
                break;
            case R.id.vertical_slide:
                getBinding().pdfView.setLoadViewMode(LoadViewMode.VERTICAL_SINGLE);
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    protected void onPause() {
        // Rendering stops, then the document is auto-saved through TaskRunner.execute. The
        // document is captured first, so the task uses the instance current at pause time. A true
        // result from autoSave sets ColorPalette.documentChanged.
        getBinding().pdfView.stopRender();
        if (getBinding().pdfView.pdfDocument != null) {
            final PdfDocument doc = getBinding().pdfView.pdfDocument;
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    if (doc.autoSave(getBinding().pdfView, filePath)) {
                        ColorPalette.documentChanged = true;
                    }
                }
            });
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 根据 pendingReopen 恢复视图
        if (pendingReopen != null) {
            // 强制刷新页面
            if (pendingReopen.needRefresh()) {
                getBinding().pdfView.pageRenderer.recycle();
            }
            //准备跳转到的页
            if (pendingReopen.needJump()) {
                int page = pendingReopen.getPage();
                // A negative page means staying on the current page.
                if (page < 0) {
                    page = getBinding().pdfView.getCurrentPage();
                }
                getBinding().pdfView.jumpTo(page);
            }
            // 根据标注定位并重新选中标注
            if (pendingReopen.getAnnotation() != null) {
                AnnotationItem item = pendingReopen.getAnnotation();
                int pageIndex = item.getPageIndex();
                long annot = item.getHandle();
                RectF rectF = PDFAnnotationTool.getInstance().getAnnotationRect(annot);
                PdfDocument doc = getBinding().pdfView.pdfDocument;
                // Without a native document the method returns before pendingReopen is cleared, so
                // the request is kept for the next resume.
                if (doc == null || doc.getNativeDocument() == null) {
                    return;
                }
                PageSize2 pageSize = getBinding().pdfView.pdfDocument.pageSizes.get(pageIndex);
                // The annotation rect, in page units, is turned into page pixels using a render
                // matrix for the page size rounded to whole pixels (595.4 becomes 595), then into
                // view coordinates. Adding the scroll offsets gives the centre point at which the
                // annotation is selected again.
                long ptr = PDFCoreTool.getInstance().getRenderMatrix(doc.getNativeDocument(), pageIndex, 0, 0, (int) (pageSize.getWidth() + .5f), (int) (pageSize.getHeight() + .5f));
                rectF = PDFCoreTool.getInstance().transformCoordinateRectF(ptr, rectF, false);
                rectF = PdfCoordinateTool.getInstance().toViewRect(rectF, getBinding().pdfView, pageIndex);
                float x = rectF.centerX() + getBinding().pdfView.getCurrentXOffset();
                float y = rectF.centerY() + getBinding().pdfView.getCurrentYOffset();
                AnnotationUndoManager.getInstance().selectAt(getBinding().pdfView, x, y);
            }
            pendingReopen = null;
        }
    }

    public void duplicateLocalFile() {
        // Copies the loaded file to a unique copy path and records the copy in recent files at
        // page 0. Nothing happens before load, with an empty path, or when that path already
        // exists. hasUnsavedChanges is cleared first, so a later saveDocument2(false) does nothing
        // until something sets it again.
        if (!documentLoaded) return;
        String newPath = AppFilePaths.getUniqueCopyPath(filePath);
        if (TextUtils.isEmpty(newPath)) return;
        if (FileHelper.exists(newPath)) {
            return;
        }
        hasUnsavedChanges = false;
        if (FileUtils.copy(filePath, newPath)) {
            saveRecentFileAt(newPath);
            ResToast.show(getString(R.string.save_success));
            Analytics2.INSTANCE.logEventWithLabel("DuplicateLocalFile", "from" + "ViewFileMenu");
        } else {
            ResToast.show(getString(R.string.save_fail));
        }
    }

    public boolean isDocumentLoaded() {
        return documentLoaded;
    }

    /**
     * 对当前编辑的PDF进行保存操作
     *
     * @param addWatermark 是否添加水印
     * @param needSaveAs   保存成功后是否记录本次保存
     * @param callback     保存结束后的回调
     */
    public void saveDocumentAsync(final boolean addWatermark, boolean needSaveAs, SaveCallback callback) {
        // The work runs in a TaskRunner task; the loading dialog and the result handling go
        // through DelayedTask.runOnMain. Either the watermark image is added or every watermark is
        // removed, then the native document is written to filePath. Success clears the PrefKeys
        // edit flags and uploads cloud files through uploadPdf. On either outcome the dialog is
        // dismissed, ViewMode returns to VIEW and the callback runs.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                DelayedTask.runOnMain(((Consumer<Boolean>) aBoolean -> {
                    LoadingDialog.create(R.string.save_loading).show();
                }));
                if (addWatermark) {
                    WatermarkDialog.show(PDFActivity.this);
                    PDFCoreTool.getInstance().addWatermark(getBinding().pdfView.pdfDocument.getNativeDocument().getNativeDocInstance(), AppFilePaths.getWatermarkPath());
                } else {
                    PDFCoreTool.getInstance().removeAllWatermark(getBinding().pdfView.pdfDocument.getNativeDocument().getNativeDocInstance());
                }
                boolean suc = PDFCoreTool.getInstance().saveDocument(getBinding().pdfView.pdfDocument.getNativeDocument().getNativeDocInstance(), getFilePathOf(PDFActivity.this));
                DelayedTask.runOnMain(((Consumer<Boolean>) aBoolean -> {
                    if (suc) {
                        //保存成功
                        Analytics2.INSTANCE.logEvent(addWatermark ? "SaveWithWatermarkSuccess" : "SaveWithoutWatermarkSuccess");
                        ResToast.show(getString(R.string.save_success));
                        ColorPalette.documentChanged = true;
                        PrefKeys.clearEdits();
                        //保存成功后上传云端文件
                        uploadFromGuide(PDFActivity.this);
                        if (needSaveAs) {
                            // Only saves with needSaveAs, from the dialog's which == 2 button,
                            // consume one save benefit for this file.
                            com.rendalix.afspdf.module.common.config.BenefitConsumer.consumeBenefit("save", 1, getFilePathOf(PDFActivity.this));
                        }
                    } else {
                        Analytics2.INSTANCE.logEvent("native_error_save_pdf_fail");
                        ResToast.show(getString(R.string.save_fail));
                    }
                    LoadingDialog.dismiss();
                    //恢复view mode
                    ViewMode.current = ViewMode.Mode.VIEW;
                    callback.onFinish();
                }));
            }
        });
    }

    @Override
    public void onPasswordError(PasswordErrorException e) {
        // The prompt is shown 100 ms later through a Handler bound to the calling thread's looper.
        new Handler().postDelayed(() -> showPasswordDialog(), 100);
    }

    /**
     * When GuideState says the guides are due, three guides are chained, each starting when the
     * previous one is dismissed: the annotate button, the edit button, then the more button. The
     * last dismissal runs applyEditMode and marks the guides as shown, so an EDIT open type waits
     * for the guides. Without guides it is applied at once.
     */
    @SuppressLint("ResourceType")
    public void showGuides() {
        if (GuideState.shouldShow()) {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(getBinding().menuPdfAnnote)
                    .setAlpha(150)
                    .setHighTargetGraphStyle(1)
                    .setEnterAnimationId(android.R.anim.fade_in)
                    .setExitAnimationId(android.R.anim.fade_out);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                        @Override
                        public void onShown() {
                        }

                        @Override
                        public void onDismiss() {
                            showBookmarkGuide();
                        }
                    }
            );
            builder.addComponent(new FirstGuide());
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show(this);
        } else {
            applyEditMode();
        }


    }

    @Override
    public void onPageError(int pageIndex, Throwable error) {

    }

    /**
     * Second guide, on the edit menu button; its dismissal opens the third.
     */
    @SuppressLint("ResourceType")
    public void showBookmarkGuide() {
        GuideBuilder builder2 = new GuideBuilder();
        builder2.setTargetView(getBinding().menuPdfB)
                .setAlpha(150)
                .setHighTargetGraphStyle(1)
                .setEnterAnimationId(android.R.anim.fade_in)
                .setExitAnimationId(android.R.anim.fade_out);
        builder2.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        showMoreGuide();
                    }
                }
        );
        builder2.addComponent(new SecondGuide());
        Guide guide2 = builder2.createGuide();
        guide2.setShouldCheckLocInWindow(true);
        guide2.show(this);
    }

    /**
     * Third and last guide, on the toolbar's more button.
     */
    @SuppressLint("ResourceType")
    public void showMoreGuide() {
        GuideBuilder builder3 = new GuideBuilder();
        builder3.setTargetView(getBinding().pdfviewTool.pdfToolbarMore)
                .setAlpha(150)
                .setHighTargetGraphStyle(1)
                .setEnterAnimationId(android.R.anim.fade_in)
                .setExitAnimationId(android.R.anim.fade_out);
        builder3.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                        runEditModeFromGuide(PDFActivity.this);//按打开方式决定是否进入编辑模式
                        GuideState.setShown();
                    }
                }
        );
        builder3.addComponent(new GuideTipConfig());
        Guide guide3 = builder3.createGuide();
        guide3.setShouldCheckLocInWindow(true);
        guide3.show(this);
    }

    @Override
    public void onAnnotationAdd(long annotType, long annotHandle) {

    }

    /**
     * Opens the note dialog for the tapped annotation.
     */
    @Override
    public void onAnnotationMenu(AnnotationType annotationType, String title, int index, long annot, long type) {
        AnnotationDialogs.showNoteDialog(this, annotationType, title, index, annot, type);
    }
}
