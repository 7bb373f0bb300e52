/*
 * Reports whether the device currently has a connected active network. It reads the connectivity
 * service through CoreInit.sContext, so CoreInit.init must have run first.
 */
package app.plugin.path;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norlavio.mob.core.CoreInit;

public class NetworkUtils {

  /**
   * True when the host has a connected network.
   */
  public static boolean isNetworkAvailable() {
    ConnectivityManager manager = (ConnectivityManager) CoreInit.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing connectivity service counts as no network.
    if (manager == null) {
      return false;
    }
    NetworkInfo info = manager.getActiveNetworkInfo();
    // A null active network, for example in airplane mode, also gives false.
    return info != null && info.isConnected();
  }
}
