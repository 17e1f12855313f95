/*
 * Receives log messages at six severity levels, from verbose to fatal.
 */
package unnamed;

public interface LogSink {
    void verbose(String message);

    void debug(String message);

    void info(String message);

    void warn(String message);

    void error(String message);

    void fatal(String message);
}
