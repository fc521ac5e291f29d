/* Stand-in for the game's native engine (libgame.so): writes each callback it gets to the log "game". */
package com.zalneren.zombiewalk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these bodies in place of the ZombieWalkActivity methods that have the same
 * signatures.
 */
@Implements(ZombieWalkActivity.class)
public class ShadowZombieWalkActivity extends ShadowZombieCommonActivity {

	@Implementation
	protected static void OnStickKeyChange(int nPressed, int nKey) {
		call("OnStickKeyChange", nPressed, nKey);
	}

	@Implementation
	protected static void InputOver(int nType, String str) {
		call("InputOver", nType, str);
	}

	@Implementation
	protected static void LoginAuth(int nResult, String sUrl, String sSid, String sPlatform) {
		call("LoginAuth", nResult, sUrl, sSid, sPlatform);
	}

	@Implementation
	protected static void LogoutAuth(int nCode) {
		call("LogoutAuth", nCode);
	}

	@Implementation
	protected static void ReturnGame() {
		call("ReturnGame");
	}

	@Implementation
	protected static void SdkExitGame() {
		call("SdkExitGame");
	}
}
