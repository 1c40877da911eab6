/*
 * Account tab. onCreateView wires eleven entry views to onClick. onResume redraws the login state
 * each time the tab shows: it clears userInfo and the nickname and, when logged in, asks the
 * server for the user's info through UserInfoCallback, which fills userInfo and nicknameText back
 * in. onClick sends most entries straight to their screen, and those that need a login go through
 * startLoggedIn. 我的账户 needs userInfo, so it opens login until that answer has arrived.
 */
package com.nortebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;


import com.b.a.HttpRequest;
import com.nortebex.activity.AboutUsActivity;
import com.nortebex.activity.CouponsActivity;
import com.nortebex.activity.IntegralAreaActivity;
import com.nortebex.activity.LoginActivity;
import com.nortebex.activity.MyAccountsActivity;
import com.nortebex.activity.MyCollectActivity;
import com.nortebex.activity.MyCommentActivity;
import com.nortebex.activity.MyMessageActivity;
import com.nortebex.activity.MyOrderActivity;
import com.nortebex.activity.OnlineRechargeActivity;
import com.nortebex.activity.R;
import com.nortebex.activity.SetUpActivity;
import com.nortebex.javabean.UserInfo;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.UserSession;

/*
 * 我的: login state and entries to the account screens.
 */
public class MineFragment extends Fragment implements OnClickListener {

	/**
	 * Shows the saved user name, or the 登录/注册 prompt while logged out.
	 */
	private TextView userText;
	/** 用户信息, from the server while logged in */
	UserInfo userInfo;
	/**
	 * Package-private, like userInfo, because UserInfoCallback writes either the nickname or the
	 * failure message into it.
	 */
	TextView nicknameText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_mine, container, false);
		userText = (TextView) view.findViewById(R.id.mine_user);
		nicknameText = (TextView) view.findViewById(R.id.mine_nickname);
		for (int id : new int[] { R.id.mine_user, R.id.mine_account, R.id.mine_orders, R.id.mine_comments, R.id.mine_coupons, R.id.mine_integral,
				R.id.mine_recharge, R.id.mine_collect, R.id.mine_message, R.id.mine_setup, R.id.mine_about }) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	/*
	 * Shows the login state again each time the page comes back, e.g. after logging in or out.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Cleared before the request so info from an earlier login never reaches the account
		// screen; until the new answer arrives, 我的账户 opens the login screen.
		userInfo = null;
		nicknameText.setText("");
		if (UserSession.isLoggedIn(getActivity())) {
			userText.setText(UserSession.getUserName(getActivity()));
			// Sends the saved userName and token as POST parameters to the user-info URL; the
			// answer lands in UserInfoCallback.
			com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
			params.addParam("userName", UserSession.getUserName(getActivity()));
			params.addParam("token", UserSession.getToken(getActivity()));
			new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getUserInfoUrl(), params, new UserInfoCallback(this));
		} else {
			userText.setText("登录/注册");
		}
	}

	/** Opens the screen, or the login screen first while logged out. */
	private void startLoggedIn(Class<?> screen) {
		// Login is judged only by a non-empty saved user name, as UserSession.isLoggedIn reads it,
		// never by the token.
		startActivity(new Intent(getActivity(), UserSession.isLoggedIn(getActivity()) ? screen : LoginActivity.class));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// While logged in, a tap on the user name opens nothing.
		case R.id.mine_user:		//未登录时去登录
			if (!UserSession.isLoggedIn(getActivity())) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.mine_account:		//我的账户
			// userInfo is null while logged out, and also while logged in before UserInfoCallback
			// succeeds, so a quick tap after resume or a failed request opens the login screen.
			if (userInfo == null) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				Intent intent = new Intent(getActivity(), MyAccountsActivity.class);
				intent.putExtra("nickName", userInfo.getUserNickName());
				intent.putExtra("createtime", userInfo.getCreatetime());
				startActivity(intent);
			}
			break;
		case R.id.mine_orders:		//我的订单
			startLoggedIn(MyOrderActivity.class);
			break;
		case R.id.mine_comments:		//我的评价
			startLoggedIn(MyCommentActivity.class);
			break;
		case R.id.mine_coupons:		//我的优惠券
			startLoggedIn(CouponsActivity.class);
			break;
		case R.id.mine_integral:		//积分商城
			// 积分商城, 我的消息, 设置 and 关于我们 open without any login check.
			startActivity(new Intent(getActivity(), IntegralAreaActivity.class));
			break;
		case R.id.mine_recharge:		//在线充值
			startLoggedIn(OnlineRechargeActivity.class);
			break;
		case R.id.mine_collect:		//我的收藏
			startLoggedIn(MyCollectActivity.class);
			break;
		case R.id.mine_message:		//我的消息
			startActivity(new Intent(getActivity(), MyMessageActivity.class));
			break;
		case R.id.mine_setup:		//设置
			startActivity(new Intent(getActivity(), SetUpActivity.class));
			break;
		case R.id.mine_about:		//关于我们
			startActivity(new Intent(getActivity(), AboutUsActivity.class));
			break;
		}
	}
}
