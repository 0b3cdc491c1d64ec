/*
 * Builds file paths under a moreSoft folder at the external storage root, naming each file after
 * the last segment of its URL, and checks for or deletes such files.
 */
package com.gc.google.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 对文件的操作基础类
 * 
 */
public class FileUtils {
	// 保存的文件路径
	public static final String FILEPATH = "/moreSoft";

	/**
	 * 获取保存文件的绝对路径 如/./.../
	 */
	public static String getFileDirectory() {// 获取下载的文件的绝对路径
		return getSdcard() + FILEPATH + '/';

	}

	/**
	 * 获取SD卡路径 如/./
	 */
	public static String getSdcard() {
		return Environment.getExternalStorageDirectory().getPath();

	}

	/**
	 * 从HTTP请求中获取文件名
	 */
	public static String getFileName(String url) {
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * 获取文件在SD卡的完全路径 如/./.../...apk
	 */
	public static String getFilePaht(String url) {
		return getFileDirectory() + getFileName(url);
	}

	/**
	 * 删除文件
	 */
	public static void deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
			Log.d("qiu", "删除");
		}

	}

	/**
	 * 判断文件是否存在
	 */
	public static boolean isFileExists(String url) {

		boolean isExists = false;
		String path = getFileDirectory() + getFileName(url);
		try {
			File file = new File(path);
			if (file.exists())
				isExists = true;
		} catch (Exception e) {
		}
		return isExists;

	}

}
