/*
 * Makes an ad source both a receiver of express ad callbacks and something ExpressAdLoader can
 * start with loadAd.
 */
package express.api;

import com.norlavio.mob.core.express.base.INativeExpressAdData;
import com.norlavio.mob.core.express.base.INativeExpressListener;
import com.norlavio.mob.core.express.bean.ExpressRequestParams;

/**
 * 模板广告加载
 */
public interface ExpressLoadListener extends INativeExpressListener<INativeExpressAdData> {

    void loadAd(ExpressRequestParams request);
}
