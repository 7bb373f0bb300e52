/*
 * Parses decimal integer strings, falling back to a default on empty or invalid input.
 */
package app.plugin.path;

import android.text.TextUtils;

public class IntegerUtils {

  public static Integer parseInt(String value) {
    return parseIntOrDefault(value, 0);
  }

  public static Integer parseIntOrDefault(String value, int defaultValue) {
    Integer intVal = defaultValue;
    if (TextUtils.isEmpty(value)) {
      return intVal;
    }
    try {
      // Unparseable or out-of-range text, such as "12a" or "3000000000", throws and falls through
      // to the default.
      return Integer.valueOf(value);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return intVal;
  }
}
