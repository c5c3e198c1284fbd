/*
 * Loads images with Glide, both as the banner library's ImageLoader and through helpers for
 * circular and rounded-corner images.
 */
package com.mall.ysm.util.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.youth.banner.loader.ImageLoader;

/**
 * Glide 图片加载，也作为轮播图的 ImageLoader
 */
public class GlideUtils extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes to Glide unchanged, so any model Glide can load works here.
        Glide.with(context).load(path).into(imageView);
    }

    public void displayCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * @param radius 圆角 dp
     */
    public void displayRoundImage(String url, ImageView imageView, int radius) {
        displayRound(url, imageView, radius);
    }

    public void displayRoundImage(Drawable drawable, ImageView imageView, int radius) {
        displayRound(drawable, imageView, radius);
    }

    /**
     * Both displayRoundImage overloads meet here; the request is bound to the ImageView, so it
     * follows that view's lifecycle.
     */
    private void displayRound(Object model, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image; the
        // radius is dp converted to px, e.g. 8 dp at density 3 gives 24 px.
        Glide.with(imageView).load(model)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dipTopx(imageView.getContext(), radius)))
                .into(imageView);
    }
}
