/*
 * Wraps Glide for cover images. loadRoundedImage loads straight into an ImageView with a
 * placeholder and 10-pixel rounded corners. loadBitmapWithRadius decodes a Bitmap with a
 * caller-chosen radius and sets it on the view once it is ready. Glide.with(context) ties each
 * request to the lifecycle of the given context.
 */
package com.cynemex.aimusic403.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.hongcaob.yinyue.R;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader {
    public static void loadRoundedImage(Context context, String coverUrl, ImageView imageView) {
        // AUTOMATIC lets Glide decide what to keep on disk based on the data source. The
        // placeholder shows until the cover is ready.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.placeholder)
                // 圆角边角
                .transform(new RoundedCorners(10));

        Glide.with(context)
                .load(coverUrl)
                .apply(options)
                .into(imageView);
    }

    public static void loadBitmapWithRadius(Context context, String coverUrl, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new RoundedCorners(radius));

        Glide.with(context)
                .asBitmap()
                .load(coverUrl)
                .apply(options)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            imageView.setImageBitmap(resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

}
