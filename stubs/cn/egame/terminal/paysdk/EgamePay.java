// Stand-in for China Telecom's Egame billing SDK, which no registry serves: it bills nothing and
// answers at once, failed unless a test sets answer.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	// "success" or "cancel", set by tests only
	public static String answer = "failed";

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> info, EgamePayListener listener) {
		if ("success".equals(answer)) {
			listener.paySuccess(info);
		} else if ("cancel".equals(answer)) {
			listener.payCancel(info);
		} else {
			listener.payFailed(info, -1);
		}
	}
}
