/*
 * Holds the per-page state kept beside the document. It includes a raw engine page handle that
 * callers write directly and a handle and flag for the page's logical structure analysis. It also
 * caches the paragraph editor's count, paragraph handles and rectangles. The setters replace whole
 * lists, and getEditorRectF hands out the current list itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a NativeDocument: the engine's page handle (0 until the page is first asked for)
 * and what the paragraph editor caches for it.
 */
public class NativePageRef implements Serializable {
    /**
     * Public and mutable; callers write the handle here once the page is loaded.
     */
    public long nativePagesPtr;
    /**
     * A second engine handle, 0 until set.
     */
    private long logicalStructAnalyser;
    private boolean logicalStructAnalysed;
    /**
     * -1 until the paragraphs of the page were counted.
     */
    private int editorCount = -1;
    /**
     * Starts empty; setEditorPara swaps in the caller's list.
     */
    private List<Long> editorPara = new ArrayList<>();
    /**
     * getEditorRectF returns this same list, so changes a caller makes to it stay in the cache.
     */
    private List<float[]> editorRectF = new ArrayList<>();

    public long getLogicalStructAnalyser() {
        return logicalStructAnalyser;
    }

    public void setLogicalStructAnalyser(long logicalStructAnalyser) {
        this.logicalStructAnalyser = logicalStructAnalyser;
    }

    public void setLogicalStructAnalysed(boolean logicalStructAnalysed) {
        this.logicalStructAnalysed = logicalStructAnalysed;
    }

    public int getEditorCount() {
        return editorCount;
    }

    public void setEditorCount(int editorCount) {
        this.editorCount = editorCount;
    }

    public void setEditorPara(List<Long> editorPara) {
        this.editorPara = editorPara;
    }

    public List<float[]> getEditorRectF() {
        return editorRectF;
    }

    public void setEditorRectF(List<float[]> editorRectF) {
        this.editorRectF = editorRectF;
    }
}
