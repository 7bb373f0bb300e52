package app.plugin.ads.core.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.norlavio.mob.core.base.frame.PluginModel;

/**
 * Dialog whose content is the plugin layout named by getLayoutName(). initData() runs before
 * initView(), so views can use the parsed data.
 */
public abstract class BaseAdDialog extends Dialog {

    public View rootView;

    public BaseAdDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = PluginModel.getInstance().getLayoutView(getLayoutName());
        // A missing layout leaves rootView null; initView() then closes the dialog.
        if (rootView != null) {
            setContentView(rootView);
        }
        initData();
        initView();
    }

    public abstract String getLayoutName();

    public abstract void initData();

    public abstract void initView();
}
