package com.cynemex.aimusic403.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.hongcaob.yinyue.R;

import bitmap.CornerRadiusTransform;
import cache.CacheStrategy;
import request.ImageOptions;
import target.ResourceTarget;
import transform.RoundTransform;
import transition.ResourceTransition;

public class ImageLoader {
    public static void loadRoundedImage(Context context, String coverUrl, ImageView imageView) {
        ImageOptions options = new ImageOptions()
                .applyDefaults()
                .cacheStrategy(CacheStrategy.DEFAULT)
                .placeholder(R.mipmap.placeholder)
                // 圆角边角
                .transform(new RoundTransform(10));

        Glide.with(context)
                .load(coverUrl)
                .apply(ImageOptions.ofTransform(new CornerRadiusTransform(10)))
                .into(imageView);
    }

    public static void loadBitmapWithRadius(Context context, String coverUrl, ImageView imageView, int radius) {
        ImageOptions options = new ImageOptions()
                .applyDefaults()
                .memoryCacheOption(false)
                .cacheStrategy(CacheStrategy.DEFAULT)
                .transform(new RoundTransform(radius));

        Glide.with(context)
                .asBitmap()
                .load(coverUrl)
                .apply(options)
                .into(new ResourceTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable ResourceTransition<? super Bitmap> transition) {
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
