package unnamed;

/**
 * One bookmark of a document: the page it points at. Stored inside Bookmark.bookmark_info.
 */
public class BookmarkItem {

    private int page;

    public BookmarkItem() {
    }

    public BookmarkItem(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
