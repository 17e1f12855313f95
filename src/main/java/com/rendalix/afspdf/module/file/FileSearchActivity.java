/*
 * Searches for files as the user types and lists the matches, so the user can open one, return it
 * to the calling screen, or rename, share or delete it. Each text change runs searchFiles, which
 * calls cancelSearch to empty the shared fileList and stop the previous task and subscription. It
 * then subscribes an RxJava Observable whose emitter a FileSearchTask feeds on an io thread.
 * Emitted entries reach addSearchResult on the main thread, where they are appended and the list
 * is re-sorted. A row's menu button opens a bottom sheet whose choice acts on the entry at
 * selectedPosition.
 */
package com.rendalix.afspdf.module.file;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.base.BaseAppCompatActivity;
import com.rendalix.afspdf.databinding.ActivityFileSearchBinding;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.view.bottomsheet.MenuBottomSheet;
import com.kathline.library.content.ZFileBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Action;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppUtils;
import unnamed.BaseQuickAdapter;
import unnamed.ClickGuard;
import unnamed.ColorPalette;
import unnamed.ConfirmDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import unnamed.FileSearchTask;
import unnamed.FileSizeFormatter;
import unnamed.FileUtils;
import unnamed.InputTextDialog;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.MenuItemData;
import io.reactivex.Observable;
import unnamed.OnButtonClickListener;
import unnamed.OnInputButtonClickListener;
import unnamed.OpenType;
import unnamed.PageTransition;
import unnamed.ReportInfo;
import unnamed.ResourceEntry;
import io.reactivex.schedulers.Schedulers;
import unnamed.TaskRunner;
import unnamed.TimeFormatter;
import unnamed.ResToast;
import unnamed.Tracker;
import unnamed.ViewMode;

public class FileSearchActivity extends BaseAppCompatActivity<ActivityFileSearchBinding> implements TextWatcher,
    FileSearchAdapter.ItemClickListener, MenuBottomSheet.OnMenuItemClickListener {
  private static final String TAG = FileSearchActivity.class.getSimpleName();
  private SuperRecyclerView recyclerView;
  /**
   * Shared by the adapter, the search callbacks and the menu actions; initRecyclerView replaces it
   * before building the adapter, so the field and the adapter hold the same list.
   */
  private CopyOnWriteArrayList<ResourceEntry> fileList = new CopyOnWriteArrayList<>();
  private FileSearchAdapter adapter;
  /**
   * The running search; cancelSearch stops the task and disposes the subscription before a new one
   * replaces them.
   */
  private FileSearchTask searchTask;
  private Disposable searchDisposable;

  /**
   * Passed to FileSearchAdapter, where it picks the selectable row layout.
   */
  private boolean showCheckbox = true;
  /**
   * Set from the "fileSelectMulti" extra; when true, a row tap hands the file back to the caller
   * instead of opening it.
   */
  private boolean multiSelect = false;

  private OpenType openType;

  public FileSearchActivity() {
    super();
    // COMMON stays in effect unless onCreate finds a "fileOpenType" extra; the value is forwarded
    // to PDFActivity.
    openType = OpenType.COMMON;
  }

  private MenuBottomSheet bottomSheet;
  /**
   * Row index recorded when a menu button is tapped; onMenuItemClick later reads it directly as a
   * fileList index.
   */
  private int selectedPosition;

  /**
   * The null and isDisposed checks let this run before any search has started, and run again
   * without harm. Disposing stops further entries from the old query reaching addSearchResult.
   */
  private void cancelSearch() {
    if (fileList != null) {
      fileList.clear();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
    if (searchTask != null) {
      searchTask.stop();
    }
    if (searchDisposable != null && !searchDisposable.isDisposed()) {
      searchDisposable.dispose();
    }
  }

  /**
   * The value of getMimeType() is what FileUtils.delete receives as the path. On success the entry
   * is removed from the list and the rows are refreshed; on failure the list stays unchanged and
   * only an error toast is shown.
   */
  private void showDeleteDialog(ResourceEntry entry) {
    final String path = entry.getMimeType();
    ConfirmDialog.build()
        .setStyle(ViewMode.Theme.LIGHT)
        .setTitle(getString(R.string.label_dialog_title))
        .setMessage(getString(R.string.file_delete_content))
        .setOkButton(getString(R.string.label_dialog_ok), new OnButtonClickListener<ConfirmDialog>() {
          @Override
          public boolean onClick(ConfirmDialog dialog, View v) {
            if (FileUtils.delete(path)) {
              fileList.remove(entry);
              if (adapter != null) {
                adapter.notifyDataSetChanged();
              }
              ResToast.showSuccess(getString(R.string.file_delete_success));
            } else {
              ResToast.showError(getString(R.string.file_delete_failed));
            }
            return false;
          }
        })
        .setCancelButton(getString(R.string.label_dialog_cancle), new OnButtonClickListener<ConfirmDialog>() {
          @Override
          public boolean onClick(ConfirmDialog dialog, View v) {
            return false;
          }
        })
        .show();
  }

  private void searchFiles(String query) {
    // A non-empty query shows the loading indicator with the no-results text; an empty query shows
    // the import prompt without the indicator.
    updateEmptyView(!TextUtils.isEmpty(query), !TextUtils.isEmpty(query));
    Logger.debug(TAG, "loadFileTime：" + "start" + query);
    final long startTime = System.currentTimeMillis();
    cancelSearch();
    // The old results are already cleared by cancelSearch, so emptying the field leaves an empty
    // list and starts no scan.
    if (TextUtils.isEmpty(query)) {
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      return;
    }
    // scanFiles runs on an io thread when the Observable is subscribed, and each entry is
    // delivered to the main thread. doOnComplete fires only on completion: after an error, which
    // is only logged, the indicator keeps the state set at the start of this method.
    searchDisposable = Observable
        .<ResourceEntry>create(emitter -> scanFiles(query, emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(new Action() {
          @Override
          public void run() {
            Logger.debug(TAG, "loadFileTime：" + (System.currentTimeMillis() - startTime));
            if (adapter != null) {
              adapter.notifyDataSetChanged();
            }
            // The search wording stays but the indicator is hidden, so an empty result shows the
            // no-files message.
            updateEmptyView(!TextUtils.isEmpty(query), false);
          }
        })
        .subscribe(entry -> addSearchResult(startTime, entry), FileSearchActivity::onSearchError);

  }

  private static void onSearchError(Throwable error) {
    Logger.error("loadFileTime" + error.getMessage());
  }

  /**
   * The whole list is re-sorted after each new entry, so while results arrive it stays ordered by
   * getSize() from largest to smallest.
   */
  private void addSearchResult(long startTime, ResourceEntry entry) {
    Logger.debug(TAG, "loadFileTime：" + (System.currentTimeMillis() - startTime) + " " + entry.getUri());
    fileList.add(entry);
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    Collections.sort(fileList, new DateComparator(FileSearchActivity.this));
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * The task receives the emitter and the query. onComplete is called as soon as start() returns,
   * and RxJava ignores later onNext calls, so only entries emitted before then are listed.
   */
  private void scanFiles(String query, ObservableEmitter emitter) {
    String basePath = Environment.getExternalStorageDirectory().getPath();
    String affix = File.separator;
    String document = getString(R.string.document);
    searchTask = null;
    searchTask = new FileSearchTask(emitter, query);
    searchTask.start();
    emitter.onComplete();
  }

  private void initRecyclerView() {
    fileList = new CopyOnWriteArrayList<>();
    // this::onItemClick is the adapter's menu-button callback; taps on the row itself are handled
    // by the listener set below.
    adapter = new FileSearchAdapter(FileSearchActivity.this, fileList, showCheckbox, this::onItemClick);
    adapter.setLoadAnimation(PageTransition.ALPHA);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setRefreshEnabled(false);

    // The binding's empty layout is shown whenever the list has no items, and updateEmptyView sets
    // its wording.
    recyclerView.setEmptyView(getBinding().fileEmpty.emptyList);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        if (ClickGuard.isFastClick(view)) {
          return;
        }
        // Reporting the keyword is best effort: any exception is swallowed, so the file still
        // opens.
        try {
          //主动上报搜索后的点击事件
          String keyWord = getBinding().tvFileSearch.getText().toString();
          Tracker.getInstance().reportSearchClick(FileSearchActivity.this, keyWord, ReportInfo.create());
        } catch (Exception exception) {
        }
        CopyOnWriteArrayList<ResourceEntry> fileList_t = fileList;
        // Positions are offset by one here: position p maps to fileList index p - 1, position 0 is
        // ignored, and so is any p larger than the list size. With three entries, p = 3 reads
        // index 2 and p = 4 does nothing.
        if (position > 0 && fileList_t.size() >= position) {
          ResourceEntry file = fileList_t.get(position - 1);
          // A file deleted or moved since the search only produces a toast.
          if (!FileUtils.isFileExists(file.getMimeType())) {
            ResToast.showMessage(getString(R.string.document_not_exist));

            return;
          }
          // A single chosen file is wrapped in a one-element ZFileBean list under
          // "ZFILE_SELECT_RESULT_DATA", returned with result code 4097, and the screen closes.
          if (multiSelect) {
            Intent returnIntent = new Intent();
            ArrayList<ZFileBean> resultFiles = new ArrayList<>();
            resultFiles.add(new ZFileBean(file.getUri(), true, file.getMimeType(),
                TimeFormatter.format(file.getSize()), file.getSize() + "", file.getHash(), 0L));
            returnIntent.putParcelableArrayListExtra("ZFILE_SELECT_RESULT_DATA", resultFiles);
            setResult(4097, returnIntent);
            finish();
          } else {
            // The path from getMimeType() goes under "PDF", together with the open flag and the
            // open type read in onCreate.
            Intent intent = new Intent(FileSearchActivity.this, PDFActivity.class);
            intent.putExtra(ColorPalette.EXTRA_OPEN_PDF, true);
            intent.putExtra("PDF", file.getMimeType());
            intent.putExtra("fileOpenType", openType);
            startActivity(intent);
          }
        }
      }
    });
    recyclerView.setAdapter(adapter);

  }

  @Override
  protected void initView(Bundle bundle) {
    initRecyclerView();
    // Registers this activity as the TextWatcher, so every edit reaches onTextChanged and starts a
    // new search.
    getBinding().tvFileSearch.addTextChangedListener(this);
    getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // The no-argument Handler posts to the current thread's looper, so the keyboard request runs
    // on that thread 200 ms later.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        KeyboardUtils.showSoftInput(FileSearchActivity.this, getBinding().tvFileSearch);
      }
    }, 200);
  }

  @Override
  public void onItemClick(View view, int position) {
    // Unlike the row tap, the position is used as a fileList index without an offset.
    if (ClickGuard.isFastClick(view)) {
      return;
    }
    ResourceEntry file = fileList.get(position);
    showBottomSheet(file);
    selectedPosition = position;
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
    recyclerView = getBinding().rlvFileSearch;
    Intent intent = getIntent();
    multiSelect = intent.getBooleanExtra("fileSelectMulti", false);
    // A missing or null extra leaves the COMMON default in place.
    OpenType openType_t = (OpenType) intent.getSerializableExtra("fileOpenType");
    if (openType_t != null) {
      openType = openType_t;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the scan and disposes the subscription, so no further results arrive after
    // destruction.
    cancelSearch();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Every edit triggers a search, including one that clears the field, which then just empties
    // the results.
    scheduleSearch(s.toString());

  }

  /**
   * searchFiles touches views through updateEmptyView, so TaskRunner must invoke it on the main
   * thread. The callable returns null because its result is not used.
   */
  private void scheduleSearch(String query) {
    TaskRunner.run(() -> {
      searchFiles(query);
      return null;
    }, this);
  }

  @Override
  public void onMenuItemClick(String string, MenuItemData menuItemData) {
    if (ClickGuard.isFastDoubleClick()) {
      return;
    }
    if (bottomSheet != null) {
      bottomSheet.dismiss();
    }
    // The index is read now, so it picks whichever entry holds that position at the time of the
    // click.
    ResourceEntry file = fileList.get(selectedPosition);
    switch (menuItemData.getItemId()) {
      case R.id.rename_option:
        showRenameDialog(file);
        break;
      case R.id.share_option:
        File file_t = new File(file.getMimeType());
        // The authority is the package name plus ".fileProvider", and it must match the
        // FileProvider declared in the manifest. getUriForFile throws IllegalArgumentException for
        // a file outside the provider's configured paths.
        Uri fileUri = FileProvider.getUriForFile(this,
            AppUtils.getPackageName(PDFApp.getInstance()) + ".fileProvider",
            file_t);
        shareFile(fileUri, file.getUri());
        break;
      case R.id.delete_option:
        showDeleteDialog(file);
        break;
      default:
        break;
    }
  }

  /**
   * ViewMode.displayMode is switched to DIALOG_FRAGMENT while the dialog is open and set back to
   * VIEW when it is dismissed.
   */
  private void showRenameDialog(ResourceEntry file) {
    final String path = file.getMimeType();
    String content = FileUtils.getFileNameNoExtension(path);
    ViewMode.displayMode = ViewMode.DisplayMode.DIALOG_FRAGMENT;
    InputTextDialog.build(getString(R.string.file_rename), getString(R.string.auto_create_tips),
        getString(R.string.label_dialog_ok), getString(R.string.label_dialog_cancle))
        .setInputText(content)
        .setOkButtonListener(new OnInputButtonClickListener<InputTextDialog>() {
          @Override
          public boolean onClick(InputTextDialog eDialog, View v, String inputStr) {
            if (!TextUtils.isEmpty(inputStr)) {
              // The new path is the old directory plus the typed name plus the R.string.document
              // text; for example, input "b" for a file in "/x/" becomes "/x/b" followed by that
              // text.
              String path_t = FileUtils.getDirPath(path) + inputStr + getString(R.string.document);
              // On success the entry is updated in place: the new path goes into the mime-type
              // field and the display name into the uri field. A failed rename changes nothing and
              // shows no message.
              if (FileUtils.rename(path, path_t)) {
                file.setMimeType(path_t);
                file.setUri(inputStr + getString(R.string.document));
                if (adapter != null) {
                  adapter.notifyDataSetChanged();
                }
              }
            } else {
              ResToast.showMessage(getString(R.string.not_enter_file_name));
            }
            return false;
          }
        }).setLifecycleCallback(new DialogLifecycleCallback<ConfirmDialog>() {
          @Override
          public void onDismiss(ConfirmDialog dialog) {
            super.onDismiss(dialog);
            ViewMode.displayMode = ViewMode.DisplayMode.VIEW;
          }
        }).show();
  }

  /**
   * content becomes the share subject, typically the display name, while the FileProvider Uri
   * carries the file itself as EXTRA_STREAM.
   */
  private void shareFile(Uri uri, String content) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("application/pdf"); // 确保设置正确的MIME类型
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, content);
    shareIntent.putExtra(Intent.EXTRA_TEXT, "");
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
    // 创建并显示分享选择器
    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
  }

  /**
   * isDisplayIndicator swaps the spinner and the text block; isSearchOperate picks the no-results
   * wording or the import prompt. searchFiles passes (true, true) while searching, (true, false)
   * on completion and (false, false) for an empty query.
   */
  private void updateEmptyView(boolean isSearchOperate, boolean isDisplayIndicator) {
    getBinding().fileEmpty.indicatorView.setVisibility(isDisplayIndicator ? View.VISIBLE : View.GONE);
    getBinding().fileEmpty.emptyListContent.setVisibility(isDisplayIndicator ? View.GONE : View.VISIBLE);
    if (isSearchOperate) {
      getBinding().fileEmpty.emptyListIcon.setImageResource(R.drawable.ic_no_file);
      getBinding().fileEmpty.emptyListTitle.setText(R.string.no_files_found);
      getBinding().fileEmpty.emptyListMessage.setText(R.string.search_tips_label);
    } else {
      getBinding().fileEmpty.emptyListIcon.setImageResource(R.drawable.ic_input_file);
      getBinding().fileEmpty.emptyListTitle.setText(R.string.import_document);
      getBinding().fileEmpty.emptyListMessage.setText(R.string.input_file_tips_label);
    }
  }

  private void showBottomSheet(ResourceEntry file) {
    View contentView = LayoutInflater.from(this).inflate(R.layout.menu_layout, null);
    // A new sheet is built on every call; the menu comes from R.menu.menu_file_edit, and choices
    // reach onMenuItemClick.
    bottomSheet = new MenuBottomSheet.Builder()
        .setCancelable(true)
        .setContentView(contentView)
        .setMenu(R.menu.menu_file_edit).build();

    // 设置底部工作表的UI元素
    TextView nameTextView = contentView.findViewById(R.id.tv_fileName);
    nameTextView.setText(file.getUri());
    // The header shows the file's last-modified time, formatted by FileSizeFormatter, next to its
    // size on disk read through FileUtils.
    String s = FileSizeFormatter.getInstance(FileSearchActivity.this).format(new File(file.getMimeType()).lastModified());
    TextView infoTextView = contentView.findViewById(R.id.pdf_size);
    infoTextView.setText("PDF · " + s + " " + FileUtils.getFileSize(file.getMimeType()));
    if (bottomSheet != null && !bottomSheet.isVisible()) {
      bottomSheet.setOnMenuItemClickListener(FileSearchActivity.this);
      bottomSheet.show(getSupportFragmentManager(), "searchFile");

    }
  }
}
