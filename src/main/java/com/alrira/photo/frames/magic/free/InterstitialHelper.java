/*
 * Holds one app-wide AdMob interstitial in a static field so that any activity can load it, check
 * it and show it. Call loadInterstitial first; isInterstitialLoaded is false until an ad arrives,
 * and showInterstitial consumes the ad so a new load is needed afterwards.
 */
package com.alrira.photo.frames.magic.free;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialHelper {

	//-------------------- Admob -----------------------------
	private static InterstitialAd interstitialAd;
	
	public static void loadInterstitial(Context context) {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interestial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	public static boolean isInterstitialLoaded() {
		// A null reference, before any load or after a show, counts as not loaded.
		return (interstitialAd != null) ? interstitialAd.isLoaded() : false;
	}

	public static void showInterstitial() {
		if (interstitialAd != null) {
			interstitialAd.show();
			// Dropping the reference after showing keeps the same ad from being shown twice and
			// makes the loaded check false until the next load.
			interstitialAd = null;
		}
	}
}
