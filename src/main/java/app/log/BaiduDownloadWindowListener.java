/*
 * Implements the Baidu express interstitial's download-window listener by logging each callback's
 * name at debug level under the tag BaiduInteractionAdGenerator. It keeps no state and changes
 * nothing, so the interstitial's own flow does not depend on these callbacks.
 */
package app.log;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import app.log2.AppLogger;

/**
 * Logs the Baidu interstitial's download-window callbacks (moved out of app.log.AppUtils, with which it had been merged).
 */
public final class BaiduDownloadWindowListener implements ExpressInterstitialAd.InterAdDownloadWindowListener {

	/**
	 * The download window's close and show are only logged here; nothing else reacts to them.
	 */
	@Override
	public void adDownloadWindowClose() {
		AppLogger.debugWithTag("BaiduInteractionAdGenerator", "adDownloadWindowClose");
	}

	@Override
	public void adDownloadWindowShow() {
		AppLogger.debugWithTag("BaiduInteractionAdGenerator", "adDownloadWindowShow");
	}


	@Override
	public void onADPermissionClose() {
		AppLogger.debugWithTag("BaiduInteractionAdGenerator", "onADPermissionClose");
	}

	@Override
	public void onADPermissionShow() {
		AppLogger.debugWithTag("BaiduInteractionAdGenerator", "onADPermissionShow");
	}

	@Override
	public void onADPrivacyClick() {
		AppLogger.debugWithTag("BaiduInteractionAdGenerator", "onADPrivacyClick");
	}

	@Override
	public void onADPrivacyClose() {
		AppLogger.debugWithTag("BaiduInteractionAdGenerator", "onADPrivacyClose");
	}
}
