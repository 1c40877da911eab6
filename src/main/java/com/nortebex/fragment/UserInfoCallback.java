/*
 * Receives MineFragment's user-info answer. Success stores the parsed UserInfo in the fragment and
 * shows its nickname. Failure shows the message in the nickname field instead, leaving userInfo
 * null as onResume set it.
 */
package com.nortebex.fragment;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.UserInfo;

/**
 * 用户信息: the mine page shows the nickname and keeps the info for the account screen.
 */
class UserInfoCallback extends RequestCallBack {

	private final MineFragment fragment;

	UserInfoCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		fragment.userInfo = new Gson().fromJson(body, UserInfo.class);
		fragment.nicknameText.setText(fragment.userInfo.getUserNickName());
	}

	@Override
	public void onFailure(String message) {
		fragment.nicknameText.setText(message);
	}
}
