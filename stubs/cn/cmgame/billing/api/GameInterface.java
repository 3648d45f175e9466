// Stand-in for China Mobile's game billing SDK, which no registry serves: it bills nothing and
// answers at once, unpaid unless a test sets billingResult.
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameInterface {
	// set by tests only
	public static int billingResult = 2;
	public static boolean activated = false;
	public static boolean music = true;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public static void initializeApp(Activity activity, String gameId, String cpId, String channelId,
			String arg4, Object arg5) {
	}

	public static boolean getActivateFlag(String billingCode) {
		return activated;
	}

	public static void doBilling(Activity activity, int arg1, int arg2, String billingCode, String reserve,
			IPayCallback callback) {
		callback.onResult(billingResult, billingCode, null);
	}

	public static boolean isMusicEnabled() {
		return music;
	}
}
