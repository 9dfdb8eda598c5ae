/*
 * Banner image loader that scales each whole image to fit inside its view and loads it through the
 * universal-image-loader singleton.
 */
package com.alvatix.stoneguest.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载（整图显示），交给 universal-image-loader
 */
public class GlisdeImagesLoaderS extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage((String) path, imageView);
    }
}
