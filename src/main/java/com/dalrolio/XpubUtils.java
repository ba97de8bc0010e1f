/*
 * Looks up the device's id in Settings.Secure through the given context's content resolver.
 */
package com.dalrolio;

import android.content.Context;
import android.provider.Settings;

public class XpubUtils {
	/** The device's id: its ANDROID_ID. */
	public static String getDeiviceId (Context context) {
		return Settings.Secure.getString (context.getContentResolver (), Settings.Secure.ANDROID_ID) ;
	}
}
