/*
 * Puts the activity's window into sticky immersive mode: the navigation bar is hidden, and a swipe
 * shows it only briefly.
 */
package com.wk.guessmusic.mi;

import android.app.Activity;
import android.view.View;

public class AppUtils {

	// 隐藏底部导航栏（沉浸式）
	public static void hideBottomUIMenu(Activity activity)
	{
		View decorView = activity.getWindow().getDecorView();
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
