/*
 * A Dialog styled ImageDialogBackground whose content is dialog_network_error. The constructor
 * wires the dialog_confirm view to dismiss it, and showing it is up to the caller.
 */
package com.nortebex.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.nortebex.activity.R;

/**
 * 网络错误提示框: tells that the network is not available; 确定 closes it.
 */
public class NetworkErrorDialog extends Dialog {

	public NetworkErrorDialog(Context context) {
		super(context, R.style.ImageDialogBackground);
		setContentView(R.layout.dialog_network_error);
		findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
