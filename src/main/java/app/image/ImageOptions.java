/*
 * Rounds an image's corners in Glide. transform paints the source through a clamped shader onto a
 * pooled bitmap, filling a rounded rectangle inset by margin. For TOP it then fills a plain
 * rectangle over the lower edge, which squares off the bottom corners. updateDiskCacheKey, equals
 * and hashCode all use radius, margin and alignment, so Glide treats two instances as the same
 * transformation only when all three match.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of an image: all four, or the top two only.
 */
public class ImageOptions extends BitmapTransformation {

    public enum ImageAlignment {
        ALL, TOP
    }

    private static final String ID = "app.image.ImageOptions";

    public final int radius;
    public final int margin;
    public final ImageAlignment alignment;

    /**
     * @param radius    corner radius in px
     * @param margin    inset of the rounded area from the image edges, in px
     * @param alignment which corners are rounded
     */
    public ImageOptions(int radius, int margin, ImageAlignment alignment) {
        this.radius = radius;
        this.margin = margin;
        this.alignment = alignment;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source's size and ignores outWidth and outHeight. setHasAlpha(true)
        // is needed because a reused pooled bitmap may be flagged opaque, and the corners outside
        // the rounded rectangle must stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels one to one from the canvas origin, so margin crops the
        // image's edge rather than shrinking the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        float right = width - margin;
        float bottom = height - margin;
        // Example: a 100 x 80 image with margin 4 and radius 10 fills the rectangle (4,4) to
        // (96,76) with 10 px corners.
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // With TOP and the same numbers, the filled rectangle runs from max(4, 66) = 66 down to
        // 76. If radius is larger than the image, Math.max keeps it from starting above margin;
        // radius 100 starts it at 4.
        if (alignment == ImageAlignment.TOP) {
            // square off the bottom corners
            canvas.drawRect(new RectF(margin, Math.max(margin, bottom - radius), right, bottom), paint);
        }
        // This detaches the canvas from the result before the bitmap is returned.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key includes the alignment name, so ALL and TOP with equal numbers are cached as
        // different entries.
        messageDigest.update((ID + radius + "_" + margin + "_" + alignment).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof ImageOptions)) {
            return false;
        }
        ImageOptions other = (ImageOptions) o;
        return radius == other.radius && margin == other.margin && alignment == other.alignment;
    }

    @Override
    public int hashCode() {
        // Equal instances share all three fields, so they always get the same hash. A null
        // alignment adds 0.
        return ID.hashCode() + radius * 31 * 31 + margin * 31 + (alignment == null ? 0 : alignment.ordinal());
    }
}
