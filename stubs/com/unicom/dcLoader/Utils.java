// Stand-in for China Unicom's billing SDK, which no registry serves: it bills nothing and answers
// at once with code, 0 (not paid) unless a test sets another.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	// set by tests only
	public static int code = 0;
	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String orderInfo, int code, int resultCode, String desc);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		listener.PayResult(payCode, code, 0, "stand-in");
	}
}
