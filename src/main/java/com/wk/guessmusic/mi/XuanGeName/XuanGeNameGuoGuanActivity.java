/*
 * The pass screen expects three extras: currentGuan (zero-based level), currentCoin and
 * currentAnswer. It adds the reward to the coins, saves the coins and the next level index, and
 * shows the passed level, the answer and the new total.
 */
package com.wk.guessmusic.mi.XuanGeName;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wk.guessmusic.mi.AppUtils;
import com.wk.guessmusic.mi.DataTools;
import com.wk.guessmusic.mi.R;

// 过关界面：显示过的关卡、答案和金币，保存下一关和过关奖励
public class XuanGeNameGuoGuanActivity extends Activity {

	// 每过一关，奖励3金币
	private static final int PassCoinReward = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guo_guan);
		AppUtils.hideBottomUIMenu(this);

		Bundle b = getIntent().getExtras();
		int currentGuan = b.getInt("currentGuan");
		// Example: 10 coins passed in gives 13 coins, and 13 is both saved and shown.
		int currentCoin = b.getInt("currentCoin") + PassCoinReward;
		// 还有下一关时才保存，最后一关之后不再往后保存
		if (currentGuan + 1 < XuanGeNameGameData.TiMuStrArry.length)
			XuanGeNameGameData.saveXuanGeNameGuan(this, currentGuan + 1);
		// With N levels, passing index N-1 saves no level, so the game reloads the last level
		// again; the coin reward is still saved.
		DataTools.saveCoinData(this, currentCoin);

		((TextView)findViewById(R.id.tv_guan)).setText("第 " + (currentGuan+1) + " 关");
		((TextView)findViewById(R.id.tv_answer)).setText(b.getString("currentAnswer"));
		((TextView)findViewById(R.id.tv_coin)).setText("金币：" + currentCoin);
	}

	// 下一关：回到游戏界面，游戏从保存的数据重新加载
	public void onClickNext(View v) {
		finish();
	}
}
