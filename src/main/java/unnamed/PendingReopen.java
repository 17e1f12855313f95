/*
 * Holds flags and targets that are set through the setters and read back through the getters and
 * the two checks. All three flags feed needJump, but only active feeds needRefresh. So a request
 * with only pending or returnToPdf set jumps without rendering the pages again. Fields keep their
 * values until set again.
 */
package unnamed;

/**
 * What the reader does when it comes back from the outline screen: jump to a page, render the
 * pages again, select an annotation. Made by the bookmark and annotation lists.
 */
public class PendingReopen {
    private boolean active;
    private boolean pending;
    private boolean returnToPdf;
    /**
     * Starts at -1, so getPage() gives -1 until setPage is called.
     */
    private int page = -1;
    private NativeDocument document;
    private AnnotationItem annotationItem;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setReturnToPdf(boolean returnToPdf) {
        this.returnToPdf = returnToPdf;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setDocument(NativeDocument document) {
        this.document = document;
    }

    public void setAnnotationItem(AnnotationItem annotationItem) {
        this.annotationItem = annotationItem;
    }

    /**
     * The pages are rendered again (an annotation changed).
     */
    public boolean needRefresh() {
        return active;
    }

    /**
     * The reader goes to getPage() (or stays on its page when that is negative).
     */
    public boolean needJump() {
        // Any one flag is enough. For example, with only returnToPdf set this gives true while
        // needRefresh() stays false.
        return pending || active || returnToPdf;
    }

    public int getPage() {
        return page;
    }

    public NativeDocument getDocument() {
        return document;
    }

    public AnnotationItem getAnnotation() {
        return annotationItem;
    }
}
