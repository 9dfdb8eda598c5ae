/*
 * Static helpers for hashing, image display, toasts, network checks, screen sizes, dp/px
 * conversion and phone calls. ImageLoaderShow sets up the shared image loader the first time it is
 * needed.
 */
package com.alvatix.stoneguest.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvatix.stoneguest.util.imageloader.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.security.MessageDigest;

public class Tools {

	/**
	 * SHA-256，小写十六进制
	 */
	public static String SHA256(String str) {
		try {
			byte[] b = MessageDigest.getInstance("SHA-256").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				// Masking turns each byte into a value from 0 to 255, e.g. -1 becomes 255 and
				// prints ff, giving 64 hex characters in all.
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure, the stack trace is printed and an empty string is returned.
			return "";
		}
	}

	/**
	 * 加载网络图片，地址为空时不加载
	 */
	public static void ImageLoaderShow(Activity activity, String url, ImageView imageView) {
		if (TextUtils.isEmpty(url) || imageView == null) {
			return;
		}
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The loader is set up once with MyImageLoader's config before its first display call.
		if (!imageLoader.isInited()) {
			imageLoader.init(MyImageLoader.getConfig(activity));
		}
		imageLoader.displayImage(url, imageView, MyImageLoader.getOption());
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as unavailable.
		return info != null && info.isConnected();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int px2dip(Context context, float pxValue) {
		// Adding 0.5 before the int cast rounds to the nearest value: at density 1.5, 25 px is
		// 16.67 + 0.5, which gives 17 dp.
		return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void callPhone(Activity activity, String phone) {
		// ACTION_CALL dials at once and needs the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		activity.startActivity(intent);
	}
}
