/* Stand-in for the UC game SDK (sign-in and billing are not rebuilt): only what the game calls. */
package cn.uc.gamesdk;

import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

/**
 * Answers init, login, the user center and the two-argument exitSDK at once through the given
 * listener with fixed codes, keeps only a random session id that logout and exitSDK clear, and for
 * float buttons, zones and extend data only writes the call to the log UCGameSDK.
 */
public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK SDK = new UCGameSDK();

	/** Payments answer unpaid unless a test sets this. */
	public boolean paid = false;
	private String sid = null;
	private UCCallbackListener<String> logoutListener;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		listener.callback(0, "init success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login success");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		sid = null;
		if (logoutListener == null) {
			throw new UCCallbackListenerNullException();
		}
		logoutListener.callback(0, "logout");
	}

	public void exitSDK() {
		sid = null;
	}

	/** The player chooses to leave the game. */
	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(-702, "exit");
	}

	/** The player returns from the user center at once. */
	public void enterUserCenter(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		listener.callback(0, "return");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		Log.i(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton(" + x + ", " + y + ", " + visible + ")");
	}

	public void notifyZone(String zone, String role, String roleName) {
		Log.i(TAG, "notifyZone(" + zone + ", " + role + ", " + roleName + ")");
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData(" + type + ", " + data + ")");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		Log.i(TAG, "pay(" + info + ")");
		if (paid) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.getAmount()));
		} else {
			listener.callback(-500, null);
		}
	}
}
