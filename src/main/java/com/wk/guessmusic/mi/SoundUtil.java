/*
 * Plays sounds from one SoundPool shared by all calls, created on first use. soundId is an ID from
 * the pool, not a resource ID, and loop 0 plays the sound once.
 */
package com.wk.guessmusic.mi;

import android.content.Context;
import android.media.SoundPool;

public class SoundUtil {

	private static SoundPool soundPool = null;

	// 播放音效：第一次使用时加载点击音效，它的音效ID为1
	public static void playSound(Context context, int soundId, int loop)
	{
		if (soundPool == null) {
			soundPool = new SoundPool.Builder().build();
			soundPool.load(context.getApplicationContext(), R.raw.click, 1);
		}
		soundPool.play(soundId, 1, 1, 1, loop, 1);
	}
}
