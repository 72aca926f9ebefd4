// Stand-in for the ad mediation SDK's request settings, not the SDK: only the fields and setters
// that the game and InterstitialViewModel use, so the game runs without the ad service.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
	public boolean supportDeeplink;
	public int imageWidth;
	public int imageHeight;
	public int viewWidth;
	public int viewHeight;
	public ViewGroup bannerContainer;
	public Activity bannerActivity;
	public Activity insertActivity;

	public void setBannerContainer(ViewGroup container) {
		bannerContainer = container;
	}

	public void setBannerActivity(Activity activity) {
		bannerActivity = activity;
	}

	public void setInsertActivity(Activity activity) {
		insertActivity = activity;
	}
}
