/* Stand-in for the game-controller (pad) service, a device: only what the game calls. */
package com.ngds.pad;

public interface ControllerListener {
	void onStateEvent(PadStateEvent padStateEvent);

	void onKeyDown(int keyCode, PadKeyEvent padKeyEvent);

	void onKeyUp(int keyCode, PadKeyEvent padKeyEvent);

	void onKeyPressure(int keyCode, float pressure, PadKeyEvent padKeyEvent);

	void onLeftStick(float x, float y, PadMotionEvent padMotionEvent);

	void onRightStick(float x, float y, PadMotionEvent padMotionEvent);
}
