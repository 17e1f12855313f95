/*
 * Logging entry points whose bodies are all empty, so every call returns without output or side
 * effect.
 */
package unnamed;

public final class DebugLog {

    public static void logMarker() {
    }

    public static void logValue(final String message, final Object value) {
    }

    public static void logValues(
            final String message, final Object value1, final Object value2, final Object value3) {
    }

    public static void logMessage(final String message) {
    }
}
