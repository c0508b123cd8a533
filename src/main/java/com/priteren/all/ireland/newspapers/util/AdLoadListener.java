/*
 * When an ad finishes loading, makes the container last stored by AdManager visible; failures,
 * such as no container having been stored yet, are only logged.
 */
package com.priteren.all.ireland.newspapers.util;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener: Makes the advert container visible
 */

class AdLoadListener extends AdListener{
	
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		try {
			AdManager.adContainer.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
