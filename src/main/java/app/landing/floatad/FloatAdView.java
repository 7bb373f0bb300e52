/*
 * Shows a floating interactive ad inside a given container and reports its events through
 * JsFloatAdCallback. showFloatAd inflates a plugin layout and loads an image into it. It then
 * wires the close button to hide the container and the image to open a landing page, adds the
 * layout and reports show. A tap on the image starts the interact activity with landing-page
 * parameters serialized to JSON.
 */
package app.landing.floatad;

import app.plugin.path.ImageLoader;
import app.plugin.path.JsonHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlavio.mob.core.R;
import com.norlavio.mob.core.base.frame.PluginModel;
import com.norlavio.mob.core.landing.interact.LandingPageOptions;
import com.norlavio.mob.core.landing.interact.LandingPageParams;

public class FloatAdView {

    public final ViewGroup container;

    public final JsFloatAdCallback callback;

    public FloatAdView(ViewGroup container, JsFloatAdCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    public void showFloatAd() {
        // Without a callback or a container nothing is shown or reported.
        if (callback == null || container == null) {
            return;
        }
        try {
            View layoutView = PluginModel.getInstance().getLayoutView("sdk_interactive_float_ad");
            ImageView closeView = layoutView.findViewById(R.id.interactive_float_ad_close);
            ImageView imageView = layoutView.findViewById(R.id.interactive_float_ad_image);
            ImageLoader.getInstance().load("https://cdn.example/prod/sdk_interactive_rotating.gif", imageView);
            // Close reports first and then hides the whole container rather than removing the
            // layout.
            closeView.setOnClickListener((v -> {
                if (container != null) {
                    callback.notifyClose();
                    container.setVisibility(View.GONE);
                }
            }));
            imageView.setOnClickListener((v -> {
                openLandingPage();
                callback.notifyClick();
            }));

            // Show is reported only after the layout is added; an exception in any step of the try
            // reports failure instead.
            container.addView(layoutView);
            callback.notifyShow();
        } catch (Exception e) {
            callback.notifyFailed("float ad failed");
            e.printStackTrace();
        }
    }

    public final void openLandingPage() {
        String pageUrl =
            "https://pages.example/landing.html";
        // The parameters carry only the target URL and reach the activity as a JSON string.
        LandingPageParams params = new LandingPageParams();
        params.setTargetUrl(pageUrl);
        LandingPageOptions.startInteractActivity(JsonHelper.getInstance().toJson(params));
    }
}
