package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Utility methods related to exceptions and null value handling.
 */
public final class ExceptionHelper {

    /**
     * A singleton instance of a Throwable indicating a terminal state for exceptions,
     * don't leak this!
     */
    public static final Throwable TERMINAL;
    static {
        // TERMINAL is matched by identity (==) in addException and terminate, so there must be
        // exactly one instance and it must never be wrapped or copied.
        TERMINAL = new NoFurtherExceptions();
    }


    /**
     * Adds a Throwable to the atomic reference in a thread-safe manner
     * so that the contents of the reference is either a Throwable or a
     * composite Throwable.
     *
     * @param reference the target where Throwables will be stored
     * @param ex the exception to add to the reference
     * @return true if the exception was added, false if the reference was already terminated
     */
    public static boolean addException(AtomicReference<Throwable> reference, Throwable ex) {
        // Retry loop: if another thread changes the reference between get and compareAndSet, the
        // update is rebuilt from the newer value. Once TERMINAL is stored, nothing is added again.
        for (;;) {
            Throwable current = reference.get();
            if (current == TERMINAL) {
                return false;
            }

            Throwable update;
            if (current == null) {
                update = ex;
            } else {
                // Each add nests the previous value. Adding a, then b, then c gives
                // Composite(Composite(a, b), c).
                update = new CompositeThrowable(current, ex);
            }

            if (reference.compareAndSet(current, update)) {
                return true;
            }
        }
    }




    static final class NoFurtherExceptions extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        NoFurtherExceptions() {
            super("No further exceptions");
        }

        // singleton, no stacktrace
        @Override
        public Throwable fillInStackTrace() {
            // Because of this override, the shared instance carries no stack from whichever thread
            // first loaded the class.
            return this;
        }
    }

    public static NullPointerException nullPointerException(String paramName) {
        return new NullPointerException(nullMessage(paramName));
    }

    public static String nullMessage(String paramName) {
        return paramName + " " + "Null values are generally not allowed in 3.x " +
                "operators and sources.";
    }

    /**
     * Atomically terminates the AtomicReference or returns a non-terminal
     * Throwable instance stored in it.
     * @param reference the target reference holding a non-null Throwable that is not TERMINAL
     * @return the Throwable that was stored in the target reference prior to this
     */
    public static Throwable terminate(AtomicReference<Throwable> reference) {
        // A plain read first skips the write when the reference is already terminated. In that
        // case TERMINAL itself is returned. The result is null if nothing was ever stored.
        Throwable current = reference.get();
        if (current != TERMINAL) {
            current = reference.getAndSet(TERMINAL);
        }
        return current;
    }

    /**
     * Throws the Throwable if it is an Error, returns it if it already is a
     * RuntimeException and wraps it into a RuntimeException otherwise.
     * @param error the Throwable to convert
     * @return the RuntimeException to throw
     */
    public static RuntimeException wrapRuntime(Throwable error) {
        // Errors are rethrown here, so for them this method never returns.
        if (error instanceof Error) {
            throw (Error)error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException)error;
        }
        return new RuntimeException(error);
    }

}
