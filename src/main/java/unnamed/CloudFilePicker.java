/*
 * Shows a full-screen dialog for browsing cloud folders and returns the chosen folder path to a
 * listener. show() builds the dialog, and its bind callback wires the title bar, list and confirm
 * button before it loads the starting folder. openFolder fetches children through RxJava, running
 * the request on the io scheduler and delivering the result on the main thread. pathStack acts as
 * a back stack: opening a child pushes the old path, and the left title action pops it. The empty
 * path is the root, labelled "My Cloud/".
 */
package unnamed;

import com.hjq.bar.TitleBarListener;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.afs.net.NetRsp;
import com.rendalix.afspdf.databinding.DialogCloudFileSelectBinding;
import com.rendalix.afspdf.module.cloud.bean.CloudFileBean;
import com.rendalix.afspdf.module.cloud.bean.CloudFileListReq;
import com.rendalix.afspdf.module.cloud.bean.CloudFileListRsp;
import com.rendalix.afspdf.module.cloud.bean.CreateCloudFolderReq;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.dialogs.FullScreenDialog;
import com.kongzue.dialogx.dialogs.InputDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class CloudFilePicker {
    /**
     * The adapter, context, dialog and binding are assigned only inside the dialog's bind
     * callback, so they are null until show() has bound the layout.
     */
    private CloudFileAdapter adapter;
    private Context context;
    private FullScreenDialog dialog;
    private SelectionListener listener;
    private DialogCloudFileSelectBinding binding;
    /**
     * Must be non-null before show(); the empty string means the root folder.
     */
    private String currentPath;
    /**
     * Holds the parent paths of the current folder, with the nearest parent last; an empty stack
     * means the left action closes the dialog.
     */
    private List<String> pathStack = new ArrayList<>();
    /**
     * Only folders react to a tap, and file entries are ignored. A folder with a null path shows a
     * data error instead of opening.
     */
    private void onItemClick(BaseListAdapter adapter, View view, int position) {
        CloudFileBean bean = this.adapter.getItem(position);
        if (!bean.isFile()) {
            String file_path = bean.file_path;
            if (file_path == null) {
                NetResultHandler.showDataError();
                return;
            }
            openFolder(context, file_path, true);
        }
    }

    /**
     * Collects every request subscription started by this picker.
     */
    private CompositeDisposable requestHolder = new CompositeDisposable();

    private static void showLoading() {
        LoadingDialog.create(R.string.loading).setCancelable(true).show();
    }

    /**
     * Dismisses the loading dialog before anything else, so it closes on success and on server
     * errors alike. A null or empty listing clears the list.
     */
    private void handleFileListResponse(Context context, NetRsp<CloudFileListRsp> rsp) {
        LoadingDialog.dismiss();
        if (NetResultHandler.isSuccess(rsp)) {
            CloudFileListRsp fileListRsp = rsp.data;
            if (fileListRsp == null || fileListRsp.isEmpty()) {
                adapter.setItems(null);
                return;
            }
            adapter.setItems(fileListRsp.file_list);
        } else {
            NetResultHandler.showError(context, rsp);
        }
    }

    private static void handleError(Throwable throwable) {
        LoadingDialog.dismiss();
        NetResultHandler.handleError(throwable);
    }

    /**
     * A successful create inserts the new folder at position 0 of the list instead of reloading
     * the folder.
     */
    private void handleCreateFolderResponse(Context context, NetRsp<CloudFileBean> rsp) {
        LoadingDialog.dismiss();
        if (NetResultHandler.isSuccess(rsp)) {
            CloudFileBean cloudFileBean = rsp.data;
            if (cloudFileBean == null) {
                NetResultHandler.showDataError();
                return;
            }
            ResToast.showShort(R.string.folder_create);
            this.adapter.addData(0, cloudFileBean);
        } else {
            NetResultHandler.showError(context, rsp);
        }
    }

    private static void handleCreateFolderError(Throwable e) {
        LoadingDialog.dismiss();
        NetResultHandler.handleError(e);
    }

    /**
     * When pushToStack is true, the old path is saved before it is replaced; back navigation
     * passes false so the popped path is not pushed again. The title and the cleared list are
     * updated before the network check, so offline the user sees the new folder empty.
     */
    private void openFolder(Context context, String path, boolean pushToStack) {
        if (pushToStack) {
            this.pathStack.add(currentPath);
        }
        this.currentPath = path;
        updateTitle(path);
        adapter.setItems(null);
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNoNetwork();
            return;
        }
        // shown before the request (not posted to the list, which runs once it is attached, after a
        // fast answer has already dismissed the note, leaving it open)
        showLoading();
        CloudFileListReq req = new CloudFileListReq(path, 2, "", 1, 100000);
        requestHolder.add(ApiClient.getInstance().create(ApiService.class)
               .getDirectoryChildren(req.toMap())
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(value -> handleFileListResponse(context, value), 
                   error -> handleError(error)));
    }

    /**
     * Creates the folder inside currentPath and leaves the back stack unchanged.
     */
    private void createFolder(Context context, String folderName) {
        if (!NetworkUtils.isConnected()) {
            NetResultHandler.showNoNetwork();
            return;
        }
        LoadingDialog.create(R.string.folder_loading).setCancelable(true).show();
        requestHolder.add(ApiClient.getInstance().create(ApiService.class)
                .createCloudFolder(new CreateCloudFolderReq(currentPath, folderName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> handleCreateFolderResponse(context, rsp), 
                    e -> handleCreateFolderError(e)));
    }

    /**
     * The path must not be null; show() rejects a null starting path. For example, "" gives the
     * format "My Cloud/" with a cancel label and no icon, and "docs" gives "My Cloud/docs" with a
     * back arrow.
     */
    private void updateTitle(String path) {
        if (path.equals("")) {
            binding.titleBar.setLeftTitle(R.string.email_cancel);
            binding.titleBar.setLeftIcon(null);
            binding.titleBar.setTitle(StringRes.format(R.string.select_cloud_path_fmt, "My Cloud/"));
        } else {
            binding.titleBar.setRightTitle("");
            binding.titleBar.setLeftIcon(R.drawable.ic_arrow_left);
            binding.titleBar.setTitle(StringRes.format(R.string.select_cloud_path_fmt, "My Cloud/" + path));
        }
    }

    /**
     * The OK button delegates to onCreateFolderConfirm, which validates the name and starts the
     * request.
     */
    private void showInputDialog() {
        new InputDialogBuilder()
               .setTitle(StringRes.getString(R.string.folder_name))
               .setHint(StringRes.getString(R.string.folder_name_hint))
               .setCancelText(StringRes.getString(R.string.email_cancel))
               .setOkButton(StringRes.getString(R.string.create), (inputBuilder, dialogInterface, v, editText, inputValue) -> onCreateFolderConfirm(inputBuilder, dialogInterface, v, editText, inputValue))
               .show();
    }

    /**
     * The click handler receives this same TextView so it can disable it.
     */
    private void setupConfirmButton() {
        TextView textView = binding.tvConfirm.getRoot();
        textView.setText(R.string.confirm);
        ButtonStyles.styleBackground(textView);
        ButtonStyles.styleText(textView);
        textView.setOnClickListener(v -> onConfirmClick(textView, v));
    }

    private void setupAdapter() {
        adapter = new CloudFileAdapter();
        binding.rvCloudFile.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Reloads without pushing, so the first load after binding leaves the back stack empty.
     */
    private void reloadCurrentFolder() {
        openFolder(context, currentPath, false);
    }

    private void setupTitleBar() {
        updateTitle(currentPath);
        // The left action steps back one folder, or closes the dialog at the first folder opened.
        // The right action asks for a new folder name.
        binding.titleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                if (pathStack.size() == 0) {
                    dialog.dismiss();
                } else {
                    // Pops before opening, so each back press consumes one stack entry.
                    String lastPath = pathStack.remove(pathStack.size() - 1);
                    openFolder(context, lastPath, false);
                }
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                showInputDialog();
            }
        });
    }

    /**
     * The adapter must exist before reloadCurrentFolder runs, because openFolder calls
     * adapter.setItems.
     */
    private void setupViews() {
        setupTitleBar();
        setupAdapter();
        setupConfirmButton();
    }

    /**
     * An empty name shows the hint as a toast and sends no request. Otherwise the input dialog is
     * dismissed and the keyboard hidden right after the request starts.
     */
    private void onCreateFolderConfirm(InputDialogBuilder builder, InputDialog dialogView, View v, EditText editText, String input) {
        if (TextUtils.isEmpty(input)) {
            ResToast.showShort(R.string.folder_name_hint);
            return;
        }
        createFolder(context, input);
        dialogView.dismiss();
        KeyboardUtils.hideSoftInput(editText);
    }

    private void onConfirmClick(TextView textView, View v) {
        // Disabling the button before notifying stops a second tap from delivering the path twice.
        textView.setEnabled(false);
        List<String> selectedPaths = new ArrayList<>();
        // The result list always holds exactly one entry, the folder currently shown.
        selectedPaths.add(currentPath);
        listener.onSelected(selectedPaths);
        dialog.dismiss();
    }

    /**
     * Returns this for chaining; show() refuses to open while the path is null.
     */
    public CloudFilePicker setCurrentPath(String path) {
        this.currentPath = path;
        return this;
    }

    public CloudFilePicker setListener(SelectionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A null path shows an invalid-path toast and no dialog is built.
     */
    public void show() {
        if (currentPath == null) {
            ResToast.show(Messages.INVALID_PATH);
            return;
        }
        FullScreenDialog.build(new com.kongzue.dialogx.interfaces.OnBindView<FullScreenDialog>(R.layout.dialog_cloud_file_select) {
            @Override
            public void onBind(FullScreenDialog dialog, View view) {
                CloudFilePicker.this.dialog = dialog;
                CloudFilePicker.this.binding = DialogCloudFileSelectBinding.bind(view);
                CloudFilePicker.this.context = view.getContext();
                // The views are wired before the folder loads, because openFolder uses the binding
                // and the adapter.
                CloudFilePicker.this.setupViews();
                CloudFilePicker.this.reloadCurrentFolder();
            }
        })
               .setCancelable(true)
               .setRadius(DensityUtil.dp(16f))
               .setMaskColor(0)
               .setAllowInterceptTouch(true)
               .setDialogLifecycleCallback(new DialogLifecycleCallback<FullScreenDialog>(){

                   @Override
                   public void onDismiss(FullScreenDialog baseDialog) {
                       super.onDismiss(baseDialog);
                   }
               })
               .show();
    }

    /**
     * Receives a one-element list holding the selected folder path, just before the dialog is
     * dismissed.
     */
    public interface SelectionListener {
        void onSelected(List<String> paths);
    }
}
