/*
 * A plain value mapped by Gson: the no-argument constructor serves deserialisation, and page has
 * no setter, so it changes only by building a new item.
 */
package unnamed;

/**
 * One bookmark of a document: the page it points at, and the name the user gave it (none: the
 * page's default title). Stored inside Bookmark.bookmark_info.
 */
public class BookmarkItem {

    private int page;
    private String name;

    public BookmarkItem() {
    }

    public BookmarkItem(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
