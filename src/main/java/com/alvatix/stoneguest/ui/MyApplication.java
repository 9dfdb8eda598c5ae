/*
 * Keeps a static handle to the running Application and does one-time startup work: it configures
 * the global image loader and stores the version name in shared preferences.
 */
package com.alvatix.stoneguest.ui;

import android.app.Application;

import com.alvatix.stoneguest.BuildConfig;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.imageloader.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyApplication extends Application {

	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Universal Image Loader must be initialised before any display call, so it is set up here
		// at process start.
		ImageLoader.getInstance().init(MyImageLoader.getConfig(this));
		MySharedPreference.save("version", BuildConfig.VERSION_NAME, this);
	}
}
