package unnamed;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.FragmentHomeBinding;
import com.rendalix.afspdf.module.ai.AiActivity;
import com.rendalix.afspdf.module.file.FileListActivity;
import com.rendalix.afspdf.module.file.SearchActivity;
import com.rendalix.afspdf.module.main.CommonFileBean;
import com.rendalix.afspdf.module.pdf.operate.convert.PDFConvertActivity;
import com.rendalix.afspdf.module.pdf.operate.merge.PDFMergeActivity;
import com.rendalix.afspdf.module.pdf.operate.split.PDFSplitActivity;
import com.rendalix.afspdf.module.task.TaskCenterActivity;
import com.rendalix.afspdf.module.user.UserCenterActivity;
import com.rendalix.afspdf.module.vip.PurchaseActivity;
import com.rendalix.afspdf.room.PDFDocumentDatabase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** The home tab: the tools and the recently opened files, newest first; pulling down reloads them. */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /** RecentFileAdapter's view type of recent-file rows. */
    private static final int VIEW_TYPE_RECENT = 100;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecentFileAdapter recentAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initView() {
        recentAdapter = new RecentFileAdapter(VIEW_TYPE_RECENT);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(recentAdapter);
        recentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommonFileBean file = recentAdapter.getItem(position);
            PdfFileUtils.openPdfActivity(mActivity, file.filePath, file);
        });
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(layout -> loadRecentFiles());
        binding.ivUserAvatar.setOnClickListener(v -> startActivity(new Intent(mActivity, UserCenterActivity.class)));
        binding.tvUsername.setOnClickListener(v -> startActivity(new Intent(mActivity, UserCenterActivity.class)));
        binding.ivUpgrade.setOnClickListener(v -> PurchaseActivity.launch(mActivity, "HomeFragment@Upgrade"));
        binding.ivAi.setOnClickListener(v -> AiActivity.start(mActivity, "HomeFragment", null, null));
        binding.ivSearch.setOnClickListener(v -> SearchActivity.Companion.start(mActivity, 100));
        binding.slCreate.setOnClickListener(v -> new CreatePdfDialog().showCreateDialog());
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
        binding.tvUsername.setText(session.isLoggedIn()
                ? UserInfoFormat.displayName(session.getUserInfo().email) : getString(R.string.home_log_in));
    }

    private void loadRecentFiles() {
        disposables.clear();
        disposables.add(PDFDocumentDatabase.getInstance(mActivity).recentFileDao().getAll()
                .map(HomeFragment::toFileBeans)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    recentAdapter.setItems(files);
                    binding.refreshLayout.finishRefresh();
                }, error -> binding.refreshLayout.finishRefresh(false)));
    }

    /** Rows as RecentFileAdapter shows them: the size text as title, the open time in fileSize. */
    static List<CommonFileBean> toFileBeans(List<RecentFile> recentFiles) {
        List<CommonFileBean> files = new ArrayList<>();
        for (RecentFile recent : recentFiles) {
            long size = 0;
            try {
                size = Long.parseLong(recent.getFileSize());
            } catch (NumberFormatException ignored) {
                // rows written without a size show 0 B
            }
            files.add(new CommonFileBean(recent.getFilePath(), recent.getFileName(),
                    FileSizeUtils.formatSize(size), recent.getOpenTime(), recent.getPageIndex(), 1f, false, "pdf"));
        }
        return files;
    }

    /** Images picked for a new PDF (CreatePdfDialog's picker, request code 100) come back here. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = ImageResult.getPaths(data);
        if (requestCode == 100 && resultCode == android.app.Activity.RESULT_OK && !paths.isEmpty()) {
            new CreatePdfDialog().createPdfFromImages(mActivity, paths);
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
