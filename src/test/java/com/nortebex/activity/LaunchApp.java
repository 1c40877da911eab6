/*
 * Starts a ShopServer and launches one activity, chosen from system properties, with optional
 * string extras. It idles the main looper for about two seconds so server replies are handled. It
 * then prints the text of every visible text view and renders the window into a PNG. The fixed
 * qualifiers make the picture 480 by 800 pixels, and native graphics mode makes drawing produce
 * actual pixels.
 */
package com.nortebex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Map;

/**
 * The start: mvn -q test -Dtest=LaunchApp starts the stand-in shop server and launches MainActivity
 * (or -Dactivity=.OtherActivity with string extras -Dextra.KEY=VALUE), prints the visible texts and
 * saves target/launch.png. Its name matches no test pattern, so plain mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		ShopServer server = new ShopServer();
		System.out.println("stand-in shop server at " + server.start(0));
		String name = System.getProperty("activity");
		// With no "activity" property, the package's launcher intent is used. A name beginning
		// with "." is prefixed with the package, so ".LoginActivity" becomes a full class name.
		Intent intent = name == null || name.isEmpty()
				? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.nortebex.activity")
				: new Intent().setComponent(new ComponentName("com.nortebex.activity",
						name.startsWith(".") ? "com.nortebex.activity" + name : name));
		// Every "extra.KEY" property becomes a string extra KEY; for example extra.goodsId=1 puts
		// goodsId "1".
		for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
			String key = property.getKey().toString();
			if (key.startsWith("extra.")) {
				intent.putExtra(key.substring("extra.".length()), property.getValue().toString());
			}
		}
		// Loads the class named by the intent, which also covers the launcher intent's component.
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// A hundred rounds of idle plus 20 ms sleep give background replies about two seconds to
		// post back to the main looper.
		for (int i = 0; i < 100; i++) {		// let the server's answers arrive
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + screen.getSimpleName());
		printTexts(root);
		// The bitmap takes the decor view's laid-out size, so the window must already be laid out;
		// setup has done that.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/launch.png");
		server.stop();
	}

	/**
	 * Walks the view tree depth-first and prints non-empty texts in layout order.
	 */
	private static void printTexts(View view) {
		// A hidden or fully clipped view ends the walk for its whole subtree.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
