package com.telrelix.PaymentSdkV2;

public class PaymentJoy {
	private static String gameid = "";

	// The game id that PaymentCMG puts in front of its billing reserve
	public static String getgameid() {
		return gameid;
	}

	public static void setgameid(String id) {
		gameid = id;
	}
}
