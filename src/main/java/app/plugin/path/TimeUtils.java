/*
 * Converts wall-clock time to epoch seconds and finds the start of the local day.
 */
package app.plugin.path;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

  public static long currentTimeSeconds() {
    return System.currentTimeMillis() / 1000;
  }

  public static long todayStartSeconds() {
    return startOfDay(currentTimeSeconds());
  }

  public static long startOfDay(long seconds) {
    // Zero is returned unchanged, and parse failures also return 0.
    if (seconds == 0) return 0;
    long daySeconds = 0;
    try {
      // A new formatter on each call means no SimpleDateFormat instance is shared between threads.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      // Formatting to yyyy-MM-dd and parsing back drops the time of day in the default time zone;
      // in UTC, 90000 seconds gives 86400.
      Date date = sdf.parse(sdf.format(new Date(seconds * 1000)));
      daySeconds = date.getTime() / 1000;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return daySeconds;

  }
}
