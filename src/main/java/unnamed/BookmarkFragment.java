/*
 * Shows the bookmarks of the document open in OutlineActivity as a list sorted by page, and lets
 * the user add, open or delete them. The bookmarks are read from the Room database on an IO thread
 * and delivered on the main thread into a list that the adapter also holds. Tapping a row hands a
 * PendingReopen with that page to PDFActivity and finishes the host activity. Tapping a child view
 * opens a bottom sheet, and this fragment receives the menu choice through onMenuItemSelected
 * using the row saved at tap time. View setup and loading run once per view, gated by dataLoaded
 * in onResume and reset in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.FragmentBookmarkBinding;
import com.rendalix.afspdf.module.pdf.pdf.PDFActivity;
import com.rendalix.afspdf.module.pdf.pdf.outline.OutlineActivity;
import com.rendalix.afspdf.room.PDFDocumentDatabase;
import com.rendalix.afspdf.view.bottomsheet.BottomSheetFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class BookmarkFragment extends BaseBindingFragment<FragmentBookmarkBinding> implements BottomSheetFragment.BottomSheetListener {

    // tạo biến kiểm tra lần đầu khởi tạo
    private boolean dataLoaded = false;
    /**
     * Backed by the same list instance as bookmarks, so refilling that list and notifying is
     * enough to redraw; adapter positions start at 1 for the first bookmark.
     */
    private BookmarkAdapter adapter;
    /**
     * Set when a row's child view is tapped and read later by onMenuItemSelected; selectedPosition
     * is the adapter position, one more than the list index.
     */
    private BookmarkItem selectedBookmark;
    private int selectedPosition;
    /**
     * Created in setupViews and refilled in place by initData rather than replaced, so the adapter
     * keeps seeing the same object.
     */
    private List<BookmarkItem> bookmarks;
    private BottomSheetFragment bottomSheet;
    /**
     * Recreated on each first resume of a view and disposed in onDestroyView; initData does
     * nothing while it is null.
     */
    private CompositeDisposable disposables;


    /**
     * Queries the bookmark record for the current document key, subscribes on the IO scheduler and
     * handles the result on the main thread, keeping the subscription so it can be cancelled with
     * the view.
     */
    private void initData() {
        if (disposables != null) {
            disposables.add(PDFDocumentDatabase.getInstance(getContext())
                    .fileInfoDao().findBookmark(OutlineActivity.getDocumentKey())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bookmark>() {
                        @Override
                        public void accept(Bookmark b) {
                            if (bookmarks == null) bookmarks = new ArrayList<>();
                            // Clearing before refilling keeps a repeated load from duplicating
                            // rows.
                            bookmarks.clear();

                            // A null record leaves the list empty.
                            if (b != null) {
                                List<BookmarkItem> bookmarkList = b.getItems();
                                bookmarks.addAll(bookmarkList);
                                // Ascending by page, so bookmarks on pages 7, 2 and 5 appear as 2,
                                // 5, 7.
                                Collections.sort(bookmarks, new Comparator<BookmarkItem>() {
                                    @Override
                                    public int compare(BookmarkItem o1, BookmarkItem o2) {
                                        return o1.getPage() - o2.getPage();
                                    }
                                });
                                // reload
                                if (adapter != null) adapter.notifyDataSetChanged();
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Load failures are both shown to the user and logged.
                            ResToast.show(throwable.getMessage());
                            Logger.log("accept: " + throwable.getMessage());
                        }
                    })
            );
        }
    }


    /**
     * Builds a fresh list and adapter and attaches them to the view; it must run before initData
     * so the loaded items land in the list the adapter shows.
     */
    private void setupViews() {
        bookmarks = new ArrayList<>();
        adapter = new BookmarkAdapter(getContext(), bookmarks);
        adapter.setAdapterAnimation(PageTransition.ALPHA);


        getBinding().bookmarkList.setRefreshEnabled(false);
        getBinding().bookmarkList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is shown by the list while no bookmarks are present.
        getBinding().bookmarkList.setEmptyView(getBinding().emptyList);


        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View camera, int position) {
                // Ignores rapid repeated taps on the same view.
                if (ClickGuard.isFastClick(camera)) return;
                // Only positions 1 to size map to a bookmark, at index position - 1; position 1 is
                // the first bookmark.
                if (position <= 0 || position > bookmarks.size()) return;
                BookmarkItem item = bookmarks.get(position - 1);
                if (getActivity() != null && item != null) {
                    OutlineActivity activity = (OutlineActivity) getActivity();
                    // The target page travels through a static setter on PDFActivity, and the host
                    // activity is finished right after, leaving the pending reopen for whoever
                    // reads it.
                    PendingReopen pendingReopen = new PendingReopen();
                    pendingReopen.setPending(true);
                    pendingReopen.setDocument(OutlineActivity.currentDocument);
                    pendingReopen.setPage(item.getPage());
                    PDFActivity.setPendingReopen(pendingReopen);
                    getActivity().finish();
                }

            }
        });

        adapter.setOnItemChildClickListener(new HeaderFooterAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(HeaderFooterAdapter adapter, View view, int position) {
                if (ClickGuard.isFastClick(view)) return;
                if (position <= 0 || position > bookmarks.size())
                    return;
                BookmarkItem item = bookmarks.get(position - 1);


                // A new sheet is built on every tap, with this fragment as listener so the chosen
                // menu item comes back to onMenuItemSelected.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_fragment_bookmark, null);
                bottomSheet = new BottomSheetFragment.BottomSheetBuilder().setCancelable(true).setCustomView(v).setMenu(R.menu.menu_bookmark).build();
                if (bottomSheet != null && !bottomSheet.isVisible() && getActivity() != null) {
                    bottomSheet.setListener(BookmarkFragment.this);
                    bottomSheet.show(getActivity().getSupportFragmentManager(), "bookmark");
                }
                // Saved for the menu callback, which acts on this row once the user picks an
                // action.
                selectedBookmark = item;
                selectedPosition = position;
            }
        });

        getBinding().bookmarkList.setAdapter(adapter);
        if (adapter != null) adapter.setData(bookmarks);

    }


    public static BookmarkFragment newInstance() {
        return new BookmarkFragment();
    }

    /**
     * Wires the add button to store a bookmark for OutlineActivity's current page under the
     * current document key.
     */
    @Override
    protected void onViewBound(Bundle savedInstanceState) {
        getBinding().tvAddBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View camera) {
                //tracker
                Analytics2.INSTANCE.logEvent("bookmark");
                PdfExporter.addBookmark(getContext(), OutlineActivity.getCurrentPage(), OutlineActivity.getDocumentKey(), new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        // The completion callback calls onResume, whose setup and load run again
                        // only while dataLoaded is false.
                        onResume();
                        return null;
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Disposing the pending queries keeps a late result from touching a destroyed view, and
     * clearing dataLoaded makes the next onResume rebuild the views and reload.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
        dataLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            // A new CompositeDisposable is needed because a disposed one immediately disposes
            // anything added to it.
            disposables = new CompositeDisposable();
            setupViews();
            initData();
        }
    }

    /**
     * Handles the bottom sheet choice for the row saved in selectedBookmark.
     */
    @Override
    public void onMenuItemSelected(String sheetTag, MenuItemData item) {
        if (ClickGuard.isFastClick()) return;
        if (bottomSheet != null && bottomSheet.isVisible())
            bottomSheet.dismiss();

        // Null until a row's child view has been tapped.
        if (selectedBookmark != null) {
            switch (item.getItemId()) {
                case R.id.action_rename:
                    PdfExporter.addBookmark(getContext(), selectedBookmark.getPage(), OutlineActivity.getDocumentKey(), new Callable<Boolean>() {
                        @Override
                        public Boolean call() {
                            onResume();
                            return null;
                        }
                    });
                    break;
                case R.id.action_delete:
                    // Removes the entry from the shared list, persists the remaining list for the
                    // document, then notifies the adapter at the saved adapter position, which is
                    // the list index plus one.
                    bookmarks.remove(selectedBookmark);
                    PdfExporter.saveBookmarks(OutlineActivity.getDocumentKey(), bookmarks, null);
                    if (adapter != null) adapter.notifyItemRemoved(selectedPosition);
                    break;
            }
        }
    }
}
