/*
 * The game's base activity: leaving the game, the award notify tokens kept per avatar, and the
 * native callback for a finished payment.
 */
package com.zalneren.zombiewalk;

import android.app.Activity;

public class ZombieCommonActivity extends Activity {

	// java回调android支付成功
	public static native void PaymentSucceeded(String sOrderId, float fAmount);

	// A nonzero nExit leaves the game.
	protected void logoutGame(int nExit) {
		if(nExit != 0) {
			finish();
		}
	}

	// Keeps the token for that avatar.
	protected void setAwardNotifyToken(String sAvatarName, String sToken) {
		getSharedPreferences("AwardNotifyToken", MODE_PRIVATE).edit().putString(sAvatarName, sToken).commit();
	}
}
