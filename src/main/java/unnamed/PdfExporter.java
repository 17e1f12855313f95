/*
 * Both writes run inside TaskRunner.execute and fetch the document's row. They end in save, which
 * fills the row's path and items and calls FileInfoDao.saveBookmark. DelayedTask.runDelayed then
 * reaches call, which runs done. show and addBookmark reach storeBookmark only from the dialog's
 * confirm button, while saveBookmarks writes a caller's list without asking.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.rendalix.afspdf.R;
import com.rendalix.afspdf.databinding.DialogxPdfBookmarkInputBinding;
import com.rendalix.afspdf.room.PDFDocumentDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The user's bookmarks of a document (pages), kept in the database under the document's key (its
 * path): add or rename one, under the name asked for, or store the list as it is now. The
 * database work is done in the background; done (which may be null) is called on the main thread
 * afterwards.
 */
public final class PdfExporter {
    private PdfExporter() {
    }

    /**
     * Bookmarks the page the reader shows, under the name asked for, and says so.
     */
    public static void show(Context context, int page, String documentKey, Callable<Boolean> done) {
        addBookmark(context, page, documentKey, done);
    }

    /**
     * Asks the bookmark's name, then adds a bookmark of the page (once; pages stay in order), or
     * renames the page's bookmark. An empty name leaves the page's default title.
     */
    public static void addBookmark(Context context, int page, String documentKey, Callable<Boolean> done) {
        Context app = context.getApplicationContext();
        CustomDialog.build(new OnBindView<CustomDialog>(R.layout.dialogx_pdf_bookmark_input) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogxPdfBookmarkInputBinding binding = DialogxPdfBookmarkInputBinding.bind(v);
                // The hint shows a 1-based page: page index 4 gives the format_page_num text
                // followed by 5.
                binding.etInput.setHint(app.getString(R.string.format_page_num) + (page + 1));
                binding.tvCancel.setOnClickListener(view -> dialog.dismiss());
                binding.tvConfirm.setOnClickListener(view -> {
                    dialog.dismiss();
                    String name = binding.etInput.getText().toString().trim();
                    // Trimmed input that is empty, such as only spaces, becomes a null name.
                    storeBookmark(app, page, name.isEmpty() ? null : name, documentKey, done);
                });
            }
        }).setMaskColor(app.getResources().getColor(R.color.black60)).show();
    }

    private static void storeBookmark(Context app, int page, String name, String documentKey, Callable<Boolean> done) {
        TaskRunner.execute(() -> {
            FileInfoDao dao = PDFDocumentDatabase.getInstance(app).fileInfoDao();
            Bookmark row = dao.getBookmark(documentKey);
            // A null row, or a row with null items, starts an empty list; otherwise a copy is
            // taken, so adding and sorting never touch the row's own list before save hands the
            // copy over.
            List<BookmarkItem> items = row == null || row.getItems() == null ? new ArrayList<>() : new ArrayList<>(row.getItems());
            BookmarkItem bookmark = null;
            for (BookmarkItem item : items) {
                if (item.getPage() == page) {
                    bookmark = item;
                    break;
                }
            }
            // Only a page without a bookmark gets a new one, so each page appears once. The list
            // is then sorted by page, e.g. pages 2 and 7 plus 5 give 2, 5, 7.
            if (bookmark == null) {
                bookmark = new BookmarkItem(page);
                items.add(bookmark);
                Collections.sort(items, (a, b) -> Integer.compare(a.getPage(), b.getPage()));
            }
            // The name is set on new and existing bookmarks alike, so confirming an empty name on
            // a named bookmark clears its name to null.
            bookmark.setName(name);
            save(dao, row, documentKey, items);
            DelayedTask.runDelayed(0, () -> {
                ResToast.show(app.getString(R.string.afs_bookmark) + " " + (page + 1));
                call(done);
            });
        });
    }

    /**
     * Stores these bookmarks as the document's list.
     */
    public static void saveBookmarks(String documentKey, List<BookmarkItem> items, Callable<Boolean> done) {
        // Copied on the caller's thread before the task runs, so later changes to the caller's
        // list do not reach the saved one.
        List<BookmarkItem> copy = new ArrayList<>(items);
        TaskRunner.execute(() -> {
            FileInfoDao dao = PDFDocumentDatabase.getInstance(com.rendalix.afspdf.PDFApp.getAppContext()).fileInfoDao();
            save(dao, dao.getBookmark(documentKey), documentKey, copy);
            DelayedTask.runDelayed(0, () -> call(done));
        });
    }

    private static void save(FileInfoDao dao, Bookmark row, String documentKey, List<BookmarkItem> items) {
        Bookmark bookmark = row != null ? row : new Bookmark();
        bookmark.setFilePath(documentKey);
        bookmark.setItems(items);
        dao.saveBookmark(bookmark);
    }

    /**
     * A null done is skipped and done's Boolean result is ignored; an exception from done is only
     * logged with its message and never reaches the caller.
     */
    private static void call(Callable<Boolean> done) {
        if (done != null) {
            try {
                done.call();
            } catch (Exception e) {
                Logger.error("PdfExporter", e.getMessage());
            }
        }
    }
}
