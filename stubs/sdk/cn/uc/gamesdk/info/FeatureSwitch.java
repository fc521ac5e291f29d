/* Stand-in for the UC game SDK (sign-in and billing are not rebuilt): only what the game calls. */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	public FeatureSwitch(boolean first, boolean second) {
	}
}
