package com.wk.guessmusic.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wk.guessmusic.mi.XuanGeName.XuanGeNameGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start: plays the host's part, launching MainActivity under Robolectric as Android
 * would, opening the game from its button, and printing what each screen shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		// The host tells MediaPlayer what the level music is.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100000, 0));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		print(main);
		main.findViewById(R.id.btn_xuan_ge_name).performClick();
		ActivityController<XuanGeNameGameActivity> game =
				Robolectric.buildActivity(XuanGeNameGameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		print(game.get());
		System.out.println("music: " + (game.get().getMusicState() == 11 ? "playing " : "stopped ") + DataTools.currentSongFileName);
		game.destroy();
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
