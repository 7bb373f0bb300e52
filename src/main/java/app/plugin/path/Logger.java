/*
 * Writes Android log lines under tags built by buildTag, dropping null messages and swallowing any
 * exception from logging. logError is the shortcut used across the package; it logs at error level
 * under the bare "sdk_log" tag.
 */
package app.plugin.path;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {

  /**
   * debug 日志
   */
  public static void debug(String tag, final String msg, final Throwable tr) {
    if (msg == null) {
      return;
    }
    try {
      Log.d(buildTag(tag), msg, tr);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * error
   */
  public static void logError(final String msg) {
    try {
      // A null tag makes buildTag fall back to the default tag.
      error(null, msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * error
   */
  public static void error(String tag, final String msg) {
    if (msg == null) return;
    try {
      Log.e(buildTag(tag), msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * errorWithTrace
   */
  public static void errorWithTrace(String tag, final String msg, final Throwable tr) {
    if (msg == null) return;
    try {
      Log.e(buildTag(tag), msg, tr);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 构造 tag：tag 为空时使用 sdk_log，否则为 sdk_log_{tag}
   */
  public static String buildTag(String tag) {
    if (TextUtils.isEmpty(tag)) {
      return "sdk_log";
    }
    // For example, "ReflectMethod" becomes "sdk_log_ReflectMethod".
    return "sdk_log_" + tag;
  }
}
