/*
 * Maps the running app's package name to per-app identifiers: a source id, an app key and a slot
 * id. All three static methods have the same shape: they compare CoreInit.sContext's package
 * against two known package names and return the constant that matches.
 */
package app.config;

import android.text.TextUtils;

import com.norlavio.mob.core.CoreInit;

public class AppIds {
    public static String getSourceId() {
        try {
            String packageName = CoreInit.sContext.getPackageName();
            // Only two packages are recognised; any other package falls through to the empty
            // string at the end.
            if (TextUtils.equals(packageName, "com.norlavio.reader")) {
                return "10007";
            } else if (TextUtils.equals(packageName, "com.norlavio.sweetweather")) {
                return "10006";
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    public static String getAppKey() {
        try {
            String packageName = CoreInit.sContext.getPackageName();
            if (TextUtils.equals(packageName, "com.norlavio.reader")) {
                return "YOUR_APP_KEY_1";
            } else if (TextUtils.equals(packageName, "com.norlavio.sweetweather")) {
                return "YOUR_APP_KEY_2";
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    public static String getSlotId() {
        try {
            String packageName = CoreInit.sContext.getPackageName();
            if (TextUtils.equals(packageName, "com.norlavio.reader")) {
                return "YOUR_SLOT_ID_1";
            } else if (TextUtils.equals(packageName, "com.norlavio.sweetweather")) {
                return "YOUR_SLOT_ID_2";
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }
}
