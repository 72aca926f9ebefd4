/*
 * Robolectric tests that drive the guessing game as a player would. openGame follows
 * MainActivity's button into XuanGeNameGameActivity, and clicks on the choices, help, play and
 * coin views act on that live activity. openPass and nextLevel move to the pass screen and back
 * through the activity lifecycle. Robolectric gives each test a fresh application, so a test
 * starts at level one with StartCoin coins unless it saves other values first. Timers and ad loads
 * run only when the main looper is idled, and short real sleeps give the game's background thread
 * time to report.
 */
package com.wk.guessmusic.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wk.guessmusic.mi.XuanGeName.XuanGeNameGameActivity;
import com.wk.guessmusic.mi.XuanGeName.XuanGeNameGameData;
import com.wk.guessmusic.mi.XuanGeName.XuanGeNameGuoGuanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Indexes match MARKS: mark i is the icon beside button i.
	 */
	private static final int[] BUTTONS = {R.id.btn_xuan_1, R.id.btn_xuan_2, R.id.btn_xuan_3};
	private static final int[] MARKS = {R.id.iv_xuan_1, R.id.iv_xuan_2, R.id.iv_xuan_3};
	/**
	 * Expected pixel colours of the right and wrong mark images, compared against mark().
	 */
	private static final int RIGHT = Color.rgb(30, 170, 60);
	private static final int ERROR = Color.rgb(220, 30, 30);

	private final Context app = RuntimeEnvironment.getApplication();
	private ActivityController<XuanGeNameGameActivity> game;
	/**
	 * Cached once; the same instance survives the pause, stop, restart and resume in openPass and
	 * nextLevel, so g stays valid across levels.
	 */
	private XuanGeNameGameActivity g;

	@Before
	public void setUp() {
		// Every data source reports a duration of 100000 ms and no preparation delay, so the
		// game's MediaPlayer prepares and plays under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100000, 0));
	}

	@After
	public void tearDown() {
		// game stays null in tests that only call static data methods.
		if (game != null)
			game.destroy();
	}

	// 从主界面的按钮进入游戏
	private void openGame() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_xuan_ge_name).performClick();
		// Robolectric records the intent instead of launching it, so the game is built from
		// MainActivity's own intent; setup() runs create, start and resume.
		game = Robolectric.buildActivity(XuanGeNameGameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		g = game.get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String answer(int guan) {
		// Level data is split on '-', and its first part is the correct title; guan is zero-based.
		return XuanGeNameGameData.TiMuStrArry[guan].split("-")[0];
	}

	/**
	 * Returns the first button index whose text equals the answer (right is true) or differs from
	 * it (right is false).
	 */
	private int choice(boolean right, int guan) {
		for (int i = 0; i < BUTTONS.length; i++)
			if (text(g, BUTTONS[i]).equals(answer(guan)) == right)
				return i;
		throw new AssertionError("no such choice");
	}

	/**
	 * A set, so three distinct labels give size 3 and a repeated title would make it smaller.
	 */
	private Set<String> choices() {
		Set<String> set = new HashSet<>();
		for (int id : BUTTONS)
			set.add(text(g, id));
		return set;
	}

	private int mark(int i) {
		ImageView mark = g.findViewById(MARKS[i]);
		assertEquals(View.VISIBLE, mark.getVisibility());
		// Samples the pixel at (24, 24) so that the colour, not a resource id, tells right from
		// wrong.
		return ((BitmapDrawable) mark.getDrawable()).getBitmap().getPixel(24, 24);
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// 等监视线程报告音乐状态，再看播放按钮的图标
	private void assertPlayIcon(int drawable) throws InterruptedException {
		Thread.sleep(300);
		// The paused main looper runs posted tasks only when idled, so idleFor(0) delivers what
		// the thread posted during the sleep.
		idleFor(0);
		// getCreatedFromResId identifies the background drawable by the resource it was inflated
		// from.
		assertEquals(drawable, shadowOf(g.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId());
	}

	private Dialog clickChoiceForDialog() {
		// Used only with 0 coins, where any choice, right or wrong, must open the 温馨提示 dialog
		// instead of being judged.
		g.findViewById(BUTTONS[0]).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText());
		return dialog;
	}

	// 500ms后打开过关界面，游戏界面退到后台
	private XuanGeNameGuoGuanActivity openPass() {
		// Moves the clock past the game's delay; the pass screen is started for a result, which is
		// why nextLevel later delivers one.
		idleFor(500);
		Intent intent = shadowOf(g).getNextStartedActivityForResult().intent;
		// Pause, save state, then stop: the same order Android uses when a new screen covers this
		// one.
		game.pause().saveInstanceState(new Bundle()).stop();
		return Robolectric.buildActivity(XuanGeNameGuoGuanActivity.class, intent).setup().get();
	}

	// 按“下一关”回到游戏，等广告定时器
	private void nextLevel(XuanGeNameGuoGuanActivity pass) throws InterruptedException {
		pass.findViewById(R.id.btn_next).performClick();
		// onClickNext only calls finish() without setting a result, so the game receives
		// RESULT_CANCELED.
		assertTrue(pass.isFinishing());
		game.restart();
		// The result is delivered after restart and before resume, as on a device, where
		// onActivityResult comes before onResume.
		shadowOf(g).receiveResult(pass.getIntent(), Activity.RESULT_CANCELED, null);
		game.resume();
		Thread.sleep(300);
		idleFor(0);
	}

	@Test
	public void startShowsFirstLevelWithMusicAndBanner() throws Exception {
		openGame();
		assertEquals("第 1 关", text(g, R.id.tv_guan));
		// The game screen shows the bare number, with no 金币 prefix as on the shop and pass
		// screens.
		assertEquals("" + DataTools.StartCoin, text(g, R.id.tv_coin));
		assertEquals(R.drawable.a_zjl, shadowOf(g.findViewById(R.id.iv_image).getBackground()).getCreatedFromResId());
		assertEquals(3, choices().size());
		assertTrue(choices().contains(answer(0)));
		assertEquals("song1.wav", DataTools.currentSongFileName);
		// 11 is the state StartApp prints as playing.
		assertEquals(11, g.getMusicState());
		assertPlayIcon(R.drawable.stop);
		ViewGroup banner = g.findViewById(R.id.bannerContainer);
		// The stub banner loader posts its result to the main looper; by the time setup() returns
		// it has run, leaving exactly one view.
		assertEquals(1, banner.getChildCount());
		assertEquals("广告", ((TextView) banner.getChildAt(0)).getText());
	}

	@Test
	public void rightChoicePassesToNextLevel() throws Exception {
		openGame();
		int right = choice(true, 0);
		g.findViewById(BUTTONS[right]).performClick();
		// The mark is checked right after the click, before the delayed pass screen opens.
		assertEquals(RIGHT, mark(right));
		XuanGeNameGuoGuanActivity pass = openPass();
		// Once the pass screen covers the game, the state is 12, the same value the play button
		// gives after pausing.
		assertEquals(12, g.getMusicState());
		assertEquals("第 1 关", text(pass, R.id.tv_guan));
		assertEquals(answer(0), text(pass, R.id.tv_answer));
		// 10 + 3 = 13: StartCoin plus the pass reward.
		assertEquals("金币：" + (DataTools.StartCoin + 3), text(pass, R.id.tv_coin));
		nextLevel(pass);
		assertEquals("第 2 关", text(g, R.id.tv_guan));
		assertEquals(R.drawable.a_xzq, shadowOf(g.findViewById(R.id.iv_image).getBackground()).getCreatedFromResId());
		assertTrue(choices().contains(answer(1)));
		assertEquals("song2.wav", DataTools.currentSongFileName);
		assertEquals(11, g.getMusicState());
	}

	@Test
	public void wrongChoiceCostsACoin() {
		openGame();
		int wrong = choice(false, 0);
		g.findViewById(BUTTONS[wrong]).performClick();
		assertEquals(ERROR, mark(wrong));
		// The penalty is saved to preferences at once, not only shown on screen: 10 - 1 = 9.
		assertEquals(DataTools.StartCoin - 1, DataTools.loadCoinData(app));
		assertEquals("" + (DataTools.StartCoin - 1), text(g, R.id.tv_coin));
		assertEquals("答错了，扣1金币", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongChoiceToastOnlyOnFirstTwoLevels() {
		// Index 2 is the third level; the coin is still taken, but no toast is shown.
		XuanGeNameGameData.saveXuanGeNameGuan(app, 2);
		openGame();
		g.findViewById(BUTTONS[choice(false, 2)]).performClick();
		assertEquals(DataTools.StartCoin - 1, DataTools.loadCoinData(app));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void noCoinsDialogGoesToShopOrCloses() {
		// With 0 coins a choice opens a dialog instead of being judged, and the count stays at 0.
		DataTools.saveCoinData(app, 0);
		openGame();
		Dialog dialog = clickChoiceForDialog();
		TextView go = dialog.findViewById(R.id.dialog_positive);
		assertEquals("现在就去", go.getText());
		go.performClick();
		assertFalse(dialog.isShowing());
		// getNextStartedActivity removes the intent it returns, so the later assertNull proves the
		// negative button starts nothing.
		assertEquals(ShopActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
		dialog = clickChoiceForDialog();
		dialog.findViewById(R.id.dialog_negative).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(g).getNextStartedActivity());
		assertEquals(0, DataTools.loadCoinData(app));
	}

	@Test
	public void helpNeedsFiveCoinsAndMarksTheAnswer() {
		// 4 coins is one below what help costs: help opens the dialog instead, and closing it
		// takes nothing.
		DataTools.saveCoinData(app, 4);
		openGame();
		g.findViewById(R.id.btn_help).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText());
		dialog.findViewById(R.id.dialog_negative).performClick();
		assertEquals(4, DataTools.loadCoinData(app));

		DataTools.saveCoinData(app, 10);
		g.findViewById(R.id.btn_help).performClick();
		// 10 - 5 = 5. Help also marks the right button and passes the level without any choice
		// being clicked, as openPass then shows.
		assertEquals(5, DataTools.loadCoinData(app));
		assertEquals("5", text(g, R.id.tv_coin));
		assertEquals(RIGHT, mark(choice(true, 0)));
		assertEquals(answer(0), text(openPass(), R.id.tv_answer));
	}

	@Test
	public void playButtonPausesAndRestartsMusic() throws Exception {
		openGame();
		View play = g.findViewById(R.id.btn_play);
		play.performClick();
		// The state changes at once on click, while the icon changes only after the monitor thread
		// reports.
		assertEquals(12, g.getMusicState());
		assertPlayIcon(R.drawable.play);
		play.performClick();
		assertEquals(11, g.getMusicState());
		assertPlayIcon(R.drawable.stop);
	}

	@Test
	public void coinTextAndFreeButtonOpenShop() {
		openGame();
		g.findViewById(R.id.tv_coin).performClick();
		Intent shop = shadowOf(g).getNextStartedActivity();
		assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
		// The shop reads the same preference, so it shows 金币：10.
		assertEquals("金币：" + DataTools.StartCoin, text(Robolectric.buildActivity(ShopActivity.class, shop).setup().get(), R.id.tv_coin));
		g.findViewById(R.id.gamebtn_jifen).performClick();
		assertEquals(ShopActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
		DataTools.saveCoinData(app, 30);
		// Pausing and resuming refreshes the coin text from preferences, as happens when returning
		// from the shop.
		game.pause().resume();
		assertEquals("30", text(g, R.id.tv_coin));
	}

	@Test
	public void backKeyReturnsToMain() {
		openGame();
		g.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent main = shadowOf(g).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The mask checks that CLEAR_TOP is set, whatever other flags the intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void progressSurvivesReopeningAndStopsAtLastLevel() throws Exception {
		openGame();
		g.findViewById(BUTTONS[choice(true, 0)]).performClick();
		nextLevel(openPass());
		// A full teardown, then a reopen that must find the saved index 1 (shown as 第 2 关) and 13
		// coins.
		game.pause().stop().destroy();
		openGame();
		assertEquals("第 2 关", text(g, R.id.tv_guan));
		assertEquals("" + (DataTools.StartCoin + 3), text(g, R.id.tv_coin));
		game.pause().stop().destroy();

		int last = XuanGeNameGameData.TiMuStrArry.length - 1;
		XuanGeNameGameData.saveXuanGeNameGuan(app, last);
		openGame();
		g.findViewById(BUTTONS[choice(true, last)]).performClick();
		nextLevel(openPass());
		// No index past the last one was saved, so the saved level stays at last and the game
		// shows the last level again.
		assertEquals(last, XuanGeNameGameData.loadXuanGeNameGuan(app));
		assertEquals("第 " + (last + 1) + " 关", text(g, R.id.tv_guan));
	}

	@Test
	public void interstitialOnOpeningTenthLevel() {
		// Saved index 9 is the tenth level; the interstitial's dialog must be showing as soon as
		// setup() returns.
		XuanGeNameGameData.saveXuanGeNameGuan(app, 9);
		openGame();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void interstitialOnlyWhenTenthLevelIsReached() throws Exception {
		XuanGeNameGameData.saveXuanGeNameGuan(app, 8);
		openGame();
		// Index 8 shows no interstitial, and getLatestDialog is null while no dialog has been
		// shown in this test.
		assertNull(ShadowDialog.getLatestDialog());
		g.findViewById(BUTTONS[choice(true, 8)]).performClick();
		nextLevel(openPass());
		assertEquals("第 10 关", text(g, R.id.tv_guan));
		// Reaching the tenth level through the pass screen shows the interstitial too, once
		// nextLevel's sleep lets the ad timer fire.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void firstFiveLevelsHaveOwnImagesThenShared() {
		Set<Integer> images = new HashSet<>();
		for (int guan = 0; guan < 5; guan++)
			images.add(XuanGeNameGameData.getImageId(guan));
		// The first five indexes each have their own image, and none of them is the shared one.
		assertEquals(5, images.size());
		assertFalse(images.contains(R.drawable.a_caige_common));
		assertEquals(R.drawable.a_caige_common, XuanGeNameGameData.getImageId(5));
		assertEquals(R.drawable.a_caige_common, XuanGeNameGameData.getImageId(10));
	}

	@Test
	public void everyLevelNamesAKnownTitleAndItsMusic() throws Exception {
		List<String> names = XuanGeNameGameData.getGeNameList();
		// getQuestionAnswer takes a 1-based level, unlike the 0-based TiMuStrArry index, so the
		// loop runs from 1 to length.
		for (int level = 1; level <= XuanGeNameGameData.TiMuStrArry.length; level++) {
			String[] token = XuanGeNameGameData.getQuestionAnswer(level).split("-");
			assertTrue(token[0], names.contains(token[0]));
			// openFd throws if the named asset is missing; close releases the file descriptor it
			// opened.
			app.getAssets().openFd(token[1]).close();
		}
	}
}
