/*
 * Runs one level of a pick-the-song-title quiz: it plays a song from the app's assets, shows an
 * image, and offers three buttons holding the right title and two random decoys. Coins are charged
 * for wrong picks and for hints. initGameData loads the saved level and coins, splits the level's
 * entry into title and song file, builds the choices and starts the music. A right pick or a paid
 * hint waits 500 ms, stops the music and opens the level-passed screen, whose return runs
 * initGameData again and refreshes the ads.
 */
package com.wk.guessmusic.mi.XuanGeName;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.ViewModelProvider;

import com.wk.guessmusic.mi.AppUtils;
import com.wk.guessmusic.mi.CustomDialog;
import com.wk.guessmusic.mi.DataTools;
import com.wk.guessmusic.mi.InterstitialViewModel;
import com.wk.guessmusic.mi.MainActivity;
import com.wk.guessmusic.mi.R;
import com.wk.guessmusic.mi.ShopActivity;
import com.wk.guessmusic.mi.SoundUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks on the three choice buttons, and acts as its own LifecycleOwner by returning
 * mLifecycleRegistry, which ReportFragment feeds with lifecycle events once it is injected in
 * onCreate.
 */
public class XuanGeNameGameActivity extends Activity implements View.OnClickListener, LifecycleOwner{

	// 每次答错，损失1金币
	private static final int errorCoinCost = 1;
	// 每次个帮助，损失5金币
	private static final int HelpCoinCost = 5;

	/**
	 * Zero-based level index read from saved data; the screen shows it plus one, so index 0
	 * appears as level 1.
	 */
	private int currentGuan = 0;
	/**
	 * Local copy of the saved coin count, reloaded from DataTools before each check because the
	 * shop can change it while this screen is paused.
	 */
	private int currentCoin = 0;
	private TextView tvCoin = null;
	private TextView tvGuan = null;
	private ImageView ivImage = null;
	private Button btn_jifen = null;
	private ImageButton btn_play;
	private String currentAnswer = null;
	/**
	 * Volatile so the polling thread sees onDestroy clear it and leaves its loop.
	 */
	private volatile boolean musicStateThreadFlag = true;

	/**
	 * Decoded once in onCreate and reused for every right or wrong marker.
	 */
	private Bitmap gameRightBitmap;
	private Bitmap gameErrorBitmap;

	private Button  btnXuan1;
	private Button  btnXuan2;
	private Button  btnXuan3;
	/**
	 * The array starts with null slots because the fields are still null when it is built;
	 * getViewsIDAndSetListener fills each slot with the view whose id sits at the same index of
	 * xuanBtnsID.
	 */
	private Button[] xuanBtns ={btnXuan1,btnXuan2,btnXuan3};
	private int[] xuanBtnsID = {R.id.btn_xuan_1,R.id.btn_xuan_2,R.id.btn_xuan_3};

	/**
	 * Pool of song titles used as decoys; getChoiceList shuffles it and removes the current answer
	 * from it in place.
	 */
	private List<String> geNameList = new ArrayList<String>();
	/**
	 * The three titles shown on the buttons: the answer plus two decoys, in random order.
	 */
	private List<String> currentChoiceList = new ArrayList<String>();

	private ImageView   ivXuan1;
	private ImageView   ivXuan2;
	private ImageView   ivXuan3;
	/**
	 * Filled slot by slot from xuanIVID in getViewsIDAndSetListener; slot i is the marker beside
	 * button i.
	 */
	private ImageView[] xuanIVs ={ivXuan1,ivXuan2,ivXuan3};
	private int[] xuanIVID = {R.id.iv_xuan_1,R.id.iv_xuan_2,R.id.iv_xuan_3};

	/******************************* 定义播放音乐的播放器 ************************************************************/
	private MediaPlayer mediaPlayer;
	/**
	 * Carries the 500 ms marker-hide and screen-jump tasks; removeCallbacksAndMessages(null) on it
	 * drops every pending task of both kinds.
	 */
	Handler handler = new Handler();

	/**
	 * Created on the main thread, so messages sent by the polling thread are handled there; the
	 * codes come from getMusicState.
	 */
	final Handler musicStateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 11) // player on
			{
				btn_play.setBackgroundResource(R.drawable.stop);
			}else if(msg.what == 12) // player off
			{
				btn_play.setBackgroundResource(R.drawable.play);
			}
		}
	};

	/**
	 * Receives the single message from startAdTimer; for currentGuan 9, 19 and so on (shown as
	 * level 10, 20) it also requests an interstitial.
	 */
	final Handler adTimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) // on
			{
				initBanner();	//获取广告  MMAdBanner 对象
				if(currentGuan%10==9)
					loadInterstitial();		//获取插屏广告
			}
			super.handleMessage(msg);
		}
	};

	@SuppressLint("RestrictedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_xuan_ge_name);

		AppUtils.hideBottomUIMenu(this);

		/*------------- 从游戏数据类中导入歌名来源 ------------------------------- */
		geNameList = XuanGeNameGameData.getGeNameList();

		/*-------------- 导入 “答对了”和“答错了”的 图片 -------------------------*/
		gameRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a_game_right);
		gameErrorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a_game_error);
		// Views must be found before initGameData writes level data into them.
		getViewsIDAndSetListener();
		initGameData();			// 初始化游戏数据
		startMusicStateThread();		// 打开线程，监视按钮的状态
		initBanner();
		// Sends this activity's lifecycle events into mLifecycleRegistry, so the observers added
		// in loadInterstitial become active once it is started.
		ReportFragment.injectIfNeededIn(this);

		// Level index 9 and every tenth one after it also gets an interstitial on entry.
		if(currentGuan%10==9) {
			loadInterstitial();
		}
	}

	public void onClickXuan1(View v){
		Toast.makeText(this,"测试",Toast.LENGTH_LONG ).show();
	}


	/*--------------- 打开线程，监视按钮的状态 --------------------------*/
	private void  startMusicStateThread(){
		// Reports the player state every 100 ms through musicStateHandler so the play button icon is
		// changed on the main thread. The loop ends once onDestroy clears musicStateThreadFlag.
		new Thread() {
			@Override
			public void run() {
				while (musicStateThreadFlag) {
					Message msg = new Message();
					msg.what = getMusicState();
					XuanGeNameGameActivity.this.musicStateHandler.sendMessage(msg);

					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/*-------------------  初始化游戏数据 ---------------------------*/
	private void initGameData(){
		//1. 初始化游戏数据
		currentGuan = 0;
		// These reset values are overwritten at once by loadGameData. The steps below must keep
		// their order, since getCurrentAnswer sets the song file name that prepareMusic reads
		// last.
		currentCoin = 0;

		//2. 当前待选答案
		if(currentChoiceList!=null)
			currentChoiceList.clear();

		// 3. 隐藏显示答对答错的图片
		for(int i=0;i<xuanIVs.length;i++){
			// Clears any marker left over from the previous level.
			xuanIVs[i].setVisibility(View.INVISIBLE);
		}
		//4. 获取当前的游戏关卡数, 读取保存的金币数
		loadGameData();

		//5. 获取当前的游戏答案.
		getCurrentAnswer();

		//6. 显示当前待选内容
		showChoiceContent();

		//7. 显示当前游戏图片
		showCurrentImage();

		//8. 提前准备关卡音乐-->> 音乐只需要播放一次即可。
		prepareMusic(XuanGeNameGameActivity.this, DataTools.currentSongFileName);
	}


	/*-------------------- 得到 视图Views的ID， 设置监听 --------------------*/
	private void getViewsIDAndSetListener(){
		ivImage = findViewById(R.id.iv_image);
		tvGuan = findViewById(R.id.tv_guan);
		tvCoin = findViewById(R.id.tv_coin);
		btn_play = findViewById(R.id.btn_play);
		btn_jifen = findViewById(R.id.gamebtn_jifen);

		// 0. 得到待选按钮的视图ID，设置监听器
		btnXuan1 = findViewById(R.id.btn_xuan_1);
		btnXuan2 = findViewById(R.id.btn_xuan_2);
		btnXuan3 = findViewById(R.id.btn_xuan_3);
		// Indexes of xuanBtns and xuanBtnsID run in step, which onClick relies on to map a clicked
		// id back to its button.
		for(int i=0;i<xuanBtns.length;i++){
			xuanBtns[i] = findViewById(xuanBtnsID[i]);
			xuanBtns[i].setOnClickListener(this);
			// 在所有按钮上设置TTF字体
			xuanBtns[i].setTypeface(DataTools.g_ttf);
		}

		//1. 得到答案图片的视图ID，初始时隐藏答对答错图片
		for(int i=0;i<xuanIVs.length;i++){
			xuanIVs[i] = findViewById(xuanIVID[i]);
			xuanIVs[i].setVisibility(View.INVISIBLE);
		}
	}

	/* 1. 设置当前待选按钮的 答对答错的, 图片的可视化
	* 2. 0.5s后去除显示的图片，另外显示的图片在下一个去除的时候可以被覆盖
	* */
	private void setRightAndErrorImageView(final int index, boolean isRight){
		// 1. 预先隐藏，由于All都是一起显示的，而且只有一个显示，在此需要去隐藏所有按钮的可视化
		for(int i=0;i<xuanIVs.length;i++){
			// Hiding every marker first keeps at most one visible, even while an earlier hide task
			// is still pending.
			xuanIVs[i].setVisibility(View.INVISIBLE);
		}
		// 2. 提前显示一个下状态的图片
		if(isRight){
			xuanIVs[index].setImageBitmap(gameRightBitmap);
		}else{
			xuanIVs[index].setImageBitmap(gameErrorBitmap);
		}
		xuanIVs[index].setVisibility(View.VISIBLE);

		// 3. 0.5s后去除显示的图片，另外显示的图片在下一个去除的时候可以被覆盖
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				xuanIVs[index].setVisibility(View.INVISIBLE);
			}
		}, 500);
	}

	// ---------- 获取当前的游戏关卡数, 读取保存的金币数 ----------------------------------//
	private void loadGameData() {
		currentGuan = XuanGeNameGameData.loadXuanGeNameGuan(this);
		currentCoin = DataTools.loadCoinData(this);
		// Example: saved index 4 is shown as level 5.
		tvGuan.setText("第 " + (currentGuan+1)+" 关" );
		tvCoin.setText(""+currentCoin);
	}

	/*----------- 获取当前的游戏答案(包含答案、 音乐文件名)---------------------------------*/
	private void getCurrentAnswer(){
		// Reads the level again from storage so it matches what loadGameData read.
		currentGuan = XuanGeNameGameData.loadXuanGeNameGuan(this);
		// 1.1 得到当前的问题及答案
		String sFullAnswer=  XuanGeNameGameData.getQuestionAnswer(currentGuan+1);
		// 1.2 获取答案，得到当前音乐文件名
		String[] token = sFullAnswer.split("-");
		// The question number is the index plus one, and its entry has the form title-file: an
		// entry "A-b.mp3" gives answer "A" and song file "b.mp3". Only the first two pieces are
		// used, and the entry needs at least one '-' for token[1] to exist.
		currentAnswer = token[0];
		// Kept in shared DataTools state; initGameData passes it to prepareMusic.
		DataTools.currentSongFileName = token[1];
		// 2.1 得到当前待选答案的集合,包含正确答案(一个真实答案，2个迷惑答案)
		currentChoiceList = getChoiceList(currentAnswer);
	}

	// 2.1 获得待选答案的集合，随机挑选两个。
	private List<String> getChoiceList(String answer){
		List<String> currentList = new ArrayList<String>();
		currentList.add(answer);
		// Shuffling the pool first makes its first two entries a random pair of decoys.
		Collections.shuffle(geNameList);

		// 从歌名来源中删除答案
		Iterator<String> it = geNameList.iterator();
		// Removes every copy of the answer so no decoy repeats it; the pool must keep at least two
		// other titles or get(1) below throws.
		while(it.hasNext()){
			if(it.next().equals(answer)){
				it.remove();
			}
		}
		currentList.add(geNameList.get(0));
		currentList.add(geNameList.get(1));

		// Shuffles again so the answer does not always land on the first button.
		Collections.shuffle(currentList);
		return currentList;
	}

	// 显示当前待选内容
	private void showChoiceContent(){
		// Relies on currentChoiceList holding exactly three titles, as getChoiceList builds it.
		btnXuan1.setText(currentChoiceList.get(0));
		btnXuan2.setText(currentChoiceList.get(1));
		btnXuan3.setText(currentChoiceList.get(2));
	}

	/*-----------显示当前游戏图片， 根据关卡数-------------------*/
	private void showCurrentImage() {
		currentGuan = XuanGeNameGameData.loadXuanGeNameGuan(this);
		// The image is picked by the zero-based index, while the question uses the index plus one.
		ivImage.setBackgroundResource(XuanGeNameGameData.getImageId(this.currentGuan));
	}

	//------------  获得音乐播放状态 ------------//
	public synchronized int getMusicState()
	{
		// 11 means playing and 12 means stopped, as musicStateHandler expects; synchronized with
		// onDestroy so the player is not read while it is being released.
		if(mediaPlayer !=null && mediaPlayer.isPlaying())
			return 11;
		return 12;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts the main screen with CLEAR_TOP, then still passes the key to super so the default
		// back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	/*-----------------  按钮点击监听 -------------------------------*/
	public void onClick(View v) {
		int id = v.getId();
		SoundUtil.playSound(this, 1, 0);
		// 1. 检索当前 待选答案 的按钮
		for(int i=0;i<xuanBtnsID.length;i++){
			// Maps the clicked id to its index i, which also selects the matching button and
			// marker.
			if(id==xuanBtnsID[i]){
				// 2.1 检查金币数，只有大于0才开始进行比对
				currentCoin = DataTools.loadCoinData(XuanGeNameGameActivity.this);
				// A guess needs at least one coin; with zero or fewer coins the shop dialog opens
				// instead.
				if(currentCoin>0){
					// 2.2 这个按钮的内容 是否 == 当前答案
					if(xuanBtns[i].getText().toString().trim().equals(currentAnswer)){
						// Cancels pending hide tasks so a stale one cannot hide this right marker
						// early.
						handler.removeCallbacksAndMessages(null);
						setRightAndErrorImageView(i, true);
						// Runs 500 ms later, once the marker has been seen; request code 3 sends
						// the return through onActivityResult.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// 先停止音乐
								stopMusic();
								Intent intent = new Intent();
								Bundle b = new Bundle();
								b.putInt("currentGuan", currentGuan);
								b.putInt("currentCoin", currentCoin);
								b.putString("currentAnswer", currentAnswer);
								intent.putExtras(b);
								intent.setClass(XuanGeNameGameActivity.this, XuanGeNameGuoGuanActivity.class);
								// 跳转到答案界面
								startActivityForResult(intent, 3);
							}
						}, 500);
					}else{
						setRightAndErrorImageView(i, false);
						// 答错了，没收一个金币
						currentCoin = DataTools.loadCoinData(this);
						currentCoin = currentCoin - errorCoinCost;
						DataTools.saveCoinData(this, currentCoin);
						tvCoin.setText(""+currentCoin);

						// 显示一个Toast
						if(currentGuan<2){
							Toast.makeText(this, "答错了，扣1金币", Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					//, 弹出一个金币不足的对话框
					CustomDialog.Builder builder = new CustomDialog.Builder(this);
					builder.setMessage("金币不足5啦！前去获取金币");
					builder.setTitle("温馨提示");
					builder.setPositiveButton("现在就去", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							//jump the activity
							Intent intent = new Intent();
							intent.setClass(XuanGeNameGameActivity.this,ShopActivity.class);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					builder.setNegativeButton("稍后再去", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					builder.create().show();
				}
				// Stops the search at the matching button.
				break;
			}// end if
		}
	}

	public void onClickSetRingTone(View v){
	}

	//-------- 商店打开 --------------------------//
	public void onClickCoin(View v) {
		Intent intent = new Intent();
		intent.setClass(this, ShopActivity.class);
		startActivity(intent);
	}

	public void onClickFree(View v) {
		Intent intent = new Intent();
		intent.setClass(this, ShopActivity.class);
		startActivity(intent);
	}

	/*-------------------- 帮助提示  ------------------*/
	public void onClickHelp(View v) {
		currentCoin = DataTools.loadCoinData(XuanGeNameGameActivity.this);
		// A hint costs 5 coins: 7 coins leave 2, while 4 coins only bring up the shop dialog.
		if(currentCoin >= HelpCoinCost){
			// 1. 扣除5个金币帮助费
			currentCoin = currentCoin - HelpCoinCost;
			DataTools.saveCoinData(XuanGeNameGameActivity.this, currentCoin);
			tvCoin.setText(""+currentCoin);
			// 2. 查询当前答案所在按钮，利用setRightAndErrorImageView显示图片
			int index = 0;
			for(int i=0;i<xuanBtns.length;i++){
				// 这个按钮的内容 是否 == 当前答案
				if(xuanBtns[i].getText().toString().trim().equals(currentAnswer)){
					index = i;
					break;
				}
			}

			// 3. 显示提示图片
			handler.removeCallbacksAndMessages(null);
			setRightAndErrorImageView(index, true);

			// 4. 500ms后跳转到答案界面
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// 先停止音乐
					stopMusic();
					Intent intent = new Intent();
					Bundle b = new Bundle();
					b.putInt("currentGuan", currentGuan);
					b.putInt("currentCoin", currentCoin);
					b.putString("currentAnswer", currentAnswer);
					intent.putExtras(b);
					intent.setClass(XuanGeNameGameActivity.this, XuanGeNameGuoGuanActivity.class);
					// 跳转到答案界面
					startActivityForResult(intent, 3);
				}
			}, 500);
		}// end 判断金币是否充足
		else{
			//, 弹出一个金币不足的对话框
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setMessage("金币不足5啦！前去获取金币");
			builder.setTitle("温馨提示");
			builder.setPositiveButton("现在就去", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					//jump the activity
					Intent intent = new Intent();
					intent.setClass(XuanGeNameGameActivity.this,ShopActivity.class);
					startActivity(intent);
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("稍后再去", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			builder.create().show();
		}
	}// end help

	/*-------------------- 播放/暂停 音乐 ------------------*/
	public void onClickPlay(View v) {
		// Toggles between pause and resume; pause keeps the position, so start continues from
		// where it stopped.
		if(mediaPlayer.isPlaying()){
			if(mediaPlayer!=null)
				mediaPlayer.pause();
		}else{
			if(mediaPlayer!=null)
				mediaPlayer.start();
		}
	}


	/**************************  音频部分  *********************************************/
	/**------------ 准备音频 ---------------**/
	private void prepareMusic(Context context,String musicPath) {
		// One player is reused across levels; stop and reset return it to the idle state so a new
		// data source can be set.
		if(mediaPlayer == null)
			mediaPlayer = new MediaPlayer();
		mediaPlayer.stop();
		mediaPlayer.reset();
		//得到AssetManager
		AssetManager am =context.getAssets();
		AssetFileDescriptor afd;
		try {
			// Asset files sit inside the package, so the player needs the descriptor together with
			// the asset's offset and length, not the descriptor alone.
			afd = am.openFd(musicPath);
			// 设置音频数据源
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// The descriptor may be closed once setDataSource has returned.
			afd.close();
			// prepare blocks until the file is ready, so start can follow directly and the song
			// plays as soon as the level loads.
			mediaPlayer.prepare();
			// volumeControl是设置物理音量键盘的
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer.start();
		} catch (IOException e) {
			// On failure the player is left reset, so getMusicState reports stopped.
			e.printStackTrace();
		}
	}

	/*-------------------- 结束音频的播放 -----------*/
	private void stopMusic(){
		// The player is kept; prepareMusic resets it for the next song.
		if(mediaPlayer!=null){
			mediaPlayer.stop();
		}
	}

	/* --------------- 结束时，回收资源 ---------------*/
	@Override
	protected synchronized void onDestroy() {
		stopMusic();	// 结束音频播放
		// The polling thread exits within about one 100 ms sleep after this.
		musicStateThreadFlag = false;	// 结束线程
		if ( mediaPlayer != null ) {
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
				// With the player nulled, getMusicState reports stopped and later null checks skip
				// it.
				mediaPlayer = null;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Coins are reloaded because the shop or ads may have changed them while this screen was
		// paused.
		currentCoin = DataTools.loadCoinData(XuanGeNameGameActivity.this);
		tvCoin.setText(""+currentCoin);
		super.onResume();

		AppUtils.hideBottomUIMenu(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 刷新各种数据
		initGameData();

		// Ads are refreshed only after a screen returns a result, not on every resume.
		startAdTimer();

		AppUtils.hideBottomUIMenu(this);
	}

	private void startAdTimer(){
		// The task runs on the Timer's daemon thread, so it hands off to adTimerHandler to touch views
		// on the main thread.
		final Timer timer = new Timer(true);
		TimerTask task = new TimerTask(){
			public void run() {
				Message message = new Message();
				message.what = 1;
				adTimerHandler.sendMessage(message);
				timer.cancel();
			}
		};
		timer.schedule(task, 100);
	}


	public void onClickAnswerAd(View v) {

	}

	/*****************************  小米广告  **************************/
	private MMAdBanner mAdBanner;
	private MMBannerAd mBannerAd;
	private ViewGroup mContainer;

	private static final String AD_TAG_ID = "YOUR_BANNER_AD_TAG_ID";//Banner

	/**
	 * Called on creation and after each returned result, so every call builds a new banner object
	 * for the same container.
	 */
	private void initBanner() {
		mContainer = findViewById(R.id.bannerContainer);
		mAdBanner = new MMAdBanner(this,AD_TAG_ID);
		mAdBanner.onCreate();
		loadAd();
	}

	private void loadAd() {
		// 请求广告
		MMAdConfig adInfo = new MMAdConfig();
		// 如果deeplink需要跳转其他app，是否允许发起跳转动作
		adInfo.supportDeeplink = true;
		//返回的图像宽度
		adInfo.imageWidth = 640;
		//返回的图像高度
		adInfo.imageHeight = 320;
		// 返回的广告的View的宽度
		adInfo.viewWidth = 600;
		// 返回的广告的View的高度
		adInfo.viewHeight = 90;
		//banner容器
		adInfo.setBannerContainer(mContainer);
		//banner所在的Activity
		adInfo.setBannerActivity(this);
		// Only the first loaded banner is kept and shown; load errors are ignored and leave the
		// container as it was.
		mAdBanner.load(adInfo, new MMAdBanner.BannerAdListener() {

			@Override
			public void onBannerAdLoadError(MMAdError mmAdError) {
			}

			@Override
			public void onBannerAdLoaded(List<MMBannerAd> list) {
				if (list == null) return;
				if (list.size() > 0) {
					mBannerAd = list.get(0);
					showAd();
				}
			}
		});

	}

	private void showAd() {
		// Clicks and dismissals hide the system bars again, since an ad can bring them back.
		mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
			@Override
			public void onAdClicked() {
				AppUtils.hideBottomUIMenu(XuanGeNameGameActivity.this);
			}
			@Override
			public void onAdDismissed() {
				AppUtils.hideBottomUIMenu(XuanGeNameGameActivity.this);
			}

			@Override
			public void onAdRenderFail(int errorCode, String errorContent) {
			}

			@Override
			public void onAdShow() {
			}
		});
	}

	private InterstitialViewModel mViewModelInterstitialView;
	private MMInterstitialAd mAdInterstitialAd = null;

	private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

	private void loadInterstitial(){
		// The factory builds a new view model on each call instead of reusing one stored for the
		// activity.
		mViewModelInterstitialView = new ViewModelProvider.AndroidViewModelFactory(getApplication())
				.create(InterstitialViewModel.class);
		mViewModelInterstitialView.setActivity(this);
		mViewModelInterstitialView.requestAd(false);
		// Observing with this activity as owner ties the observers to mLifecycleRegistry; a null
		// ad is ignored and a non-null one is shown at once.
		mViewModelInterstitialView.getAd().observe(this, new Observer<MMInterstitialAd>() {
			@Override
			public void onChanged(@Nullable MMInterstitialAd dataResource) {
				if(dataResource != null) {
					mAdInterstitialAd = dataResource;

					showInterstitial();					//获取到才显示，然后才有内容
				}
			}
		});
		// Errors are observed but not acted on.
		mViewModelInterstitialView.getAdError().observe(this, new Observer<MMAdError>() {
			@Override
			public void onChanged(@Nullable MMAdError mmAdError) {
			}
		});
	}

	private void showInterstitial() {
		// Each callback hides the system bars again.
		mAdInterstitialAd.show(new MMInterstitialAd.AdInsertActionListener() {
			/**
			 * 全屏插屏广告展示成功回调
			 */
			@Override
			public void onAdShow() {
				AppUtils.hideBottomUIMenu(XuanGeNameGameActivity.this);
			}
			/**
			 * 全屏插屏广告点击回调
			 */
			@Override
			public void onAdClicked() {
				AppUtils.hideBottomUIMenu(XuanGeNameGameActivity.this);
			}
			/**
			 * 全屏插屏广告播放完成回调
			 */
			@Override
			public void onAdDismissed() {
				AppUtils.hideBottomUIMenu(XuanGeNameGameActivity.this);
			}
			/**
			 * 全屏插屏广告播放失败回调
			 * @param errorCode 错误码
			 * @param errorContent 错误内容
			 */
			@Override
			public void onAdRenderFail(int errorCode, String errorContent) {
				AppUtils.hideBottomUIMenu(XuanGeNameGameActivity.this);
			}
		});
	}

	/**
	 * Returns the registry that ReportFragment feeds, so LiveData observers follow this activity's
	 * lifecycle.
	 */
	@NonNull
	@Override
	public Lifecycle getLifecycle() { return mLifecycleRegistry; }

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		// Moves the registry to CREATED before state is saved, so LiveData observers stop being
		// active from this point.
		mLifecycleRegistry.markState(Lifecycle.State.CREATED);
		super.onSaveInstanceState(outState);
	}

}
