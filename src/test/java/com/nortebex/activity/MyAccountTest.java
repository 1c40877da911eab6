/*
 * Tests the account screens reached from the mine page: account info, nickname edit, password
 * change, balance records and address management. Tests log in first and compare each screen with
 * the user's record on the server. Form checks run in a fixed order, and each failing check shows
 * one toast, so each step fills the next missing field.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.nortebex.javabean.UserAddress;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.cascade.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MyAccountTest extends ShopTestSupport {

	/**
	 * The mine page shows the nickname only after its load, so the test waits before opening the
	 * account screen. The account screen shows only the date part of the register time.
	 */
	@Test
	public void accountInfoFromTheMinePage() {
		logIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.tab_mine);
		waitFor(() -> "小明".equals(text(main, R.id.mine_nickname)));
		click(main, R.id.mine_account);
		Intent intent = shadowOf(main).getNextStartedActivity();
		MyAccountsActivity accounts = Robolectric.buildActivity(MyAccountsActivity.class, intent).setup().get();
		assertEquals(PHONE, text(accounts, R.id.username));
		assertEquals("小明", text(accounts, R.id.myNickname));
		assertEquals("2015-03-08", text(accounts, R.id.register_time));
	}

	@Test
	public void editTheNickname() {
		logIn();
		MyAccountsActivity accounts = Robolectric.buildActivity(MyAccountsActivity.class,
				new Intent().putExtra("nickName", "小明").putExtra("createtime", "2015-03-08 10:20:30")).setup().get();
		click(accounts, R.id.nickname);
		Intent edit = shadowOf(accounts).getNextStartedActivityForResult().intent;
		NicknameActivity nickname = Robolectric.buildActivity(NicknameActivity.class, edit).setup().get();
		assertEquals("小明", text(nickname, R.id.nickname));
		// An empty nickname and a 12-character nickname are both refused locally, so the toast is
		// there at once, without waiting.
		type(nickname, R.id.nickname, "");
		click(nickname, R.id.finish);
		assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
		type(nickname, R.id.nickname, "一二三四五六七八九十十二");
		click(nickname, R.id.finish);
		assertEquals("昵称长度过长！", ShadowToast.getTextOfLatestToast());
		type(nickname, R.id.nickname, "阿强");
		click(nickname, R.id.finish);
		waitFor(nickname::isFinishing);
		assertEquals("阿强", server.shop.user(PHONE).userNickName);
		assertEquals(Activity.RESULT_OK, shadowOf(nickname).getResultCode());
		// The nickname screen finishes with RESULT_OK. Handing its result intent back to the
		// account screen is what updates the shown nickname.
		shadowOf(accounts).receiveResult(edit, Activity.RESULT_OK, shadowOf(nickname).getResultIntent());
		assertEquals("阿强", text(accounts, R.id.myNickname));
	}

	/**
	 * A mismatched repeat is caught on the device at once. A wrong old password comes back from
	 * the server, so that toast must be waited for. On success the server stores the password as
	 * CacheSizes.encryptPassword of the new one.
	 */
	@Test
	public void changeThePasswordThenOnlyTheNewOneLogsIn() {
		logIn();
		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(change, R.id.oldPassword, "000000");
		type(change, R.id.password, "abcdef");
		type(change, R.id.rePassword, "abcdeg");
		click(change, R.id.finish);
		assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
		type(change, R.id.rePassword, "abcdef");
		click(change, R.id.finish);
		waitForToast("原密码错误");
		type(change, R.id.oldPassword, "123456");
		click(change, R.id.finish);
		waitFor(change::isFinishing);
		assertEquals(CacheSizes.encryptPassword("abcdef"), server.shop.user(PHONE).password);
	}

	/**
	 * The user has 3 balance records, so the empty view stays gone.
	 */
	@Test
	public void balanceRecordsList() {
		logIn();
		RecordBalanceActivity records = Robolectric.buildActivity(RecordBalanceActivity.class).setup().get();
		ListView list = (ListView) records.findViewById(R.id.balance_list);
		waitFor(() -> list.getAdapter().getCount() == 3);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("订单号：CZ201506050003", ((android.widget.TextView) first.findViewById(R.id.balance_order)).getText().toString());
		assertEquals(View.GONE, records.emptyView.getVisibility());
	}

	/**
	 * Sets a wheel's current item, which is what drives the cascade of the province, city,
	 * district and street wheels.
	 */
	private static void wheel(Activity form, int id, int item) {
		((WheelView) form.findViewById(id)).setCurrentItem(item);
	}

	/**
	 * Covers the whole address flow: empty list, form validation, the cascading region and street
	 * wheels, saving, reload on return, and editing that updates the one address instead of adding
	 * another.
	 */
	@Test
	public void addAndEditAnAddressWithCascadingWheels() {
		logIn();
		ActivityController<AddressManageActivity> controller = Robolectric.buildActivity(AddressManageActivity.class).setup();
		AddressManageActivity manage = controller.get();
		waitFor(() -> manage.emptyLayout.getVisibility() == View.VISIBLE);
		click(manage, R.id.addAddress);
		assertEquals(AddAddressActivity.class.getName(), started(manage));

		AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
		assertEquals("江苏省", form.defaultProvince);
		// Each step types one field and then expects the next field's error. Step 0 types nothing,
		// which is why fields[0] is 0.
		String[][] steps = { { "收货人姓名不能为空", null }, { "手机号码不能为空", "张三" }, { "所在地区不能为空", "13900000002" } };
		int[] fields = { 0, R.id.name, R.id.phone };
		for (int i = 0; i < steps.length; i++) {
			if (fields[i] != 0) {
				type(form, fields[i], steps[i][1]);
			}
			click(form, R.id.save);
			assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
		}

		click(form, R.id.location);
		assertEquals(View.VISIBLE, form.findViewById(R.id.chooseLocation).getVisibility());
		// Moving the province wheel resets city and district to the first entries of the new
		// province; moving the city to index 1 then resets the district again.
		wheel(form, R.id.province, 1);
		assertEquals("杭州市", form.defaultCity);
		assertEquals("西湖区", form.defaultDistrict);
		wheel(form, R.id.cityadd, 1);
		assertEquals("海曙区", form.defaultDistrict);
		click(form, R.id.determine);
		assertEquals("浙江省 宁波市 海曙区", text(form, R.id.location));
		click(form, R.id.street);
		// For this district the street chooser does not open, so saving stops at the street check.
		assertEquals(View.GONE, form.findViewById(R.id.chooseStreet).getVisibility());
		click(form, R.id.save);
		assertEquals("街道信息不能为空", ShadowToast.getTextOfLatestToast());

		click(form, R.id.location);
		wheel(form, R.id.province, 0);
		wheel(form, R.id.district, 1);
		click(form, R.id.determine);
		assertEquals("江苏省 无锡市 滨湖区", text(form, R.id.location));
		click(form, R.id.street);
		assertEquals(View.VISIBLE, form.findViewById(R.id.chooseStreet).getVisibility());
		// The expected street comes from the form's own loadDistricts, so the test does not depend
		// on the street data.
		List<String> streets = form.loadDistricts("江苏省", "无锡市", "滨湖区");
		wheel(form, R.id.streetWheel, 1);
		click(form, R.id.StreetDetermine);
		assertEquals(streets.get(1), text(form, R.id.street));
		click(form, R.id.save);
		assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
		type(form, R.id.address, "蠡湖大道1号");
		click(form, R.id.save);
		waitFor(form::isFinishing);

		UserAddress saved = server.shop.user(PHONE).addresses.get(0);
		assertEquals("13900000002", saved.getMobilePhone());
		assertEquals("滨湖区", saved.getAreaName());
		// Cycling the controller through stop and restart makes the manage screen reload its list
		// from the server.
		controller.pause().stop().restart().start().resume();
		waitFor(() -> manage.addresses.size() == 1);
		assertEquals(View.VISIBLE, manage.addressList.getVisibility());

		manage.addressAdapter.getView(0, null, manage.addressList).findViewById(R.id.address_edit).performClick();
		Intent editIntent = shadowOf(manage).getNextStartedActivity();
		AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, editIntent).setup().get();
		assertEquals("张三", text(edit, R.id.name));
		assertEquals("江苏省 无锡市 滨湖区", text(edit, R.id.location));
		type(edit, R.id.address, "蠡湖大道2号");
		click(edit, R.id.save);
		waitFor(edit::isFinishing);
		assertEquals("蠡湖大道2号", server.shop.user(PHONE).addresses.get(0).getDetailAddress());
		// The edit keeps a single address on the server and changes it in place.
		assertEquals(1, server.shop.user(PHONE).addresses.size());
		controller.pause().stop().restart().start().resume();
		waitFor(() -> manage.addresses.size() == 1 && "蠡湖大道2号".equals(manage.addresses.get(0).getDetailAddress()));
	}
}
