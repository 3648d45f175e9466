package com.telrelix.PaymentSdkV2.Logic;

public class PaymentLogic {
	// "1" sends carrier purchases of 15 and more to Xiaomi; the adapters parse it as an int
	public static String mishow = "0";
}
