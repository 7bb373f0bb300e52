/*
 * Receives the public IP lookup result and stores it in LocationHelper.
 */
package app.plugin.path;

import static app.plugin.path.LocationHelper.setIp;
import static app.plugin.path.Logger.logError;

import app.net.request.ResponseCallback;

public final class IpCallback implements ResponseCallback<String> {

  @Override
  public void onSuccess(String ip) {
    logError("ip:" + ip);
    setIp(ip);
  }

  @Override
  public void onFailure(Throwable throwable) {

  }
}
