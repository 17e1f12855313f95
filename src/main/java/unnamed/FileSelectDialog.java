/*
 * A full-screen picker for PDF files that shows either a root list of action categories or the
 * contents of a directory. Navigation keeps the directory being shown in currentDir and the levels
 * behind it in pathStack, which the back button pops. Directories are listed through ZFile
 * configuration and FileListLoader. The "all" category instead streams entries from FileScanner
 * through an RxJava Observable. In single mode, tapping a file reports it straight to the
 * listener. In multiple mode, taps toggle paths in selectedPaths and the confirm button reports
 * the whole list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogLocalFileSelectBinding;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileConfiguration;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

public class FileSelectDialog extends BaseDialog {
    private final static String TAG = "";
    private DialogLocalFileSelectBinding binding;
    private Context context;
    private ps0 dialog;
    private FileSelectListener listener;
    // 选择模式：0 单选；1 多选
    private int selectMode = 0;
    private FileListAdapter adapter;
    private String currentDir;
    /**
     * Holds the value of currentDir from before each forward move, so that onBackClick can restore
     * it. It may contain "root_dir" and the action keys.
     */
    private List<String> pathStack = new ArrayList<>();
    private StateViewHelper stateView;
    private Disposable loadDisposable;
    private FileScanner fileScanner;
    /**
     * Stays null until a path is toggled, unless setSelectedPaths supplies a list. The mappers
     * receive it so that items can start out checked.
     */
    private List<String> selectedPaths;

    public FileSelectDialog() {
    }

    /**
     * The state view is registered on the list and the adapter is created here, so this must run
     * before any loading that updates them.
     */
    private void initViews() {
        bindClickListeners();
        initStateView();
        setupRecyclerView();
        setupConfirmButton();
    }

    private void setupConfirmButton() {
        View confirmRoot = binding.tvConfirm.getRoot();
        // Single mode reports a file on a single tap, so the confirm button is hidden and gets no
        // listener.
        if (selectMode == 0) {
            confirmRoot.setVisibility(View.GONE);
            return;
        }

        confirmRoot.setVisibility(View.VISIBLE);
        updateConfirmButton();
        ViewUtils.applyStyle(confirmRoot);
        ViewUtils.applyClickEffect(confirmRoot);

        confirmRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard mirrors the disabled state set by updateConfirmButton, so an empty
                // selection is never reported.
                if (selectedPaths == null || selectedPaths.size() == 0) {
                    return;
                }

                listener.onFilesSelected(selectedPaths);
                dialog.O0();
            }
        });
    }

    private void loadCurrentDirectory() {
        // 根目录时显示操作分类（全部/创建/合并/拆分/转换/提取）
        if (TextUtils.equals(currentDir, "root_dir")) {
            showRootCategories();
        } else {
            TaskRunner.execute(
                    () -> {
                        loadDirectory(context, currentDir, false);
                        return null;
                    },
                    FileSelectDialog::emptyTask,
                    FileSelectDialog::emptyCallback,
                    context);
        }
    }

    private void setupRecyclerView() {
        binding.rvFile.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FileListAdapter();
        binding.rvFile.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
    }

    private void openDirectoryInBackground(Context context, String actionKey) {
        TaskRunner.execute(
                () -> {
                    loadPath(context, actionKey);
                    return null;
                },
                FileSelectDialog::emptyTask,
                FileSelectDialog::emptyCallback,
                context);
    }

    /**
     * emptyTask and emptyCallback are no-op callbacks for TaskRunner, because all the loading work
     * happens inside the first lambda.
     */
    private static Object emptyTask() {
        return null;
    }

    private static Object emptyCallback() {
        return null;
    }

    /**
     * Root category items are built with an empty path, and that empty path is how this handler
     * tells them apart from files and directories.
     */
    private void onItemClick(BaseListAdapter baseAdapter, View view, int position) {
        FileItem item = adapter.getItem(position);
        if (TextUtils.equals(item.path, "")) {
            if (TextUtils.equals(item.actionKey, "all")) {
                openDirectoryInBackground(context, "all");
            } else {
                // Each action category except "all" maps to its own directory, which is created
                // first so that listing it does not find a missing folder.
                String path = PdfFileUtils.INSTANCE.getActionDirectory(item.actionKey);
                FileUtils.createDir(path);
                loadDirectory(context, path, false);
            }
        } else {
            // Entries that are not checkable are opened as directories and pushed onto the back
            // stack.
            if (!item.checkable) {
                loadDirectory(context, item.path, false);
            } else {
                if (selectMode == 0) {
                    //直接选择文件回调
                    List<String> list = new ArrayList<>();
                    list.add(item.path);
                    listener.onFilesSelected(list);
                    dialog.O0();
                } else {
                    //多选模式
                    item.checkState = item.checkState == 1 ? 2 : 1;
                    adapter.notifyItemChanged(position);

                    if (selectedPaths == null) {
                        selectedPaths = new ArrayList<>();
                    }

                    // The contains checks keep selectedPaths free of duplicates, and the confirm
                    // count only changes when the list actually changes.
                    if (item.checkState == 2) {
                        if (!selectedPaths.contains(item.path)) {
                            selectedPaths.add(item.path);
                            updateConfirmButton();
                        }
                    } else {
                        if (selectedPaths.contains(item.path)) {
                            selectedPaths.remove(item.path);
                            updateConfirmButton();
                        }
                    }
                }
            }
        }
    }

    private void onBackClick(View view) {
        // An empty stack means the first screen is showing, so there is no level to return to.
        if (pathStack.size() == 0) {
            dialog.O0();
            return;
        }
        String lastPath = pathStack.remove(pathStack.size() - 1);
        // The root marker cannot be listed as a directory, so the categories are rebuilt and
        // currentDir is set by hand. For a real directory, loadDirectory is called with notSave
        // true so that going back does not push onto the stack again.
        if (TextUtils.equals(lastPath, "root_dir")) {

            showRootCategories();
            currentDir=lastPath;
        }else{
            loadDirectory(context, lastPath, true);
        }

    }

    private void onCloseClick(View view) {
        dialog.O0();
    }

    /**
     * Used for the "all" category: currentDir becomes the action key itself, and the listing comes
     * from scanning rather than from one directory.
     */
    private void loadPath(Context context, String path) {
        this.pathStack.add(currentDir);
        this.currentDir = path;
        binding.tvTitle.setText(R.string.select_pdf);
        adapter.setList(null);
        Logger.debug(TAG, "loadFileTime：start");
        long start = System.currentTimeMillis();
        LoadingDialog.show(R.string.file_searching)
                .setCancelable(true);
        List<FileItem> items = new ArrayList<>();
        // Entries are produced on the io scheduler and collected into items on the main thread.
        // Both addEntry and the completion action run on the main thread, so items is not touched
        // concurrently.
        loadDisposable = Observable.<ResourceEntry>create(e -> {
                    scanFiles(e);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {

                        LoadingDialog.dismiss();
                        Logger.debug(TAG, "loadFileTime：" + (System.currentTimeMillis() - start));
                        Collections.sort(items, new Comparator<FileItem>() {
                            @Override
                            public int compare(FileItem fileItem, FileItem fileItem2) {
                                // Sorts newest first. For times 100 and 200, diff is 100 and the
                                // result is 1, so the item with time 200 comes first.
                                long diff = fileItem2.modifiedTime - fileItem.modifiedTime;
                                if (diff > 0) {
                                    return 1;
                                } else if (diff < 0) {
                                    return -1;
                                }
                                return 0;
                            }
                        });
                        updateEmptyState(items);
                        adapter.setList(items);
                    }
                }).subscribe(resourceEntry -> addEntry(items, context, resourceEntry), FileSelectDialog::onLoadError);
    }

    /**
     * onComplete is signalled once start returns, and that triggers the sort and display in
     * loadPath.
     */
    private void scanFiles(ObservableEmitter e) {
        fileScanner = new FileScanner(e, "");
        fileScanner.start();

        e.onComplete();
    }

    private void addEntry(List<FileItem> items, Context context, ResourceEntry resourceEntry) {
        // Null entries are skipped rather than mapped.
        if (resourceEntry != null) {
            items.add(FileItemMapper.fromEntry(context, resourceEntry, selectMode, selectedPaths));
        }
    }

    /**
     * On error the spinner is dismissed, but the list stays empty because setList is only called
     * on completion.
     */
    private static void onLoadError(Throwable e) {
        Logger.error(e.getMessage());
        LoadingDialog.dismiss();
    }

    private void updateEmptyState(List<?> list) {
        // Shows the empty-directory placeholder bound by bindDirItem when nothing was found,
        // otherwise the list.
        if (list.isEmpty()) {
            stateView.showState(EmptyStateItem.class);
        } else {
            stateView.showContent();
        }
    }

    /**
     * notSave is true only when going back, which keeps the stack from growing as the user moves
     * back and forth. The title comes from the last path segment.
     */
    private void loadDirectory(Context context, String path, boolean notSave) {
        if (!notSave) {
            this.pathStack.add(currentDir);
        }
        this.currentDir = path;
        binding.tvTitle.setText(new File(path).getName());
        adapter.setList(null);
        Logger.debug(TAG + "loadDataFromDir", path);
        // The configuration is set on the shared ZFile helper before FileListLoader runs. It
        // limits results to the pdf extension and builds the file provider authority from the
        // package name.
        ZFileConfiguration configuration = new ZFileConfiguration.Build()
                .sortordBy(4099)
                .sortord(8194)
                .filePath(path)
                .authority(context.getPackageName() + ".fileProvider")
                .fileFilterArray(new String[]{"pdf"})
                .build();
        com.kathline.library.content.ZFileContent.getZFileHelp()
                .setConfiguration(configuration);
        LoadingDialog.show(R.string.file_searching)
                .setCancelable(true);
        new FileListLoader(context, new FileScanCallback() {
            @Override
            public void onResult(List<ZFileBean> files) {
                List<FileItem> items = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    ZFileBean bean = files.get(i);
                    // Null beans are skipped, so the list size can be smaller than files.size().
                    if (bean != null) {
                        FileItem item = FileItemMapper.fromFileBean(bean, selectMode, selectedPaths);
                        items.add(item);
                    }
                }
                updateEmptyState(items);
                adapter.setList(items);
                LoadingDialog.dismiss();
            }
        }).load(path);
    }

    private void showRootCategories() {
        binding.tvTitle.setText(R.string.app_name);
        adapter.setList(null);
        // Each category becomes an item with an empty path and the action as its key. onItemClick
        // relies on that empty path.
        String[] actions = {"all", "create", "merge", "split", "convert", "extract"};
        List<FileItem> items = new ArrayList<>();
        for (int i = 0; i < actions.length; i++) {
            FileItem item = new FileItem("", actions[i], "", 0, "", 0, false, 0);
            items.add(item);
        }
        updateEmptyState(items);
        adapter.setList(items);
    }

    /**
     * The empty state is bound to the RecyclerView, so updateEmptyState can swap between the list
     * and the placeholder.
     */
    private void initStateView() {
        stateView = StateViewManager.getInstance()
                .register(binding.rvFile);
        stateView.setStateBinder(EmptyStateItem.class, FileSelectDialog::bindDirItem);
    }

    /**
     * Runs on dismiss: it stops a running scan and drops the subscription, so no late results
     * reach the closed dialog's views.
     */
    private void releaseResources() {
        if (fileScanner != null) {
            fileScanner.cancel();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    private static void bindDirItem(Context context, View view) {
        ((ImageView) view.findViewById(R.id.iv_state)).setImageResource(R.drawable.ic_empty_dir);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(R.string.empty_file);
    }

    private void updateConfirmButton() {
        TextView tvConfirm = binding.tvConfirm.getRoot();
        // A null selection counts as 0, so the button reads zero and stays disabled until a path
        // is checked.
        tvConfirm.setText(StringRes.getString(R.string.confirm_selected, selectedPaths == null ? 0 : selectedPaths.size()));
        tvConfirm.setEnabled(selectedPaths != null && selectedPaths.size() > 0);
    }

    /**
     * The list itself is stored and later changed by taps, so the caller's list reflects the
     * selection.
     */
    public FileSelectDialog setSelectedPaths(List<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
        return this;
    }

    /**
     * Pass "root_dir" to start on the categories, or a directory path. This is read by onBind, so
     * it must be set before show.
     */
    public FileSelectDialog setCurrentDir(String currentDir) {
        this.currentDir = currentDir;
        return this;
    }

    public FileSelectDialog setListener(FileSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置选择模式
     *
     * @param selectMode 0 单选；1 多选
     */
    public FileSelectDialog setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public void show() {
        // The onBind callback captures the dialog, binding and context before initViews and
        // loading run, since both of those use these fields. The onDismiss callback ties resource
        // release to the dialog's lifecycle.
        ps0.N0(new OnBindView<ps0>(R.layout.dialog_local_file_select) {
                    @Override
                    public void onBind(ps0 fullScreenDialog, View view) {
                        dialog = fullScreenDialog;
                        binding = DialogLocalFileSelectBinding.bind(view);
                        context = view.getContext();
                        initViews();
                        loadCurrentDirectory();
                    }
                })
                .b1(true)
                .g1(DensityUtil.dp2px(16.0F))
                .e1(0)
                .d1(true)
                .c1(new DialogLifecycleCallback<ps0>() {
                    @Override
                    public void onDismiss(ps0 fullScreenDialog){
                        super.onDismiss(fullScreenDialog);
                        releaseResources();
                    }
                }).g0();
    }

    /**
     * Receives a one-item list in single mode, or the accumulated selectedPaths in multiple mode.
     */
    public interface FileSelectListener {
        void onFilesSelected(List<String> selectedFiles);
    }
}
