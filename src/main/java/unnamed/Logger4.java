/*
 * Logging contract with four levels; error and warning also take a Throwable.
 */
package unnamed;

public interface Logger4 {

    public void error(final String message, final Throwable throwable);
    public void warning(final String message, final Throwable throwable);
    public void info(final String message);
    public void debug(final String message);
}
