// Stand-in for the ad mediation SDK's banner loader, not the SDK: a load delivers one plain banner
// on the main thread.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {

	public interface BannerAdListener {
		void onBannerAdLoadError(MMAdError error);

		void onBannerAdLoaded(List<MMBannerAd> list);
	}

	public MMAdBanner(Context context, String tagId) {
	}

	public void onCreate() {
	}

	public void load(final MMAdConfig config, final BannerAdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
			}
		});
	}
}
