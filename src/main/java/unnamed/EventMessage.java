/*
 * Carries one immutable int code; subscribers tell events apart by it.
 */
package unnamed;

/** An app event on the EventBus; code 10 says the cloud files changed, 20 that a purchase ended. */
public class EventMessage {

    public final int code;

    public EventMessage(int code) {
        this.code = code;
    }
}
