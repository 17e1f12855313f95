/*
 * A mutable record handed between the editor's undo and redo steps. The constructor fixes the
 * before snapshot, the page, the z-order and the flag, while the after snapshot, the current
 * object and the action are set later. All handles are longs, and an entry built with no arguments
 * holds zeros and the DEFAULT action.
 */
package unnamed;

/**
 * One step of the image editing history: the page, the image object shown now, its z-order and
 * two snapshots (clones) of the object, before (clone1) and after (clone2) the change. The flag
 * names the object across the clones made by undo and redo.
 */
public class ImageHistoryEntry {
    private long clone1;
    private long clone2;
    private int zOder;
    private long pageInstance;
    private long currentPageObject;
    private PdfImageEditor.EditAction state = PdfImageEditor.EditAction.DEFAULT;
    private long flag;

    public ImageHistoryEntry() {
    }

    /**
     * clone2 is not set here; it stays 0 until setClone2 records the after state.
     */
    public ImageHistoryEntry(long clone1, int zOder, long pageInstance, long currentPageObject,
                             PdfImageEditor.EditAction state, long flag) {
        this.clone1 = clone1;
        this.zOder = zOder;
        this.pageInstance = pageInstance;
        this.currentPageObject = currentPageObject;
        this.state = state;
        this.flag = flag;
    }

    public long getClone1() {
        return clone1;
    }

    public long getClone2() {
        return clone2;
    }

    public void setClone2(long clone2) {
        this.clone2 = clone2;
    }

    public int getzOder() {
        return zOder;
    }

    public long getPageInstance() {
        return pageInstance;
    }

    public long getCurrentPageObject() {
        return currentPageObject;
    }

    /**
     * Replaced when undo or redo puts another object on the page.
     */
    public void setCurrentPageObject(long currentPageObject) {
        this.currentPageObject = currentPageObject;
    }

    public PdfImageEditor.EditAction getState() {
        return state;
    }

    public void setState(PdfImageEditor.EditAction state) {
        this.state = state;
    }

    public long getFlag() {
        return flag;
    }
}
