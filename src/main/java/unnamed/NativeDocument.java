/*
 * Carries a document through the app: one engine document handle, its open status, and parallel
 * page data. The page list and pageCount are public fields that callers must keep in step.
 * Bookmark nodes form a tree for the outline, each holding its own mutable child list. Only plain
 * numbers and strings are serialized, so the handles mean something only inside the process that
 * opened the document.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A document opened by the PDF core: the engine's document handle, the open status
 * (PDFCore.PDF_OPEN_ERROR_*, 0 = opened) and one page reference per page, in page order. It is
 * handed between screens as a Serializable extra; the handles stay valid in the same process.
 */
public class NativeDocument implements Serializable {
    /**
     * The engine's handle; 0 when built with the no-argument constructor.
     */
    private long nativeDocInstance;
    /**
     * Set only by the two-argument constructor; it has no setter.
     */
    private int status;
    /**
     * Page count, kept equal to nativePagesPtr.size() by whoever inserts or deletes pages.
     */
    public int pageCount;
    /**
     * Page references in document order; callers that move pages move these too.
     */
    public final List<NativePageRef> nativePagesPtr = new ArrayList<>();
    /**
     * The file the document was opened from (null for one built in memory).
     */
    public String path;

    public NativeDocument() {
    }

    public NativeDocument(long nativeDocInstance, int status) {
        this.nativeDocInstance = nativeDocInstance;
        this.status = status;
    }

    public long getNativeDocInstance() {
        return nativeDocInstance;
    }

    public void setNativeDocInstance(long nativeDocInstance) {
        this.nativeDocInstance = nativeDocInstance;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Shows the handle, status and pageCount, not the size of the page list.
        return "NativeDocument{" + nativeDocInstance + ", status=" + status + ", pages=" + pageCount + '}';
    }

    /**
     * One outline entry: its title, the 0-based page it points to (-1 when none), the engine's
     * zoom mode of its destination and its children.
     */
    public static class Bookmark implements Serializable {
        private final String title;
        private final int pageIdx;
        private final int zoomMode;
        /**
         * getChildren returns this list itself, so an outline is built by adding to it.
         */
        private final List<Bookmark> children = new ArrayList<>();

        public Bookmark(String title, int pageIdx, int zoomMode) {
            this.title = title;
            this.pageIdx = pageIdx;
            this.zoomMode = zoomMode;
        }

        public String getTitle() {
            return title;
        }

        public int getPageIdx() {
            return pageIdx;
        }

        public int getZoomMode() {
            return zoomMode;
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}
