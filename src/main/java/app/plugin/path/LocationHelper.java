/*
 * Keeps the process-wide last-known location and public IP in static fields, and fetches one
 * location fix on a dedicated Looper thread. runLocationThread prepares a Looper on the calling
 * thread and registers a SingleLocationListener for GPS and network single updates delivered to
 * that Looper. It then blocks in Looper.loop until the listener or an error path calls quitLooper
 * on that same thread. The IP is fetched separately by PublicIpTask and written back through
 * IpCallback and setIp.
 */
package app.plugin.path;

import static app.plugin.path.Logger.logError;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import app.report.PublicIpTask;

import com.norlavio.mob.core.CoreInit;

/**
 * location
 */
public class LocationHelper {

  public static String getLatitude() {
    // location starts as a default LocationInfo, so before any fix this returns "0"; "0.0" appears
    // only if location has been set to null.
    if (location != null) {
      return LocationInfo.getLatitude(location);
    }
    return "0.0";
  }

  public static String getLongitude() {
    if (location != null) {
      return LocationInfo.getLongitude(location);
    }
    return "0.0";
  }

  /**
   * Overwrites ip with newIp, null included, and returns the new value.
   */
  public static String setIp(String newIp) {
    return ip = newIp;
  }

  public static String getIp() {
    return ip;
  }

  /**
   * Runs asynchronously; the result arrives later through IpCallback.
   */
  public static void requestIp() {
    new PublicIpTask().request(new IpCallback());
  }

  /*-----=== 基础 ===-----*/
  /**
   * 关闭looper
   */
  public static boolean quitLooper() {
    // Looper.myLooper is per thread, so this stops only the calling thread's loop. Called from any
    // other thread, it quits that thread's Looper, or returns false if that thread has none.
    Looper looper = Looper.myLooper();
    if (looper != null) {
      looper.quit();
      return true;
    }
    return false;
  }

  /**
   * Abstract: subclasses must still implement onLocationChanged and onProviderDisabled.
   */
  static abstract class EmptyLocationListener implements LocationListener {

    public EmptyLocationListener() {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }
  }

  public static class LocationInfo {

    /**
     * These default "0" values are what the getters return before any fix.
     */
    public String latitude = "0";
    public String longitude = "0";

    public void setLatitude(String latitude) {
      this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
      this.longitude = longitude;
    }

    public static String getLongitude(LocationInfo locationInfo) {
      return locationInfo.longitude;
    }

    public static String getLatitude(LocationInfo locationInfo) {
      return locationInfo.latitude;
    }
  }

  /*-----=== 定位 ===-----*/
  public static LocationInfo location = new LocationInfo();
  /**
   * setIp overwrites this, possibly with null.
   */
  public static String ip = "0.0.0.0";

  /**
   * 工作线程
   */
  public static void runLocationThread() {
    // Must run on a thread that has no Looper yet; otherwise Looper.prepare throws and the catch
    // only logs it.
    try {
      Looper.prepare();
      requestLocationOnce(CoreInit.sContext);
      // Blocks until quitLooper runs on this thread. The error paths in requestLocationOnce quit
      // before the loop starts, so loop returns at once in those cases.
      Looper.loop();
    } catch (Throwable e) {
      logError("error:" + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * 构建location info
   */
  public static LocationInfo buildLocationInfo(Location location, LocationManager locationManager) {
    // A null input yields the default ("0", "0") info rather than null.
    if (location == null || locationManager == null) {
      return new LocationInfo();
    }
    LocationInfo locationInfo = new LocationInfo();
    // String.valueOf is applied to the raw double, so 31.2304 becomes "31.2304".
    locationInfo.setLatitude(String.valueOf(location.getLatitude()));
    locationInfo.setLongitude(String.valueOf(location.getLongitude()));
    return locationInfo;
  }

  public static LocationInfo toLocationInfo(Location location, LocationManager locationManager) {
    return buildLocationInfo(location, locationManager);
  }

  public static boolean stopLocationThread() {
    return quitLooper();
  }

  /**
   * 单次请求定位
   */
  public static void requestLocationOnce(Context context) {
    // Each early exit quits the Looper, so runLocationThread does not block forever in loop.
    if (context == null) {
      quitLooper();
      return;
    }

    try {
      logError("requestLocationOnce");
      LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

      if (locationManager == null) {
        quitLooper();
        return;
      }

      // Goes ahead if either provider is enabled, and still registers on both.
      boolean providerEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
          || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

      if (!providerEnable) {
        logError("location service is not started");
        quitLooper();
        return;
      }

      SingleLocationListener locationListener = new SingleLocationListener(locationManager);
      // A null Looper delivers callbacks on this thread's Looper, the one prepared in
      // runLocationThread. One listener serves both providers, and the first fix unregisters it
      // from both.
      locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, null);
      locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
    } catch (SecurityException e) {
      quitLooper();
      logError("requestLocationOnce no permission");
    } catch (Throwable e) {
      quitLooper();
      logError("requestLocationOnce error");
    }
  }

}
