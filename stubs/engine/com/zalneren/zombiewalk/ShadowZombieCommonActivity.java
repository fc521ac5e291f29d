/* Stand-in for the game's native engine (libgame.so): writes each callback it gets to the log "game". */
package com.zalneren.zombiewalk;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(ZombieCommonActivity.class)
public class ShadowZombieCommonActivity extends ShadowActivity {

	static void call(String sName, Object... args) {
		StringBuilder sb = new StringBuilder(sName).append('(');
		for (int i = 0; i < args.length; i++) {
			sb.append(i > 0 ? ", " : "").append(args[i]);
		}
		Log.i("game", sb.append(')').toString());
	}

	@Implementation
	protected static void PaymentSucceeded(String sOrderId, float fAmount) {
		call("PaymentSucceeded", sOrderId, fAmount);
	}
}
