/*
 * Lazily creates one shared instance, together with the shared HttpImageLoadDisplay, using
 * double-checked locking, and forwards image loader setup to that display. getImageLoadPlay is an
 * instance method, so callers need some instance to reach the singleton. setImageLoadPaly reads
 * imageLoadDisplay, which is null until getImageLoadPlay has run once.
 */
package com.example.eightinsurancenetwork.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class HttpImageLoadCar {

	private static HttpImageLoadDisplay imageLoadDisplay = null;
	private static volatile HttpImageLoadCar imageloaddisplayCar = null;

	public HttpImageLoadCar getImageLoadPlay() {
		if (imageloaddisplayCar == null) {
			synchronized (HttpImageLoadCar.class) {
				if (imageloaddisplayCar == null) {
					// The display is set before the instance is published.
					imageLoadDisplay = new HttpImageLoadDisplay();
					imageloaddisplayCar = new HttpImageLoadCar();
				}
			}
		}
		return imageloaddisplayCar;
	}

	public void setImageLoadPaly(Context mContext, String mcacheDir,
			int Loading, int OnFail, BitmapDisplayer Displayer) {
		if (Displayer != null) {
			// The loading image id is passed twice, so it also serves as the empty-URI
			// placeholder.
			imageLoadDisplay.iniImageLoad(mContext, mcacheDir,
					Loading, Loading, OnFail, Displayer);
		} else {
			// A null displayer is replaced by SimpleBitmapDisplayer.
			imageLoadDisplay.iniImageLoad(mContext,  mcacheDir,Loading, Loading, OnFail,
					new SimpleBitmapDisplayer());
		}
	}
}
