/*
 * Callback that receives raw MotionEvent touch events.
 */
package ad.novel.contract;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouchEvent(MotionEvent event);
}
