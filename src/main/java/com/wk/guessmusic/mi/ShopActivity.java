/*
 * Shows the saved coin count from DataTools. The count is read once in onCreate, so it does not
 * refresh while this screen stays open.
 */
package com.wk.guessmusic.mi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

// 商店：显示保存的金币数
public class ShopActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		((TextView)findViewById(R.id.tv_coin)).setText("金币：" + DataTools.loadCoinData(this));
	}
}
