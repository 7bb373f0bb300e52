/*
 * Click handler that passes every tap on its view to the held InteractAdActivity's closeActivity,
 * whichever view was clicked.
 */
package app.landing.activity;

import android.view.View;

import com.norlavio.mob.core.landing.interact.activity.InteractAdActivity;

public class CloseClickListener implements View.OnClickListener {

    public final InteractAdActivity activity;

    public CloseClickListener(InteractAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
