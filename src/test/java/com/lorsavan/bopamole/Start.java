package com.lorsavan.bopamole;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game under Robolectric (mvn -q test -Dtest=Start): the manifest's launcher activity
 * is launched as Android would launch it, the 5 s splash passes on the looper clock, and what the
 * title screen shows is printed and drawn to target/title.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Host set-up: tell Robolectric's media player what the sound files hold.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		// Robolectric's log goes to the console, so the SDK messages print alongside the view
		// tree.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		// The launcher activity is read from the manifest rather than named, so the run starts
		// where the installed app would.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		print("Splash screen", activity);
		// The splash gives way to the title screen after 5 s of looper time. Idling moves that
		// clock with no real wait.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		print("Title screen", activity);
		View screen = activity.getWindow().getDecorView();
		// The class's NATIVE graphics mode makes draw put real pixels into the bitmap.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/title.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the title screen: target/title.png");
	}

	private static void print(String title, Activity activity) {
		System.out.println("== " + title + " of " + activity.getTitle() + " ==");
		// The first child of android.R.id.content is the root of the activity's own layout.
		print(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), "  ");
	}

	/**
	 * Prints the tree depth first, indenting each level two more spaces, with each view's class,
	 * id name and content description.
	 */
	private static void print(View view, String indent) {
		// getResourceEntryName would throw for NO_ID, so views without an id print an empty name.
		String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
		CharSequence words = view.getContentDescription();
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + (words == null ? "" : " \"" + words + "\""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
