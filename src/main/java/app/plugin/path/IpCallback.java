package app.plugin.path;

import static app.plugin.path.LocationHelper.setIp;
import static app.plugin.path.Logger.logError;

import app.net.request.ResponseCallback;

public final class IpCallback implements ResponseCallback<String> {

  @Override
  public void onSuccess(String obj) {
    logError("ip:" + obj);
    setIp(obj);
  }

  @Override
  public void onFailure(Throwable throwable) {

  }
}
