/*
 * Holds the error dialog's title and message as string resource ids taken from the app's R class.
 */
package com.gc.gmonline.network;

import qmqs.t0629.z02.R;

/**
 * 错误对话框所用的资源
 */
public class ResourceIds {
	public static final int DIALOG_TITLE = R.string.gc_error_titel;
	public static final int DIALOG_MESSAGE = R.string.gc_error_content;
}
