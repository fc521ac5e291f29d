/* Stand-in for the UC game SDK (sign-in and billing are not rebuilt): only what the game calls. */
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
