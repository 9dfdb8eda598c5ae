/*
 * Builds the universal-image-loader configuration and display options; the config uses the options
 * below as its defaults.
 */
package com.alvatix.stoneguest.util.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * universal-image-loader 的配置与显示选项
 */
public class MyImageLoader {

	public static ImageLoaderConfiguration getConfig(Context context) {
		// Using the application context keeps the loader's config from holding an activity.
		return new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.defaultDisplayImageOptions(getOption())
				.build();
	}

	public static DisplayImageOptions getOption() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
