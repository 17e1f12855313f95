/*
 * A plain holder filled in steps: the constructor sets only path and password, and the open
 * attempt then writes errorCode, handle and pageCount. errorCode starts at 0, the same value as
 * opened, so read it only after that attempt.
 */
package unnamed;

/**
 * A PDF opened for splitting (PDFSplitActivity.openDocument) and handed to the split dialogs: its
 * path, the password tried, the engine's open result and, when that is 0, the native handle and
 * page count.
 */
public class SplitDocument {
    public String path;
    public String password;
    /** The engine's open result: 0 opened, 3 needs a password, anything else failed. */
    public int errorCode;
    /** Native document handle; set only when errorCode is 0. */
    public long handle;
    public int pageCount;
    /** False once a password has been entered for this document. */
    public boolean firstInput = true;

    public SplitDocument(String path, String password) {
        this.path = path;
        this.password = password;
    }
}
