package com.wk.guessmusic.mi;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

/**
 * Data shared by the game screens; coins are kept in the same "GameData" file as the level.
 */
public class DataTools {

	// 没有存档的玩家的初始金币：够答题，也够用一次帮助
	public static final int StartCoin = 10;

	// 当前关卡音乐在assets中的文件名
	public static String currentSongFileName = null;

	// 选项按钮上的字体：没有指定字体文件，用系统默认字体
	public static Typeface g_ttf = Typeface.DEFAULT;

	public static int loadCoinData(Context context)
	{
		SharedPreferences mSP = context.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return mSP.getInt("Coin", StartCoin);
	}

	public static void saveCoinData(Context context, int coin)
	{
		SharedPreferences mSP = context.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		mSP.edit().putInt("Coin", coin).commit();
	}
}
