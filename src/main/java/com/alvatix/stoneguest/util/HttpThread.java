/*
 * Once start() is called, downloads the URL on its own thread into the public Downloads directory,
 * copying the response in 8 KB chunks. Any exception is printed and the run ends.
 */
package com.alvatix.stoneguest.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件（安装包）到下载目录
 */
public class HttpThread extends Thread {

	private String url;

	public HttpThread(String url) {
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			dir.mkdirs();
			// The file name is the text after the last slash, e.g. .../files/app.apk gives
			// app.apk; with no slash, the whole URL is used.
			File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
