// Stand-in for the game center's offline sign-in, which no registry serves: no user is signed
// in, so the uid is "" unless a test sets one.
package com.telrelix.gamecenter.sdk.offline.api;

public class SdkAPI {
	// set by tests only
	public static String uid = "";

	public static String getUid() {
		return uid;
	}
}
