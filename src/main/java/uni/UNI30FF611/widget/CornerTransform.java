/*
 * A Glide bitmap transformation that centre-crops to the target size and paints the result with
 * rounded corners, optionally squaring some of them. The radius and the flags set by setNeedCorner
 * also form the cache key used by updateDiskCacheKey, equals and hashCode. Two transforms with the
 * same settings therefore share Glide's cached results, and the flags must be set before the
 * transform is handed to Glide.
 */
package uni.UNI30FF611.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transform: centre-crops, then rounds the corners chosen with setNeedCorner (all by default)
 * with the given radius in px.
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    /**
     * The context is not kept; only the radius in px is stored.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth(), h = source.getHeight();
        // The output comes from Glide's bitmap pool, with alpha on so the cut corners are
        // transparent.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints the cropped image itself, so the rounded rectangle is the picture with
        // its corners cut away.
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (!leftTop) {
            // Painting a radius-sized square of the image over a corner makes it square again:
            // with radius 10 and width 100, the top right square spans x 90 to 100 and y 0 to 10.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(w - radius, 0, w, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, h - radius, radius, h, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(w - radius, h - radius, w, h, paint);
        }
        return result;
    }

    private String key() {
        // Gives, for example, the class name followed by 10.0truetruefalsetrue when only the
        // bottom-left corner stays square.
        return "uni.UNI30FF611.widget.CornerTransform" + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Matching keys make transforms equal, which Glide needs in order to reuse memory-cache
        // entries.
        return o instanceof CornerTransform && key().equals(((CornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
