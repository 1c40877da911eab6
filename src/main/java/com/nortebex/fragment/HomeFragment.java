/*
 * Home tab that only navigates. onCreateView inflates main_home and makes this fragment the click
 * listener of eight entry views. onClick maps the clicked view's id to the activity it starts,
 * with no extras. Adding an entry needs its id both in the array and in the switch. An id only in
 * the switch never gets clicks, and an id only in the array clicks to nothing.
 */
package com.nortebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.nortebex.activity.DoubleTweleActivity;
import com.nortebex.activity.EnterpriseProcurementActivity;
import com.nortebex.activity.GiftAreaActivity;
import com.nortebex.activity.NewPrefectureActivity;
import com.nortebex.activity.R;
import com.nortebex.activity.SaleAreaActivity;
import com.nortebex.activity.SearchGoodsActivity;
import com.nortebex.activity.WeeklyNewSpecialActivity;
import com.nortebex.activity.WeeklySpecialActivity;

/*
 * 首页: entries to the screens that no other screen opens.
 */
public class HomeFragment extends Fragment implements OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_home, container, false);
		// findViewById returns null for an id missing from main_home, so every listed id must
		// exist in that layout or setOnClickListener throws.
		for (int id : new int[] { R.id.home_search, R.id.home_new, R.id.home_weekly, R.id.home_weekly_new,
				R.id.home_double_twelve, R.id.home_sale, R.id.home_gift, R.id.home_enterprise }) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_search:		//搜索
			startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
			break;
		case R.id.home_new:		//新品专区
			startActivity(new Intent(getActivity(), NewPrefectureActivity.class));
			break;
		case R.id.home_weekly:		//每周特价
			startActivity(new Intent(getActivity(), WeeklySpecialActivity.class));
			break;
		case R.id.home_weekly_new:		//每周新品
			startActivity(new Intent(getActivity(), WeeklyNewSpecialActivity.class));
			break;
		case R.id.home_double_twelve:		//双十二
			startActivity(new Intent(getActivity(), DoubleTweleActivity.class));
			break;
		case R.id.home_sale:		//特卖专区
			startActivity(new Intent(getActivity(), SaleAreaActivity.class));
			break;
		case R.id.home_gift:		//礼品专区
			startActivity(new Intent(getActivity(), GiftAreaActivity.class));
			break;
		case R.id.home_enterprise:		//企业采购
			startActivity(new Intent(getActivity(), EnterpriseProcurementActivity.class));
			break;
		}
	}
}
