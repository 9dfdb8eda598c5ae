/*
 * Holds one eagerly created shared instance, which getInstance returns.
 */
package com.alvatix.stoneguest.util;

/**
 * 图片加载器（线程数与队列方式）
 */
public class ImageLoader {

	public enum Type {
		FIFO, LIFO
	}

	private static ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance(int threadCount, Type type) {
		return instance;
	}
}
