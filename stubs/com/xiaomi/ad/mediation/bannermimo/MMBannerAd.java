// Stand-in for the ad mediation SDK's banner, not the SDK: show puts a plain view with a word into
// the config's container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {

	public interface AdBannerActionListener {
		void onAdClicked();

		void onAdDismissed();

		void onAdRenderFail(int errorCode, String errorContent);

		void onAdShow();
	}

	private final MMAdConfig config;

	public MMBannerAd(MMAdConfig config) {
		this.config = config;
	}

	public void show(final AdBannerActionListener listener) {
		TextView view = new TextView(config.bannerActivity);
		view.setText("广告");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAdClicked();
			}
		});
		config.bannerContainer.removeAllViews();
		config.bannerContainer.addView(view);
		listener.onAdShow();
	}
}
