/*
 * Click handler that, on every tap of its view, asks the held InteractAdActivity to go back
 * through backToStack.
 */
package app.landing.activity;

import android.view.View;

import com.norlavio.mob.core.landing.interact.activity.InteractAdActivity;

public class BackClickListener implements View.OnClickListener {

    public final InteractAdActivity activity;

    public BackClickListener(InteractAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backToStack();
    }
}
