/*
 * Builds the home tab. initView wires the tool buttons to their screens and sets up the
 * recent-file list, whose rows come from the Room recent-file table through loadRecentFiles. Row
 * options go through FileOptionsDialog to RecentFileOptions, which prints, deletes, renames,
 * removes from recents or hands off to FileSharePresenter. A cloud link is made in a chain: upload
 * to a picked folder, ShareViewModel creates the link, its LiveData hands it to the presenter, and
 * the presenter's callback copies the share text. The CompositeDisposable holds at most one load;
 * it is cleared before each reload and when the view goes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.net.Uri;
import android.print.PrintManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.FragmentHomeBinding;
import com.rendalix.afspdf.module.ai.AiActivity;
import com.rendalix.afspdf.module.file.FileListActivity;
import com.rendalix.afspdf.module.cloud.upload.FileUploadHelper;
import com.rendalix.afspdf.module.file.SearchActivity;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.pdf.operate.convert.PDFConvertActivity;
import com.rendalix.afspdf.module.pdf.operate.merge.PDFMergeActivity;
import com.rendalix.afspdf.module.pdf.operate.split.PDFSplitActivity;
import com.rendalix.afspdf.module.sign.ui.LoginActivity;
import com.rendalix.afspdf.module.task.TaskCenterActivity;
import com.rendalix.afspdf.module.user.UserCenterActivity;
import com.rendalix.afspdf.module.vip.PurchaseActivity;
import com.rendalix.afspdf.room.PDFDocumentDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** The home tab: the tools and the recently opened files, newest first; pulling down reloads them. */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /** RecentFileAdapter's view type of recent-file rows. */
    private static final int VIEW_TYPE_RECENT = 100;

    /**
     * Holds the recent-file load in flight; clearing it disposes the subscription, so a result
     * arriving after onDestroyView is not delivered.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecentFileAdapter recentAdapter;
    private ShareViewModel shareModel;
    private LocalFileViewModel fileModel;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initView() {
        // The same view type goes to FileOptionsDialog below, so the list and the dialog agree
        // these are recent-file rows.
        recentAdapter = new RecentFileAdapter(VIEW_TYPE_RECENT);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(recentAdapter);
        recentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommonFileBean file = recentAdapter.getItem(position);
            PdfFileUtils.openPdfActivity(mActivity, file.filePath, file);
        });
        recentAdapter.setChildClickListener(R.id.ivMore, (adapter, view, position) ->
                new FileOptionsDialog(new RecentFileOptions(), VIEW_TYPE_RECENT).show(recentAdapter.getItem(position)));
        // Both view models are scoped to this fragment, so they live as long as it does, not as
        // long as the activity.
        shareModel = new ViewModelProvider(this).get(ShareViewModel.class);
        fileModel = new ViewModelProvider(this).get(LocalFileViewModel.class);
        // Observed with the view's lifecycle, so the observer is removed with the view; a null
        // value is skipped.
        shareModel.shareLinkLiveData().observe(getViewLifecycleOwner(), link -> {
            if (link != null) {
                sharePresenter.setLink(link);
            }
        });
        // The list loads whole, so only pull-to-refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(layout -> loadRecentFiles());
        binding.ivUserAvatar.setOnClickListener(v -> startActivity(new Intent(mActivity, UserCenterActivity.class)));
        binding.tvUsername.setOnClickListener(v -> startActivity(new Intent(mActivity, UserCenterActivity.class)));
        binding.ivUpgrade.setOnClickListener(v -> PurchaseActivity.launch(mActivity, "HomeFragment@Upgrade"));
        binding.ivAi.setOnClickListener(v -> {
            // The AI screen needs a login; without one the login screen opens with an empty source
            // tag.
            if (LoginSession.getInstance().isLoggedIn()) {
                AiActivity.start(mActivity, "HomeFragment", null, null);
            } else {
                LoginActivity.start(mActivity, "");
            }
        });
        binding.ivSearch.setOnClickListener(v -> SearchActivity.Companion.start(mActivity, 100));
        binding.slCreate.setOnClickListener(v -> new CreatePdfDialog().showCreateDialog());
        // Opens the file browser at the external storage root with the edit open type and the edit
        // title.
        binding.llPdfEdit.setOnClickListener(v -> startActivity(new Intent(mActivity, FileListActivity.class)
                .putExtra("fileStartPath", Environment.getExternalStorageDirectory().getPath())
                .putExtra("fileStartTitle", getString(R.string.home_edit))
                .putExtra("fileOpenType", OpenType.EDIT)));
        binding.llPdfMerge.setOnClickListener(v -> PDFMergeActivity.start(mActivity));
        binding.llPdfSplit.setOnClickListener(v -> PDFSplitActivity.launch(mActivity));
        binding.llPdfConvert.setOnClickListener(v -> PDFConvertActivity.Companion.start(mActivity, 101));
        binding.ivTaskCenter.setOnClickListener(v -> TaskCenterActivity.Launcher.start(mActivity));
    }

    @Override
    protected void initData() {
        loadRecentFiles();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginSession session = LoginSession.getInstance();
        // Set on every resume, so a login or logout done in another screen shows on return.
        binding.tvUsername.setText(session.isLoggedIn()
                ? UserInfoFormat.displayName(session.getUserInfo().email) : getString(R.string.home_log_in));
    }

    private void loadRecentFiles() {
        // Drops any load still running, so two refreshes never race to fill the list.
        disposables.clear();
        // getAll's rows are mapped on the io scheduler, because toFileBeans checks each file on
        // disk; only the finished list reaches the main thread.
        disposables.add(PDFDocumentDatabase.getInstance(mActivity).recentFileDao().getAll()
                .map(HomeFragment::toFileBeans)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    recentAdapter.setItems(files);
                    // The indicator stops on success and, with false, on error, so a failed load
                    // still ends the pull gesture.
                    binding.refreshLayout.finishRefresh();
                }, error -> binding.refreshLayout.finishRefresh(false)));
    }

    /**
     * Rows as RecentFileAdapter shows them: the size text as title, the open time in fileSize.
     * Files no longer on disk are left out.
     */
    static List<CommonFileBean> toFileBeans(List<RecentFile> recentFiles) {
        List<CommonFileBean> files = new ArrayList<>();
        for (RecentFile recent : recentFiles) {
            // Checked on every load, so a file deleted elsewhere drops off the list while its row
            // stays in the table.
            if (!new File(recent.getFilePath()).isFile()) {
                continue;
            }
            long size = 0;
            try {
                // Long.parseLong throws NumberFormatException for null as well as for non-numeric
                // text, so both cases reach the catch; e.g. "2048" is parsed and handed to
                // FileSizeUtils.formatSize.
                size = Long.parseLong(recent.getFileSize());
            } catch (NumberFormatException ignored) {
                // rows written without a size show 0 B
            }
            // The order of rows is that of getAll; the filter only removes rows and never reorders
            // them.
            files.add(new CommonFileBean(recent.getFilePath(), recent.getFileName(),
                    FileSizeUtils.formatSize(size), recent.getOpenTime(), recent.getPageIndex(), 1f, false, "pdf"));
        }
        return files;
    }

    /**
     * The options of a recent file (FileOptionsDialog over a local file: its cloud-only entries,
     * download and unshare, are hidden).
     */
    private class RecentFileOptions implements FileItemListener {
        @Override
        public void onItemSelect(CommonFileBean item) {
            if (LoginSession.getInstance().isLoggedIn()) {
                AiActivity.start(mActivity, "fromFileOptions", item, null);
            } else {
                LoginActivity.start(mActivity, "");
            }
        }

        @Override
        public void onItemClick(CommonFileBean item) {
            // Printing goes through the system print service, with PdfPrintAdapter reading the
            // file through its file Uri; the null attributes leave the defaults to the print
            // dialog.
            PrintManager printManager = (PrintManager) mActivity.getSystemService(Context.PRINT_SERVICE);
            printManager.print(item.fileName, new PdfPrintAdapter(mActivity, Uri.fromFile(new File(item.filePath))), null);
        }

        @Override
        public void onItemLongClick(CommonFileBean item) {
            // download: cloud files only, which this list does not hold
        }

        @Override
        public void onItemMove(CommonFileBean item) {
            // cancel share: cloud files only, which this list does not hold
        }

        @Override
        public void onItemDelete(CommonFileBean item) {
            // Nothing is deleted until the user confirms; the lambda returns Unit because the
            // helper takes a Kotlin function.
            DialogHelper.INSTANCE.showDeleteConfirm(() -> {
                // When the delete fails, the database and the list are left as they are and only a
                // toast shows.
                if (!FileUtils.delete(item.filePath)) {
                    ResToast.show(R.string.common_common_deled);
                } else {
                    ResToast.show(R.string.common_delete_success);
                    // The database row is removed only after the file is gone, and then the row
                    // leaves the adapter at its current index.
                    fileModel.deleteLocal(item.filePath);
                    recentAdapter.removeAt(recentAdapter.indexOf(item));
                }
                return Unit.INSTANCE;
            });
        }

        @Override
        public void onItemOpen(CommonFileBean item) {
            // Removes the entry from recents and from the list only; the file on disk stays.
            FileActions.INSTANCE.runRemoveRecent(() -> {
                fileModel.deleteLocal(item.filePath);
                recentAdapter.removeAt(recentAdapter.indexOf(item));
                return Unit.INSTANCE;
            });
        }

        @Override
        public void onItemInfo(CommonFileBean item) {
            DialogHelper.INSTANCE.showRenameInput(item.fileName, true, newBaseName -> {
                // Renames only when the name passes PdfFileUtils's check and renameLocal returns
                // non-null; otherwise nothing changes and no toast shows.
                if (PdfFileUtils.isValidRename(item, newBaseName) && fileModel.renameLocal(item.filePath, newBaseName) != null) {
                    // The new path keeps the old folder and the old extension, and the bean is
                    // updated in place so that only its row redraws, without a reload.
                    File renamed = new File(new File(item.filePath).getParentFile(),
                            newBaseName + FileUtils.getExtension(item.filePath));
                    item.fileName = renamed.getName();
                    item.filePath = renamed.getAbsolutePath();
                    recentAdapter.notifyItemChanged(recentAdapter.indexOf(item));
                    ResToast.show(R.string.common_rename_successed);
                }
                return Unit.INSTANCE;
            });
        }

        /** Share: the file itself, or a cloud link (FileSharePresenter). */
        @Override
        public void onItemRename(CommonFileBean item) {
            // Hands the file to the presenter, which chooses between sending the file and making a
            // cloud link.
            sharePresenter.startUpload(item);
        }

        /** Upload: to a cloud folder the user picks. */
        @Override
        public void onItemShare(CommonFileBean item) {
            // Uploading needs a login, tagged with this class's name, and must pass VipChecker's
            // check for the file before the folder picker opens.
            if (!LoginSession.getInstance().isLoggedIn()) {
                LoginActivity.start(mActivity, HomeFragment.class.getSimpleName() + "@Upload");
            } else if (VipChecker.checkUpload(mActivity, item.filePath)) {
                upload(item, null);
            }
        }
    }

    /**
     * Field initializers run when the fragment is constructed, before initView, so the LiveData
     * observer there can already reach the presenter.
     */
    private final FileSharePresenter sharePresenter = new FileSharePresenter(new FileActionListener() {
        @Override
        public void onFileSelected(CommonFileBean item) {
            PdfFileUtils.shareFile(mActivity, item);
        }

        @Override
        public void onFileMore(CommonFileBean item) {
            if (!LoginSession.getInstance().isLoggedIn()) {
                LoginActivity.start(mActivity, HomeFragment.class.getSimpleName() + "@Upload");
            } else if (VipChecker.checkUpload(mActivity, item.filePath)) {
                // Creating a link first uploads the file; once FileUploadHelper reports the new
                // id, createShareLink runs with it, and the link comes back through
                // shareLinkLiveData to setLink.
                FileActions.INSTANCE.runUploadPrompt(() -> {
                    upload(item, shareModel::createShareLink);
                    return Unit.INSTANCE;
                });
            }
        }

        @Override
        public void onQueryChanged(String fileId) {
            shareModel.submitQuery(fileId);
        }

        @Override
        public void onPathChanged(String link) {
            // The copied text joins the link with the model's share config.
            ShareLinkUtils.copyToClipboard(mActivity, ShareLinkUtils.buildShareText(link, shareModel.getShareConfig()));
            ResToast.show(R.string.share_link_config_copy_tips);
        }
    });

    /** Uploads the file to the cloud folder the user picks; the new file's id goes to then. */
    private void upload(CommonFileBean item, Consumer<String> then) {
        new CloudFilePicker().setCurrentPath("").setListener(folders -> {
            // Only the first picked folder is used; an empty pick or a null first entry ends
            // quietly with no upload.
            if (folders.isEmpty() || folders.get(0) == null) {
                return;
            }
            new FileUploadHelper(mActivity).upload(item.filePath, folders.get(0), "", (fileId, fileName) -> {
                // Posts EventMessage 10 to EventBus after each finished upload, before then
                // receives the id; with a null then, nothing more happens.
                EventBus.getDefault().post(new EventMessage(10));
                if (then != null) {
                    then.accept(fileId);
                }
            });
        }).show();
    }

    /** Images picked for a new PDF (CreatePdfDialog's picker, request code 100) come back here. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = ImageResult.getPaths(data);
        // Only an OK result with request code 100 and at least one path creates a PDF; a cancelled
        // pick or an empty result does nothing.
        if (requestCode == 100 && resultCode == android.app.Activity.RESULT_OK && !paths.isEmpty()) {
            new CreatePdfDialog().createPdfFromImages(mActivity, paths);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes any load in flight before the view and its binding go, so its callbacks cannot
        // touch them afterwards.
        disposables.clear();
        super.onDestroyView();
    }
}
