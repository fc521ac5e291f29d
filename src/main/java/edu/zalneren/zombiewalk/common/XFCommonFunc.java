package edu.zalneren.zombiewalk.common;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.util.Log;

public class XFCommonFunc {

	/**
	 * Sends one GET to sUrl with sParames and platform=sPlatform in its query, on a thread of its
	 * own; the answer is not used.
	 */
	public static void notifyRunMe(final String sUrl, final String sParames, final String sPlatform) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String sQuery = (sParames.length() > 0 ? sParames + "&" : "") + "platform=" + URLEncoder.encode(sPlatform, "UTF-8");
					URL url = new URL(sUrl + (sUrl.indexOf('?') < 0 ? "?" : "&") + sQuery);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.getResponseCode();
					conn.disconnect();
				} catch (Exception e) {
					Log.w("XFCommonFunc", e.toString());
				}
			}
		}).start();
	}
}
