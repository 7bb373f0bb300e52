/*
 * Starts activities from the stored core context, ignoring null intents and swallowing launch
 * errors.
 */
package app.plugin.path;

import android.content.Intent;

import com.norlavio.mob.core.CoreInit;

public class IntentStarter {

  /**
   * start activity
   */
  public static void startActivity(final Intent intent) {
    if (intent == null || CoreInit.sContext == null) {
      return;
    }

    try {
      // NEW_TASK lets the launch work from a non-Activity context; note that it changes the
      // caller's Intent.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      CoreInit.sContext.startActivity(intent);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

}
