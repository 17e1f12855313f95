package unnamed;

/**
 * Callback contract. Subclasses must implement all five events.
 */
public abstract class BaseAnnotateTool {

    public abstract void onIndexChanged(int index);

    public abstract void onError(int code, String message);

    public abstract void onCancel();

    public abstract void onMessage(String message);

    public abstract void onComplete();

}
