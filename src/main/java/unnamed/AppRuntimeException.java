package unnamed;

/**
 * Unchecked exception carrying a message.
 */
final class AppRuntimeException extends RuntimeException {

    /**
     * the message detailing the problem.
     */
    AppRuntimeException(String msg) {
        // The message is passed to RuntimeException unchanged.
        super(msg);
    }
}
