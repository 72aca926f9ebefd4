// Stand-in for the ad mediation SDK's interstitial, not the SDK: show opens a plain full-screen
// dialog over the activity with a close button.
package com.xiaomi.ad.mediation.interstitialad;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a fixed placeholder dialog and never reports clicks or render failures, unlike the SDK's
 * interstitial, which displays ad content it loaded.
 */
public class MMInterstitialAd {

	public interface AdInsertActionListener {
		void onAdShow();

		void onAdClicked();

		void onAdDismissed();

		void onAdRenderFail(int errorCode, String errorContent);
	}

	private final Activity activity;

	public MMInterstitialAd(Activity activity) {
		this.activity = activity;
	}

	public void show(final AdInsertActionListener listener) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(activity);
		text.setText("广告");
		layout.addView(text);
		Button close = new Button(activity);
		close.setText("关闭");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.onAdDismissed();
			}
		});
		layout.addView(close);
		dialog.setContentView(layout);
		dialog.show();
		listener.onAdShow();
	}
}
