package com.telrelix.PaymentSdkV2.Adapter;

import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;

public class PaymentMITest extends AdapterTestBase {

	@Test
	public void purchaseIsReportedPaid() {
		MiCommplatform.payCode = 0;
		PaymentMI pay = new PaymentMI();
		assertTrue(pay.initPay(activity, "cpId", "channelId", this));
		pay.Pay("1", "kind", "9", "prod", "10");
		assertResult(1, "9", "10", "", "0");
	}
}
