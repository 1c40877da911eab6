/*
 * A Dialog styled ImageDialogBackground whose content, the dialog_loading layout, is set in the
 * constructor. Showing and dismissing are left to the caller. showToast just toasts through the
 * dialog's context.
 */
package com.nortebex.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.nortebex.activity.R;

/**
 * 加载中提示框, and a toast helper.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.ImageDialogBackground);
		setContentView(R.layout.dialog_loading);
	}

	public void showToast(String text, int duration) {
		Toast.makeText(getContext(), text, duration).show();
	}
}
