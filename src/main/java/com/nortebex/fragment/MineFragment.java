package com.nortebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.nortebex.activity.AboutUsActivity;
import com.nortebex.activity.R;

/*
 * 我的: entries to the account screens.
 */
public class MineFragment extends Fragment implements OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_mine, container, false);
		view.findViewById(R.id.mine_about).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mine_about:		//关于我们
			startActivity(new Intent(getActivity(), AboutUsActivity.class));
			break;
		}
	}
}
