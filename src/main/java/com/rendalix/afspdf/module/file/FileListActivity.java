/*
 * Shows a browsable list of files under a start folder passed in the launching Intent, and lets
 * the user open, pick, rename, delete or share them. initView reads the extras and configures the
 * file helper, then startSetup builds the swipe-refresh and adapter, and every listing goes
 * through loadFileList, which toggles the refresh spinner and the empty-state layout. Folder taps
 * push onto pathHistory and back presses pop it, with currentPath kept in step so a refresh
 * reloads the visible folder. A long press stores the item in selectedBean and itemPosition before
 * the bottom sheet opens, and the rename, delete and share actions read those fields afterward.
 * Picked files go back to the caller as a parcelable list under ZFILE_SELECT_RESULT_DATA with
 * result code 4097.
 */
package com.rendalix.afspdf.module.file;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.base.BaseAppCompatActivity;
import com.rendalix.afspdf.databinding.ActivityFileListBinding;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.view.bottomsheet.BottomSheetFragment;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import unnamed.FileLoadCallback;
import unnamed.FileLoader;
import unnamed.FileSizeFormatter;
import unnamed.FileType;
import unnamed.FileTypeManager;
import unnamed.FileUtils;
import unnamed.ImageFileType;
import unnamed.ColorPalette;
import unnamed.Logger;
import unnamed.MenuItemData;
import unnamed.OpenType;
import unnamed.PdfFileType;
import unnamed.PdfFileUtils;
import unnamed.TaskRunner;
import unnamed.ResToast;
import unnamed.ViewMode;

/**
 * Also acts as the BottomSheetFragment listener, so picks made in the sheet come back through
 * onMenuItemSelected.
 */
public class FileListActivity extends BaseAppCompatActivity<ActivityFileListBinding> implements BottomSheetFragment.BottomSheetListener {

    /**
     * Folder the listing starts in, read from the fileStartPath extra; it also seeds rootPath,
     * currentPath and the first history entry.
     */
    private String startPath = "";

    // 启动设置的标题
    private String startTitle;
    /**
     * When true, tapping a file adds it to the adapter's selection instead of opening it.
     */
    private boolean multiSelect = false;
    /**
     * When true and multiSelect is off, tapping a readable PDF returns that single file to the
     * caller instead of opening the viewer.
     */
    private boolean multiSelectSize = false;
    /**
     * Passed through to PDFActivity; stays COMMON unless the fileOpenType extra supplies a value.
     */
    private OpenType openType = OpenType.COMMON;
    /**
     * Item and adapter position captured on long press; the bottom sheet actions act on these
     * fields, so they must be set before the sheet is shown.
     */
    private ZFileBean selectedBean;
    private int itemPosition;
    /**
     * Set once the first item is added to the selection; it drives the cancel and confirm menu
     * items and what back does at the root.
     */
    private boolean inSelectMode = false;
    private ActivityFileListBinding binding;
    /**
     * Stack of visited folders, oldest first; the top entry is the folder on screen.
     */
    private ArrayList<String> pathHistory;
    /**
     * Lowest folder that back navigation returns to; at this folder, back ends selection mode or
     * leaves the screen.
     */
    private String rootPath = "";
    private ZFileAdapter fileAdapter;
    /**
     * Folder that swipe-to-refresh reloads; it is updated together with pathHistory.
     */
    private String currentPath = "";
    private BottomSheetFragment fileBottomSheet;

    /**
     * Toolbar click hook; it forwards to handleToolbarAction and reports false to the toolbar
     * whatever that method returns.
     */
    private boolean handleToolbarItem(MenuItem item) {
        handleToolbarAction(item);
        return false;
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }


    /**
     * Called by the bottom sheet with the chosen item. A fast repeated click is ignored, the sheet
     * is dismissed, and nothing runs if no long-pressed item is stored.
     */
    @Override
    public void onMenuItemSelected(String title, MenuItemData menuItem) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (fileBottomSheet != null) {
            fileBottomSheet.dismiss();
        }
        if (selectedBean == null) {
            return;
        }
        switch (menuItem.getItemId()) {
            case R.id.mn_zfile_rename:
                showRenameDialog(selectedBean);
                break;
            case R.id.mn_zfile_delete:
                showDeleteDialog(selectedBean, itemPosition);
                break;
            case R.id.mn_zfile_share:
                // Sharing goes through a FileProvider content URI whose authority is the package
                // name plus .fileProvider, the same authority given to the file helper in
                // initView.
                Uri uriShare = FileProvider.getUriForFile(this, PDFApp.getAppContext().getPackageName() + ".fileProvider", new File(selectedBean.getFilePath()));
                FileType fileType = FileTypeManager.getInstance().getFileType(selectedBean.getFilePath());
                shareFile(uriShare, selectedBean.getFileName(), fileType);
                break;
        }
    }

    /**
     * Asks for confirmation and then deletes the file at the stored path. The position is the one
     * captured at long press, and the adapter drops that row only when FileUtils.delete reports
     * success; otherwise an error toast shows and the list is unchanged.
     */
    private void showDeleteDialog(ZFileBean selectedContent, int position) {
        String filePath = selectedContent.getFilePath();
        MessageDialog.build()
                .setTheme(DialogX.THEME.LIGHT)
                .setTitle(getString(R.string.delete))
                .setMessage(getString(R.string.delete_file_tip))
                .setOkButton(getString(R.string.determine), new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        boolean success;
                        success = FileUtils.delete(filePath);
                        if (success) {
                            if (fileAdapter != null) {
                                fileAdapter.removeItem(position);
                            }
                            ResToast.showSuccess(getString(R.string.delete_tip));
                        } else {
                            ResToast.showError(getString(R.string.delete_failure_tip));
                        }
                        return false;
                    }
                })
                .setCancelButton(getString(R.string.cancel), new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        return false;
                    }
                })
                .show();
    }

    private void shareFile(Uri uri, String fileName, FileType fileType) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        if (fileType instanceof PdfFileType) {
            intent.setType("application/pdf");
        } else if (fileType instanceof ImageFileType) {
            intent.setType("image/*");
        } else {
            intent.setType("application/*");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, fileName);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.choose_app_to_share)));
    }

    /**
     * Prompts for a new base name, prefilled with the current name minus its extension; the file
     * keeps its original folder and extension.
     */
    private void showRenameDialog(ZFileBean selectedContent) {
        String filePath = selectedContent.getFilePath();
        String fileNameNoExtension = FileUtils.getNameWithoutExtension(filePath);
        // ViewMode.displayMode is global state; it is set to DIALOG_FRAGMENT while this dialog is
        // up and reset to VIEW in the dismiss callback below.
        ViewMode.displayMode = ViewMode.DisplayMode.DIALOG_FRAGMENT;
        InputDialog.show(getString(R.string.rename), getString(R.string.input_new_pdf_name), getString(R.string.determine), getString(R.string.cancel))
                .setInputText(fileNameNoExtension)
                .setOkButton(new OnInputDialogButtonClickListener<InputDialog>() {
                    @Override
                    public boolean onClick(InputDialog dialog, View v, String text) {
                        if (!TextUtils.isEmpty(text)) {
                            String fileParentPath = FileUtils.getParentPath(filePath);
                            String fileExtension = FileUtils.getExtension(filePath);
                            // The new path is parent + typed name + extension, so if the helpers
                            // give parent /sdcard/Docs/ and extension .pdf, input report targets
                            // /sdcard/Docs/report.pdf.
                            String newPath = fileParentPath + text + fileExtension;
                            // The bean is updated in place and the whole list redrawn only after a
                            // successful rename; a failed rename leaves the bean as it was and
                            // shows no message.
                            if (FileUtils.rename(filePath, newPath)) {
                                selectedContent.setFilePath(newPath);
                                selectedContent.setFileName(text + fileExtension);
                                if (fileAdapter != null) {
                                    fileAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // An empty input renames nothing and shows the failure toast.
                            ResToast.show(getString(R.string.rename_failure_tip));
                        }
                        return false;
                    }
                })
                .setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                    @Override
                    public void onDismiss(MessageDialog v) {
                        super.onDismiss(v);
                        ViewMode.displayMode = ViewMode.DisplayMode.VIEW;
                    }
                });
    }

    /**
     * Handles the confirm and cancel toolbar items that are visible only in selection mode.
     */
    private boolean handleToolbarAction(MenuItem item) {
        if (item.getItemId() == R.id.mn_zfile_confirm) {
            ArrayList<ZFileBean> selectedList = fileAdapter.getSelectedFiles();
            // Confirm with a non-empty selection returns it to the caller and finishes; with
            // nothing selected it just leaves selection mode.
            if (selectedList != null && selectedList.size() != 0) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("ZFILE_SELECT_RESULT_DATA", selectedList);
                setResult(4097, intent);
                finish();
            } else {
                binding.zfileListToolBar.setTitle(startTitle);
                inSelectMode = false;
                updateMenuVisibility();
            }
        } else if (item.getItemId() == R.id.mn_zfile_cancel) {
            binding.zfileListToolBar.setTitle(startTitle);
            fileAdapter.clearSelection();
            fileAdapter.notifyDataSetChanged();
            inSelectMode = false;
            updateMenuVisibility();
        }
        return true;
    }

    /**
     * Cancel and confirm are visible exactly while inSelectMode is true, so call this after every
     * change to that flag.
     */
    private void updateMenuVisibility() {
        Menu menu = binding.zfileListToolBar.getMenu();
        menu.findItem(R.id.mn_zfile_cancel).setVisible(inSelectMode);
        menu.findItem(R.id.mn_zfile_confirm).setVisible(inSelectMode);
    }


    /**
     * Reads the launch extras, sets up the toolbar, and then hands the list setup to TaskRunner.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = createBinding();
        pathHistory = new ArrayList<>();
        startTitle = getIntent().getStringExtra("fileStartTitle");
        startPath = getIntent().getStringExtra("fileStartPath");
        multiSelect = getIntent().getBooleanExtra("fileSelectMulti", false);
        multiSelectSize = getIntent().getBooleanExtra("fileSelectMultiSize", false);
        // fileOpenType is optional; when the extra is missing, the COMMON default stays.
        OpenType extra = (OpenType) getIntent().getSerializableExtra("fileOpenType");
        if (extra != null) {
            openType = extra;
        }
        rootPath = startPath;
        currentPath = startPath;
        Logger.debug("getData nowPath", startPath);
        // The start folder is the first history entry, and onBackPressed never pops it because it
        // equals rootPath.
        pathHistory.add(startPath);
        // Global file helper configuration: the listing is rooted at rootPath, the FileProvider
        // authority matches the one used for sharing, and a filter of seven extensions is
        // supplied.
        com.kathline.library.content.ZFileContent.getZFileHelp().setConfiguration(
                new ZFileConfiguration.Build()
                        .sortordBy(4099)
                        .sortord(8194)
                        .filePath(rootPath)
                        .authority(getPackageName() + ".fileProvider")
                        .fileFilterArray(new String[]{"pdf", "png", "jpeg", "jpg", "docx", "pptx", "xlsx"})
                        .build());
        binding.zfileListToolBar.setTitle(startTitle);
        binding.zfileListToolBar.inflateMenu(R.menu.menu_zfile_toolbar);
        binding.zfileListToolBar.setOnMenuItemClickListener(this::handleToolbarItem);
        binding.zfileListToolBar.setNavigationOnClickListener(this::onNavigationClick);
        binding.zfileListEmptyPic.setImageResource(R.drawable.icon_empty_file_list);
        // startSetup runs the refresh and list setup; the two other callbacks both only reveal the
        // empty-state layout.
        TaskRunner.run(
                this::startSetup,
                this::showEmptyStateFirst,
                this::showEmptyStateSecond,
                this
        );
    }

    private Object showEmptyStateFirst() {
        binding.zfileListEmptyLayout.setVisibility(View.VISIBLE);
        return null;
    }

    private Object showEmptyStateSecond() {
        binding.zfileListEmptyLayout.setVisibility(View.VISIBLE);
        return null;
    }

    private Object startSetup() {
        setupRefresh();
        return null;
    }

    /**
     * Hooks swipe-to-refresh to reload currentPath rather than rootPath, so the gesture refreshes
     * the folder on screen, and then builds the list.
     */
    private void setupRefresh() {
        com.kathline.library.content.ZFileContent.property(binding.zfileListRefreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFileList(currentPath);
            }
        });
        setupList();
    }

    /**
     * Creates the adapter, wires the tap, long-press and selection listeners, attaches it to the
     * RecyclerView and loads rootPath as the first listing.
     */
    private void setupList() {
        fileAdapter = new ZFileAdapter(this);
        fileAdapter.setSelectMode(multiSelect);
        fileAdapter.setItemListener(new ZFileAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View itemView, int position, ZFileBean obj) {
                if (ClickGuard.isFastClick(itemView)) {
                    return;
                }
                // A file is selected, returned, opened in the PDF viewer or handed to another app;
                // any other entry is treated as a folder to enter.
                if (obj.isFile()) {
                    if (multiSelect) {
                        fileAdapter.selectItem(position, obj);
                    } else {
                        String fileRealPath = obj.getFilePath();
                        // An unreadable file stops here with an error toast, before any type
                        // check.
                        if (FileUtils.isReadable(fileRealPath)) {
                            FileType fileType = FileTypeManager.getInstance().getFileType(fileRealPath);
                            if (fileType instanceof PdfFileType) {
                                // The chosen PDF is wrapped in a one-element list under the same
                                // key and result code that the toolbar confirm uses.
                                if (multiSelectSize) {
                                    // 直接把所选pdf返回给调用方
                                    Intent selectApI = new Intent();
                                    ArrayList<ZFileBean> selectedList = new ArrayList<>();
                                    selectedList.add(obj);
                                    selectApI.putParcelableArrayListExtra("ZFILE_SELECT_RESULT_DATA", selectedList);
                                    setResult(4097, selectApI);
                                    finish();
                                } else {
                                    Intent intent = new Intent(FileListActivity.this, PDFActivity.class);
                                    intent.putExtra(ColorPalette.EXTRA_FINISH_ONLY, true);
                                    intent.putExtra("PDF", fileRealPath);
                                    intent.putExtra("fileOpenType", openType);
                                    startActivity(intent);
                                }
                            } else {
                                // Non-PDF files, such as images or Office documents, are opened by
                                // another app.
                                PdfFileUtils.openFileExternally(itemView.getContext(), obj.getFilePath());
                            }
                        } else {
                            ResToast.showError(R.string.cannot_read_file_content);
                        }
                    }
                } else {
                    // Entering a folder pushes it onto the history and makes it the refresh
                    // target, so back and refresh both follow the new location.
                    pathHistory.add(obj.getFilePath());
                    loadFileList(obj.getFilePath());
                    currentPath = obj.getFilePath();
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position, ZFileBean obj) {
                if (ClickGuard.isFastClick(itemView)) {
                    return;
                }
                // Store the pressed item before showing the sheet, because its actions read
                // selectedBean and itemPosition rather than taking arguments.
                itemPosition = position;
                selectedBean = obj;
                showFileBottomSheet(obj);
            }
        });
        fileAdapter.setSelectionListener(new ZFileAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean isAdd, int count) {
                // Only additions update the toolbar: the first one turns on selection mode and
                // shows the menu items, and later ones just update the count in the title. A
                // removal leaves the title and mode as they are.
                if (isAdd) {
                    if (!inSelectMode) {
                        inSelectMode = true;
                        binding.zfileListToolBar.setTitle(String.format(getString(R.string.selected_items), count));
                        updateMenuVisibility();
                    } else {
                        binding.zfileListToolBar.setTitle(String.format(getString(R.string.selected_items), count));
                    }
                }
            }
        });
        binding.zfileListListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.zfileListListRecyclerView.setAdapter(fileAdapter);
        loadFileList(rootPath);
    }

    /**
     * Walks back one folder in pathHistory; for example, with [root, root/A, root/A/B], one back
     * press pops root/A/B and loads root/A. At rootPath it ends selection mode if that is active,
     * and otherwise the default back closes the screen.
     */
    @Override
    public void onBackPressed() {
        // 判断当前是否非根路径
        String lastPath = peekLastPath();
        if (!TextUtils.isEmpty(lastPath) && lastPath != null && !lastPath.equals(rootPath)) {
            pathHistory.remove(pathHistory.size() - 1);
            String nextUriPath = peekLastPath();
            loadFileList(nextUriPath);
            currentPath = nextUriPath;
        } else {
            if (inSelectMode) {
                binding.zfileListToolBar.setTitle(startTitle);
                fileAdapter.clearSelection();
                fileAdapter.notifyDataSetChanged();
                inSelectMode = false;
                updateMenuVisibility();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Shows the refresh spinner and loads the folder's entries through FileLoader. In the callback
     * it either fills the adapter and scrolls to the top, or clears it and shows the empty layout
     * for a null or empty result; the spinner is turned off in both cases.
     */
    private void loadFileList(String filePath) {
        Logger.debug("getData", filePath);
        binding.zfileListRefreshLayout.setRefreshing(true);
        new FileLoader(this, new FileLoadCallback() {
            @Override
            public void onLoaded(List<ZFileBean> list) {
                if (list == null || list.size() == 0) {
                    fileAdapter.clearData();
                    binding.zfileListEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    fileAdapter.setData(list);
                    binding.zfileListListRecyclerView.scrollToPosition(0);
                    binding.zfileListEmptyLayout.setVisibility(View.GONE);
                }
                binding.zfileListRefreshLayout.setRefreshing(false);
            }
        }).load(filePath);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Drops the adapter selection and the folder history when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fileAdapter != null) {
            fileAdapter.clearSelection();
        }
        pathHistory.clear();
    }

    /**
     * Returns the top of the history, or null when the history is empty.
     */
    private String peekLastPath() {
        if (pathHistory.size() == 0) {
            return null;
        }
        return pathHistory.get(pathHistory.size() - 1);
    }

    /**
     * Click handler for the buttons inside the bottom sheet's custom view; it switches on the view
     * id and runs the same rename, delete and share actions as onMenuItemSelected.
     */
    public void onItemClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (fileBottomSheet != null) {
            fileBottomSheet.dismiss();
        }
        if (selectedBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.mn_zfile_rename:
                showRenameDialog(selectedBean);
                break;
            case R.id.mn_zfile_delete:
                showDeleteDialog(selectedBean, itemPosition);
                break;
            case R.id.mn_zfile_share:
                Uri uriShare = FileProvider.getUriForFile(this, PDFApp.getAppContext().getPackageName() + ".fileProvider", new File(selectedBean.getFilePath()));
                FileType fileType = FileTypeManager.getInstance().getFileType(selectedBean.getFilePath());
                shareFile(uriShare, selectedBean.getFileName(), fileType);
                break;
        }
    }

    /**
     * Builds a new sheet on every long press from layout_file_bottom_sheet, wiring its rename,
     * delete and share buttons to onItemClick and filling in the name and info for the pressed
     * file.
     */
    private void showFileBottomSheet(ZFileBean obj) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_file_bottom_sheet, null);
        view.findViewById(R.id.mn_zfile_rename).setOnClickListener(this::onItemClick);
        view.findViewById(R.id.mn_zfile_delete).setOnClickListener(this::onItemClick);
        view.findViewById(R.id.mn_zfile_share).setOnClickListener(this::onItemClick);

        fileBottomSheet = new BottomSheetFragment.BottomSheetBuilder()
                .setCancelable(true)
                .setCustomView(view)
                .build();
        ((TextView) view.findViewById(R.id.fileName)).setText(obj.getFileName());
        FileSizeFormatter fileSizeFormatter = FileSizeFormatter.getInstance(this);
        // The file's last-modified time, formatted by FileSizeFormatter, fills the middle of the
        // info line, which reads type label · date · size.
        String formattedDate = fileSizeFormatter.format(new File(obj.getFilePath()).lastModified());
        FileType fileType = FileTypeManager.getInstance().getFileType(obj.getFilePath());
        String fileExtension = FileUtils.getExtension(obj.getFilePath());
        // The type is matched first on the extension, against string resources for PDF, Word,
        // Excel and PowerPoint, and then on the detected image type; any other file keeps the
        // layout's default icon and info text.
        if (fileExtension.endsWith(getString(R.string.type_pdf))) {
            ((ImageView) view.findViewById(R.id.file_icon)).setImageResource(R.drawable.icon_file_bottom_sheet_pdf);
            ((TextView) view.findViewById(R.id.fileInfo)).setText("PDF · " + formattedDate + " · " + obj.getSize());
        } else if (fileExtension.endsWith(getString(R.string.type_docx))) {
            ((ImageView) view.findViewById(R.id.file_icon)).setImageResource(R.drawable.icon_file_bottom_sheet_word);
            ((TextView) view.findViewById(R.id.fileInfo)).setText("DOC · " + formattedDate + " · " + obj.getSize());
        } else if (fileExtension.endsWith(getString(R.string.type_xlsx))) {
            ((ImageView) view.findViewById(R.id.file_icon)).setImageResource(R.drawable.icon_file_bottom_sheet_excel);
            ((TextView) view.findViewById(R.id.fileInfo)).setText("XSL · " + formattedDate + " · " + obj.getSize());
        } else if (fileExtension.endsWith(getString(R.string.type_pptx))) {
            ((ImageView) view.findViewById(R.id.file_icon)).setImageResource(R.drawable.icon_file_bottom_sheet_ppt);
            ((TextView) view.findViewById(R.id.fileInfo)).setText("PPT · " + formattedDate + " · " + obj.getSize());
        } else if (fileType instanceof ImageFileType) {
            ((ImageView) view.findViewById(R.id.file_icon)).setImageResource(R.drawable.icon_file_bottom_sheet_img);
            ((TextView) view.findViewById(R.id.fileInfo)).setText("Pic · " + formattedDate + " · " + obj.getSize());
        }
        // Shows the sheet only when it is not already visible, registering this activity as its
        // listener so onMenuItemSelected also receives its picks.
        if (fileBottomSheet != null && !fileBottomSheet.isVisible()) {
            fileBottomSheet.setListener(this);
            fileBottomSheet.show(getSupportFragmentManager(), "fileList");
        }

    }

}
