/*
 * Loads images into ImageViews through one Glide RequestManager bound to the application context
 * of CoreInit.sContext. The holder builds the single instance on the first getInstance call, so
 * CoreInit.sContext must already be set by then. The ImageView-first overloads drop empty paths
 * and non-http(s) URLs, then delegate to the Context-first overloads. Those build an ImageOptions
 * transformation from a dp radius and apply the shared defaultOptions before the per-call options.
 */
package app.plugin.path;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;

import app.image.ImageOptions;

import com.norlavio.mob.core.CoreInit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

  /**
   * Shared, mutable defaults applied to every rounded or mode load before the per-call options, so
   * a per-call setting wins when both set the same option.
   */
  public static RequestOptions defaultOptions = new RequestOptions();

  public static ImageLoader getInstance() {
    return InstanceHolder.getInstance();
  }

  private static class InstanceHolder {

    public static ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
      return instance;
    }
  }

  public RequestManager requestManager;

  public ImageLoader() {
    requestManager = Glide.with(CoreInit.sContext.getApplicationContext());
  }

  public void load(String path, ImageView imageView) {
    try {
      if (TextUtils.isEmpty(path) || imageView == null) {
        return;
      }
      // Glide exceptions, such as one from a destroyed context, are swallowed and only printed.
      requestManager.load(path).into(imageView);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void loadRounded(ImageView imageView, String path, int radius) {
    if (TextUtils.isEmpty(path) || imageView == null) return;
    if (!URLUtil.isNetworkUrl(path)) return;
    loadRounded(imageView.getContext(), path, radius, imageView);
  }

  /**
   * Nothing is checked here, so callers that pass a Context directly must validate path and
   * imageView themselves.
   */
  public void loadRounded(Context context, Object path, int radius, ImageView imageView) {

    // radius is in dp and is converted to pixels for the current display before the transformation
    // is built.
    ImageOptions imageOptions = new ImageOptions(DisplayUtils.dp2px(context, radius), 0, ImageOptions.ImageAlignment.ALL);

    // DiskCacheStrategy.ALL caches both the source data and the transformed result.
    RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new MultiTransformation<>(imageOptions));

    requestManager
        .load(path)
        .apply(defaultOptions)
        .apply(requestOptions)
        .into(imageView);
  }

  public void loadWithMode(ImageView imageView, String path, int radius, ImageOptions.ImageAlignment mode) {
    if (TextUtils.isEmpty(path) || imageView == null) return;
    if (!URLUtil.isNetworkUrl(path)) return;
    loadWithMode(imageView.getContext(), path, radius, imageView, mode);
  }

  /**
   * Works like loadRounded, but with an alignment chosen by the caller instead of ALL.
   */
  public void loadWithMode(Context context, String path, int radius, ImageView imageView, ImageOptions.ImageAlignment mode) {
    ImageOptions imageOptions = new ImageOptions(DisplayUtils.dp2px(context, radius), 0, mode);

    RequestOptions requestOptions = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(new MultiTransformation<>(imageOptions));
    requestManager.load(path).apply(defaultOptions).apply(requestOptions).into(imageView);
  }
}
