/* Stand-in for the UC game SDK (sign-in and billing are not rebuilt): only what the game calls. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
