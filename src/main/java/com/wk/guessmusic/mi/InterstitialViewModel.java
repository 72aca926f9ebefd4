/*
 * Loads an interstitial ad and hands the result to observers: a loaded ad goes into the getAd
 * LiveData, and a load error goes into getAdError. setActivity must be called before requestAd,
 * because the config takes the activity at request time. The loader itself is built with the
 * Application context.
 */
package com.wk.guessmusic.mi;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

// 插屏广告：加载后通过LiveData交给界面
public class InterstitialViewModel extends AndroidViewModel {

	private static final String AD_TAG_ID = "YOUR_INTERSTITIAL_AD_TAG_ID";//插屏

	private MutableLiveData<MMInterstitialAd> mAd = new MutableLiveData<MMInterstitialAd>();
	private MutableLiveData<MMAdError> mAdError = new MutableLiveData<MMAdError>();
	/**
	 * Null until setActivity is called; requestAd passes whatever value it holds at that moment.
	 */
	private Activity mActivity;

	public InterstitialViewModel(@NonNull Application application) {
		super(application);
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	public void requestAd(boolean supportDeeplink) {
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = supportDeeplink;
		//插屏所在的Activity
		adConfig.setInsertActivity(mActivity);
		new MMAdInterstitial(getApplication(), AD_TAG_ID).load(adConfig, new MMAdInterstitial.InterstitialAdListener() {
			@Override
			public void onInterstitialAdLoaded(MMInterstitialAd ad) {
				// setValue throws unless it is called on the main thread, so this relies on the
				// listener being called there.
				mAd.setValue(ad);
			}

			@Override
			public void onInterstitialAdLoadError(MMAdError error) {
				mAdError.setValue(error);
			}
		});
	}

	/**
	 * Returned as read-only LiveData, so observers can watch the ad but cannot set it.
	 */
	public LiveData<MMInterstitialAd> getAd() {
		return mAd;
	}

	public LiveData<MMAdError> getAdError() {
		return mAdError;
	}
}
