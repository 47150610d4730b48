/*
 * Shows an image wrapped in a RoundDrawable built from this view's border color, border width and
 * circle flag. Every ImageView image setter is overridden and passes through setRoundResource,
 * setRoundDrawable and setRoundBitmap, which turn any source into a Bitmap and then into a
 * RoundDrawable. The three public fields are read from XML in initAttributes and changed by the
 * setters, but a change only affects images set afterwards.
 */
package com.wx.ovalimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.wx.ovalimageview.drawable.RoundDrawable;

public class RoundImageView extends ImageView {
    /**
     * Holds a packed ARGB color int, which is transparent when the XML attribute is absent.
     */
    public int borderColor;
    public int borderWidth;
    public boolean circle = false;
    /**
     * The field initializer for circle runs only after super returns, so any image applied during
     * the superclass constructor sees borderColor 0, borderWidth 0 and circle false.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * A BitmapDrawable gives its own bitmap; any other Drawable is drawn into a new bitmap of its
     * intrinsic size (1 pixel where it has none). Null passes through as null.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable != null && !(drawable instanceof BitmapDrawable)) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                    Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            // Bounds must be set before draw, because a Drawable's default bounds are empty and
            // nothing would be drawn into the bitmap.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
        return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * 初始化参数
     *
     * @param context
     * @param attrs
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.round_imageview);
            borderColor = a.getColor(R.styleable.round_imageview_border_color, Color.TRANSPARENT);
            // getDimension returns pixels as a float, and the cast truncates, so 2.7 becomes 2.
            borderWidth = (int) a.getDimension(R.styleable.round_imageview_border_width, 0);
            circle = a.getBoolean(R.styleable.round_imageview_circle, false);
            a.recycle();
            // Re-applies the android:src image with the settings just read; a value of -1 means no
            // src resource was given.
            int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", -1);
            if (id != -1) {
                setRoundResource(id, borderColor, borderWidth, circle);
            }
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    public void setRoundBitmap(Bitmap bitmap, @ColorInt int borderColor, int borderWidth, boolean isCircle) {
        // Calls super directly, because this class's own setImageDrawable would turn the drawable
        // back into a bitmap and wrap it a second time.
        super.setImageDrawable(new RoundDrawable(bitmap,borderColor,borderWidth,isCircle));
    }

    public void setRoundDrawable(Drawable drawable, @ColorInt int borderColor, int borderWidth, boolean isCircle) {
        setRoundBitmap(toBitmap(drawable),borderColor,borderWidth,isCircle);
    }
    public void setRoundResource(int resId, @ColorInt int borderColor, int borderWidth, boolean isCircle) {
        setRoundDrawable(getResources().getDrawable(resId),borderColor,borderWidth,isCircle);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognized string, and in that
     * case the field keeps its old value.
     */
    public void setBorderColor(String hex) {
        this.borderColor = Color.parseColor(hex);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    /**
     * All three overrides pass the current fields, so a setBorderWidth or setCircle call takes
     * effect on the next setImage call.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setRoundBitmap(bitmap,borderColor,borderWidth, circle);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setRoundDrawable(drawable,borderColor,borderWidth, circle);
    }

    @Override
    public void setImageResource(int resId) {
        setRoundResource(resId,borderColor,borderWidth, circle);
    }
}
