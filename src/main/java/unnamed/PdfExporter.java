package unnamed;

import android.content.Context;

import com.rendalix.afspdf.R;
import com.rendalix.afspdf.room.PDFDocumentDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The user's bookmarks of a document (pages), kept in the database under the document's key (its
 * path): add one, or store the list as it is now. The database work is done in the background;
 * done (which may be null) is called on the main thread afterwards.
 */
public final class PdfExporter {
    private PdfExporter() {
    }

    /**
     * Bookmarks the page the reader shows and says so.
     */
    public static void show(Context context, int page, String documentKey, Callable<Boolean> done) {
        addBookmark(context, page, documentKey, done);
    }

    /**
     * Adds a bookmark of the page (once; pages stay in order).
     */
    public static void addBookmark(Context context, int page, String documentKey, Callable<Boolean> done) {
        Context app = context.getApplicationContext();
        TaskRunner.execute(() -> {
            FileInfoDao dao = PDFDocumentDatabase.getInstance(app).fileInfoDao();
            Bookmark row = dao.getBookmark(documentKey);
            List<BookmarkItem> items = row == null || row.getItems() == null ? new ArrayList<>() : new ArrayList<>(row.getItems());
            boolean added = true;
            for (BookmarkItem item : items) {
                if (item.getPage() == page) {
                    added = false;
                    break;
                }
            }
            if (added) {
                items.add(new BookmarkItem(page));
                Collections.sort(items, (a, b) -> Integer.compare(a.getPage(), b.getPage()));
                save(dao, row, documentKey, items);
            }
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
