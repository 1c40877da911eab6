package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.b.a.d.RequestCallBack;
import com.b.a.d.b.HttpMethod;
import com.nortebex.javabean.UserAddress;
import com.nortebex.server.ShopServer;
import com.nortebex.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in shop server for each test and waits for the app's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestSupport {

	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer();
		server.start(0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static final String PHONE = "13800000000";

	/** Logs the seeded user in, as LoginActivity would, with a token the server knows. */
	protected void logIn() {
		server.shop.user(PHONE).token = "test-token";
		UserSession.saveLogin(RuntimeEnvironment.getApplication(), PHONE, "test-token");
	}

	/** Posts a form to the stand-in server's own API, as the app does, and returns the answer. */
	protected String post(String path, String... keysAndValues) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("nortebex.server") + path).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		assertEquals(200, connection.getResponseCode());
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Gives the seeded user a default address, id 501. */
	protected void addAddress() {
		UserAddress address = new UserAddress();
		address.setId("501");
		address.setDefaultId("1");
		address.setRealUserName("张三");
		address.setMobilePhone("13900000002");
		address.setProvinceName("江苏省");
		address.setCityName("无锡市");
		address.setAreaName("滨湖区");
		address.setStreetName("蠡湖街道");
		address.setDetailAddress("1号");
		server.shop.user(PHONE).addresses.add(address);
	}

	/** The class name of the screen the activity started last. */
	protected static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the answers to every request the app has sent: its one HTTP thread takes them in turn. */
	protected static void waitForSentRequests() {
		boolean[] answered = new boolean[1];
		new HttpRequest().send(HttpMethod.POST, System.getProperty("nortebex.server"), new RequestCallBack() {
			@Override
			public void onSuccess(String body) {
				answered[0] = true;
			}

			@Override
			public void onFailure(String message) {
				answered[0] = true;
			}
		});
		waitFor(() -> answered[0]);
	}

	/** Waits for a toast with this text. */
	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** A finger going down, moving or lifting at (10, y) of the view, as the screen sends it. */
	protected static void touch(View view, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	/** A finger pressed at (10, y) of the view, moved by distance in ten steps and lifted. */
	protected static void drag(View view, float y, float distance) {
		touch(view, MotionEvent.ACTION_DOWN, y);
		for (int step = 1; step <= 10; step++) {
			touch(view, MotionEvent.ACTION_MOVE, y + distance * step / 10);
		}
		touch(view, MotionEvent.ACTION_UP, y + distance);
	}

	/** A finger's tap on the view, which a disabled view ignores, unlike performClick. */
	protected static void tap(Activity activity, int id) {
		touch(activity.findViewById(id), MotionEvent.ACTION_DOWN, 5);
		touch(activity.findViewById(id), MotionEvent.ACTION_UP, 5);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Takes the device's network away or gives it back, as NetworkChecker sees it. */
	protected static void network(boolean on) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager.getActiveNetworkInfo()).setConnectionStatus(on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}
}
