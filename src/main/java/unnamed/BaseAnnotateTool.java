/*
 * Declares five abstract text-editing operations for subclasses to implement; it holds no state or
 * behaviour of its own.
 */
package unnamed;

public abstract class BaseAnnotateTool {

    public abstract void deleteChars(int count);

    public abstract void replaceText(int deleteCount, String text);

    public abstract void deleteCharAtCaret();

    public abstract void insertText(String text);

    public abstract void insertNewLine();

}
