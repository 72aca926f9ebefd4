// Stand-in for the ad mediation SDK's interstitial loader, not the SDK: a load delivers one plain
// interstitial on the main thread.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdInterstitial {

	public interface InterstitialAdListener {
		void onInterstitialAdLoadError(MMAdError error);

		void onInterstitialAdLoaded(MMInterstitialAd ad);
	}

	public MMAdInterstitial(Context context, String tagId) {
	}

	public void load(final MMAdConfig config, final InterstitialAdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInterstitialAdLoaded(new MMInterstitialAd(config.insertActivity));
			}
		});
	}
}
