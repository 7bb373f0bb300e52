package app.util.timer;

import app.plugin.path.MainThreadHandler;

/**
 * One-shot timer that fires its callback on the main thread. It is active from scheduleAfter until
 * cancel, or until its callback has returned.
 */
public class DelayedTask {

    public interface DelayedTaskCallback {
        void onFire(DelayedTask task);
    }

    private final Runnable fireRunnable = this::fire;
    private volatile DelayedTaskCallback callback;
    private volatile boolean active;
    /**
     * Counts schedules, so a callback that schedules again keeps the new schedule active.
     */
    private int scheduleCount;

    /**
     * Read when the task fires, so it may be set after scheduleAfter.
     */
    public void setCallback(DelayedTaskCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces a pending schedule.
     */
    public synchronized void scheduleAfter(long delayMillis) {
        MainThreadHandler.getInstance().handler.removeCallbacks(fireRunnable);
        active = true;
        scheduleCount++;
        MainThreadHandler.getInstance().postDelayed(fireRunnable, delayMillis);
    }

    public synchronized void cancel() {
        active = false;
        MainThreadHandler.getInstance().handler.removeCallbacks(fireRunnable);
    }

    public boolean isActive() {
        return active;
    }

    private void fire() {
        int firedSchedule;
        synchronized (this) {
            if (!active) {
                return;
            }
            firedSchedule = scheduleCount;
        }
        DelayedTaskCallback taskCallback = callback;
        if (taskCallback != null) {
            taskCallback.onFire(this);
        }
        synchronized (this) {
            if (scheduleCount == firedSchedule) {
                active = false;
            }
        }
    }
}
