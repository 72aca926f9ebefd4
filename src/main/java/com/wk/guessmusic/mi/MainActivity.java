/*
 * Entry screen. onClickXuanGeName is a click handler; clicking btn_xuan_ge_name, as the tests do,
 * reaches it, and it starts XuanGeNameGameActivity with an explicit intent.
 */
package com.wk.guessmusic.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wk.guessmusic.mi.XuanGeName.XuanGeNameGameActivity;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	// 进入选歌名游戏
	public void onClickXuanGeName(View v) {
		Intent intent = new Intent();
		intent.setClass(this, XuanGeNameGameActivity.class);
		startActivity(intent);
	}
}
