/*
 * Glide request listener whose callbacks both return false, so Glide always goes on with its
 * default handling: it sets the drawable on the target on success, and its own error handling on
 * failure.
 */
package app.plugin.path;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {

  public ImageLoadListener() {
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    return false;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
      boolean isFirstResource) {
    return false;
  }

}
