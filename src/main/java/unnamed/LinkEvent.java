/*
 * Immutable value holding the page index of an activated link and its target URI, both set once in
 * the constructor.
 */
package unnamed;

/**
 * A link of a page that was activated, and where it goes.
 */
public class LinkEvent {
    private final int pageIndex;
    private final String uri;

    public LinkEvent(int pageIndex, String uri) {
        this.pageIndex = pageIndex;
        this.uri = uri;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getUri() {
        return uri;
    }
}
