/*
 * Drives the login, register, password reset and settings screens in Robolectric against the test
 * shop server, using the helpers and server inherited from ShopTestSupport. Each test types into
 * the views, clicks, and then checks toasts, dialogs, started intents, the UserSession stored in
 * the application context and the server's own records. Steps that go to the server are followed
 * by waitFor or waitForToast; purely local checks assert the latest toast right after the click.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class AccountTest extends ShopTestSupport {

	/**
	 * Returns without waiting for the result; callers wait on isFinishing or a toast.
	 */
	private LoginActivity logIn(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.username, phone);
		type(login, R.id.password, password);
		click(login, R.id.login);
		return login;
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void logInFromTheMinePage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.tab_mine);
		// Idling the main looper runs the work posted by the tab switch before the label is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("登录/注册", text(main, R.id.mine_user));
		click(main, R.id.mine_user);
		// The started intent is only recorded, so the test builds LoginActivity itself.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		LoginActivity login = logIn(PHONE, "123456");
		waitFor(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(PHONE, UserSession.getUserName(app()));
		// The stored token must be the one the server holds for that user.
		assertEquals(server.shop.user(PHONE).token, UserSession.getToken(app()));
		// A new MainActivity shows the phone, which shows that the session outlives the activity
		// that saved it.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(again, R.id.tab_mine);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PHONE, text(again, R.id.mine_user));
	}

	@Test
	public void logInRefusesEmptyInvalidWrongAndOffline() {
		// An empty field is refused first, then "12345" fails the phone format; both toasts appear
		// right after the click.
		LoginActivity login = logIn("", "123456");
		assertEquals("用户名或密码不能为空！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.username, "12345");
		click(login, R.id.login);
		assertEquals("手机号码不合法！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.username, PHONE);
		type(login, R.id.password, "654321");
		click(login, R.id.login);
		waitForToast("密码错误");
		assertFalse(login.isFinishing());
		assertFalse(UserSession.isLoggedIn(app()));

		// With no active network, login shows NetworkErrorDialog instead of a result.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(login, R.id.login);
		assertTrue(ShadowDialog.getLatestDialog() instanceof NetworkErrorDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void showHidePasswordAndClearUserName() {
		LoginActivity login = logIn(PHONE, "secret1");
		EditText password = (EditText) login.findViewById(R.id.password);
		click(login, R.id.isShowPassword);
		assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		click(login, R.id.isShowPassword);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		// The delete button clears the password as well as the user name.
		click(login, R.id.delete_username);
		assertEquals("", text(login, R.id.username));
		assertEquals("", text(login, R.id.password));
	}

	@Test
	public void registerANewPhoneThenLogIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_register);
		assertEquals(PhoneRegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
		type(register, R.id.username, PHONE);
		click(register, R.id.getSecurityCode);
		waitForToast("该手机号已注册");

		String phone = "13900000001";
		type(register, R.id.username, phone);
		click(register, R.id.getSecurityCode);
		waitForToast("验证码已发送");
		// This picks a code that differs from the one the server stored, so the wrong-code path
		// runs whatever code was sent.
		type(register, R.id.securityCode, "000000".equals(server.shop.smsCodes.get(phone)) ? "111111" : "000000");
		type(register, R.id.password, "abc123");
		click(register, R.id.register);
		waitForToast("验证码错误");
		type(register, R.id.securityCode, server.shop.smsCodes.get(phone));
		click(register, R.id.register);
		waitFor(register::isFinishing);

		LoginActivity newLogin = logIn(phone, "abc123");
		waitFor(newLogin::isFinishing);
		assertEquals(phone, UserSession.getUserName(app()));
	}

	@Test
	public void forgotPasswordSetsANewOne() {
		RetrievePhoneActivity retrieve = Robolectric.buildActivity(RetrievePhoneActivity.class).setup().get();
		// Pressing next before asking for a code is refused.
		click(retrieve, R.id.next);
		assertEquals("请先获取验证码！", ShadowToast.getTextOfLatestToast());
		type(retrieve, R.id.username, "13900000009");
		click(retrieve, R.id.getSecurityCode);
		waitForToast("该手机号未注册");

		type(retrieve, R.id.username, PHONE);
		click(retrieve, R.id.getSecurityCode);
		// For a registered phone, a confirmation dialog naming the number comes before the code is
		// sent.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("我们将发送验证码到" + PHONE, ((android.widget.TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
		confirm.findViewById(R.id.dialog_confirm).performClick();
		waitForToast("验证码已发送");
		assertTrue(text(retrieve, R.id.getSecurityCode).endsWith("秒后重新获取"));
		// 61 seconds of main-looper time lets the countdown on the button run out and reset its
		// label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新获取", text(retrieve, R.id.getSecurityCode));

		type(retrieve, R.id.securityCode, server.shop.smsCodes.get(PHONE));
		click(retrieve, R.id.next);
		waitFor(() -> shadowOf(retrieve).peekNextStartedActivity() != null);
		Intent next = shadowOf(retrieve).getNextStartedActivity();
		assertEquals(PHONE, next.getStringExtra("username"));

		RetrieveSetPasswordActivity reset = Robolectric.buildActivity(RetrieveSetPasswordActivity.class, next).setup().get();
		// Each row holds the password, the repeat and the expected toast: empty, 5 characters, 17
		// characters, then a mismatch. The same activity is reused, with fields retyped for each
		// row.
		String[][] refused = { { "", "", "密码不能为空！" }, { "12345", "12345", "密码长度不能少于6位！" },
				{ "12345678901234567", "12345678901234567", "密码长度不能多于16位！" }, { "654321", "654320", "两次输入的密码不一致！" } };
		for (String[] row : refused) {
			type(reset, R.id.password, row[0]);
			type(reset, R.id.rePassword, row[1]);
			click(reset, R.id.finish);
			assertEquals(row[2], ShadowToast.getTextOfLatestToast());
		}
		type(reset, R.id.password, "654321");
		type(reset, R.id.rePassword, "654321");
		click(reset, R.id.finish);
		waitFor(reset::isFinishing);
		// Finishing the reset also finishes the phone step that started it.
		assertTrue(retrieve.isFinishing());

		// The old password is now refused and the new one logs in.
		LoginActivity old = logIn(PHONE, "123456");
		waitForToast("密码错误");
		assertFalse(old.isFinishing());
		LoginActivity fresh = logIn(PHONE, "654321");
		waitFor(fresh::isFinishing);
	}

	@Test
	public void settingsShowLoginStateAndLogOut() {
		SetUpActivity loggedOut = Robolectric.buildActivity(SetUpActivity.class).setup().get();
		assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.quit_noLogin).getVisibility());
		assertEquals(View.GONE, loggedOut.findViewById(R.id.quit).getVisibility());
		click(loggedOut, R.id.quit);
		assertEquals("您还没有登录!", ShadowToast.getTextOfLatestToast());

		// This writes a session straight into UserSession, with no server login.
		UserSession.saveLogin(app(), PHONE, "t");
		SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
		assertEquals(View.VISIBLE, setUp.findViewById(R.id.quit).getVisibility());
		click(setUp, R.id.quit);
		// Cancel keeps the session; confirm clears it and closes settings.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		assertTrue(UserSession.isLoggedIn(app()));
		click(setUp, R.id.quit);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		assertFalse(UserSession.isLoggedIn(app()));
		assertTrue(setUp.isFinishing());
	}

	@Test
	public void settingsShowAndClearTheImageCache() throws Exception {
		// A file of 1024 * 1024 bytes is shown as "1.00MB".
		File images = new File(app().getCacheDir(), "images");
		images.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(images, "a.png"))) {
			out.write(new byte[1024 * 1024]);
		}
		SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
		assertEquals("1.00MB", text(setUp, R.id.cacheSize));
		click(setUp, R.id.cleanCache);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The cache is cleared by posted work, so the looper is idled before the label and the
		// directory are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0.00MB", text(setUp, R.id.cacheSize));
		assertFalse(images.exists());
	}

	@Test
	public void settingsCheckForUpdate() {
		SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
		click(setUp, R.id.checkversionup);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("发现新版本 2.0", shadowOf(offer).getTitle().toString());
		// Accepting the offer starts an activity whose data is the server's apk link.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(server.shop.version.getApklink(), shadowOf(setUp).getNextStartedActivity().getDataString());

		// With the server's version set to "1", the same check reports that the app is up to date.
		server.shop.version.setApkversion("1");
		click(setUp, R.id.checkversionup);
		waitForToast("已是最新版本");
	}
}
