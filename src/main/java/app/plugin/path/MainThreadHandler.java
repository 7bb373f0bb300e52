/*
 * Lazily created singleton that wraps a Handler on the main Looper, so posted runnables run on the
 * main thread. getInstance uses double-checked locking on the volatile instance field.
 */
package app.plugin.path;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {

  public static MainThreadHandler getInstance() {
    if (instance == null) {
      synchronized (MainThreadHandler.class) {
        if (instance == null) {
          instance = new MainThreadHandler(new Handler(Looper.getMainLooper()));
        }
      }
    }
    return instance;
  }

  public static volatile MainThreadHandler instance;

  public final Handler handler;

  public MainThreadHandler(Handler handler) {
    this.handler = handler;
  }

  public boolean post(Runnable runnable) {
    // Returns the Handler's result; false means the runnable was not queued.
    return handler.post(runnable);
  }

  public boolean postDelayed(Runnable runnable, long delayTime) {
    // delayTime is in milliseconds.
    return handler.postDelayed(runnable, delayTime);
  }
}
