/* Stand-in for the game-controller (pad) service, a device: only what the game calls. */
package com.ngds.pad;

import android.content.Context;
import android.os.Handler;

public class PadServiceBinder {
	private static PadServiceBinder instance;

	private ControllerListener listener;
	private Handler handler;

	public static synchronized PadServiceBinder getInstance(Context context) {
		if (instance == null) {
			instance = new PadServiceBinder();
		}
		return instance;
	}

	public void setListener(ControllerListener listener, Handler handler) {
		this.listener = listener;
		this.handler = handler;
	}

	public void removeListener() {
		listener = null;
		handler = null;
	}

	/** The listener that the pad's events go to, or null. */
	public ControllerListener getListener() {
		return listener;
	}
}
