/*
 * Produces random integers for sampling percentages and request ids.
 */
package app.plugin.path;

import java.util.Random;

public class RandomUtils {

  public static int randomPercent() {
    try {
      // Uniform in 0..99.
      return new Random().nextInt(100);
    } catch (Throwable e) {
      e.printStackTrace();
      return 0;
    }
  }

  public static int randomRequestId() {
    try {
      // Range is 500000..999999, and the fallback below lies in the same range.
      return new Random().nextInt(500000) + 500000;
    } catch (Throwable e) {
      e.printStackTrace();
      return 613379;
    }
  }
}
