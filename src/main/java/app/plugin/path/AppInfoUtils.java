package app.plugin.path;

import android.content.Context;

import com.norlavio.mob.core.CoreInit;

public class AppInfoUtils {

  /**
   * The host app's version code, or 0 when it cannot be read.
   */
  public static int getBuildVersionCode() {
    try {
      Context context = CoreInit.sContext;
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (Throwable e) {
      e.printStackTrace();
      return 0;
    }
  }
}
