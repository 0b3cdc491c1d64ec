/*
 * Dismisses the dialog it is attached to, whichever button index it receives.
 */
package com.gc.gmonline.network;

import android.content.DialogInterface;

/**
 * 对话框的确定按钮：关闭对话框
 */
public class OkButtonListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
