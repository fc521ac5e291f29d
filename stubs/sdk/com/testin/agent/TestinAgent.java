/* Stand-in for Testin's agent: writes what it is given to the log. */
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public class TestinAgent {
	public static void init(Context context) {
		Log.i("TestinAgent", "init(" + context.getClass().getSimpleName() + ")");
	}

	public static void setUserInfo(String userInfo) {
		Log.i("TestinAgent", "setUserInfo(" + userInfo + ")");
	}
}
