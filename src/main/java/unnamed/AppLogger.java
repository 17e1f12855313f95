package unnamed;

import android.os.Build;
import android.util.Log;

/**
 * Static log wrapper. Every call truncates the tag, then checks the shared threshold.
 */
public final class AppLogger {

  /**
   * DEBUG by default, so debug, info, warn and error all pass.
   */
  private static int level = Log.DEBUG;

  /**
   * Send a {@link Log#DEBUG} log message.
   *
   * @param tag the tag identifying the source of a log message.
   * @param message the message to send.
   */
  public static void debug(String tag, String message) {
    tag = truncateTag(tag);
    if (shouldLog(tag, Log.DEBUG)) {
      Log.d(tag, message);
    }
  }

  /**
   * Send a {@link Log#DEBUG} log message.
   *
   * @param tag the tag identifying the source of a log message.
   * @param message the message to send.
   * @param cause throwable
   */
  public static void debugThrowable(String tag, String message,
      Throwable cause) {
    tag = truncateTag(tag);
    if (shouldLog(tag, Log.DEBUG)) {
      Log.d(tag, message, cause);
    }
  }

  /**
   * Send an {@link Log#ERROR} log message.
   *
   * @param tag the tag identifying the source of a log message.
   * @param message the message to send.
   */
  public static void error(String tag, String message) {
    tag = truncateTag(tag);
    if (shouldLog(tag, Log.ERROR)) {
      Log.e(tag, message);
    }
  }

  /**
   * Send an {@link Log#ERROR} log message.
   *
   * @param tag the tag identifying the source of a log message.
   * @param message the message to send.
   * @param cause throwable
   */
  public static void errorThrowable(String tag, String message,
      Throwable cause) {
    tag = truncateTag(tag);
    if (shouldLog(tag, Log.ERROR)) {
      Log.e(tag, message, cause);
    }
  }

  /**
   * Send an {@link Log#INFO} log message.
   *
   * @param tag the tag identifying the source of a log message.
   * @param message the message to send.
   */
  public static void info(String tag, String message) {
    tag = truncateTag(tag);
    if (shouldLog(tag, Log.INFO)) {
      Log.i(tag, message);
    }
  }

  /**
   * Uses the same test as debug, so a caller can skip building a message that would be dropped.
   */
  public static boolean isDebugEnabled(String tag) {
    tag = truncateTag(tag);
    return shouldLog(tag, Log.DEBUG);
  }

  /**
   * Passes when at or above the threshold, or when the platform enables the tag at that level. For
   * example, after setLevel(Log.WARN) info is dropped unless the tag is loggable at INFO.
   */
  private static boolean shouldLog(String tag, int logLevel) {
    return level <= logLevel || Log.isLoggable(tag, logLevel);
  }

  static void resetLevel() {
    level = Log.DEBUG;
  }

  /**
   * Static, so it affects every caller until resetLevel.
   */
  static void setLevel(int newLevel) {
    level = newLevel;
  }

  // tags longer than 23 characters are rejected on API 25 and below
  private static String truncateTag(String tag) {
    // A 30-character tag keeps its first 23 characters. On these API levels a null tag throws
    // here.
    if ((Build.VERSION.SDK_INT <= 25) && (23 < tag.length())) {
      return tag.substring(0, 23);
    }
    return tag;
  }

  /**
   * Send a {@link Log#WARN} log message.
   *
   * @param tag the tag identifying the source of a log message.
   * @param message the message to send.
   */
  public static void warn(String tag, String message) {
    tag = truncateTag(tag);
    if (shouldLog(tag, Log.WARN)) {
      Log.w(tag, message);
    }
  }

  /**
   * Send a {@link Log#WARN} log message.
   *
   * @param tag the tag identifying the source of a log message.
   * @param message the message to send.
   * @param cause throwable
   */
  public static void warnThrowable(String tag, String message,
      Throwable cause) {
    tag = truncateTag(tag);
    if (shouldLog(tag, Log.WARN)) {
      Log.w(tag, message, cause);
    }
  }
}
