/*
 * Receives the first location fix for LocationHelper, stores it, unregisters itself and ends the
 * location thread's Looper.
 */
package app.plugin.path;

import static app.plugin.path.Logger.logError;

import android.location.Location;
import android.location.LocationManager;

public final class SingleLocationListener extends LocationHelper.EmptyLocationListener {

  public final LocationManager locationManager;

  public SingleLocationListener(LocationManager locationManager) {
    this.locationManager = locationManager;
  }

  @Override
  public void onLocationChanged(Location location) {
    logError("onLocationChanged");
    // Runs on the Looper thread prepared in runLocationThread, so stopLocationThread quits that
    // loop.
    LocationHelper.location = LocationHelper.toLocationInfo(location, locationManager);
    locationManager.removeUpdates(this);
    LocationHelper.stopLocationThread();
  }

  @Override
  public void onProviderDisabled(String provider) {
    // If either provider is disabled, the whole request ends and the previous location is kept.
    locationManager.removeUpdates(this);
    LocationHelper.stopLocationThread();
  }
}
