package app.plugin.path;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class DisplayUtils {

  public static int dp2px(Context context, float dpValue) {
    return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static float getScreenWidthDp(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return metrics.widthPixels / metrics.density;
  }

  /**
   * The InputMethodManager keeps the last focused views of a window; those that belong to the
   * finished activity are dropped so it can be collected. Fields the platform does not have or
   * does not expose are skipped.
   */
  public static void clearInputMethodLeak(Activity activity) {
    if (activity == null) {
      return;
    }
    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (manager == null) {
      return;
    }
    for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
      try {
        Field field = InputMethodManager.class.getDeclaredField(name);
        field.setAccessible(true);
        Object view = field.get(manager);
        if (view instanceof View && ((View) view).getContext() == activity) {
          field.set(manager, null);
        }
      } catch (Throwable ignore) {
      }
    }
  }
}
