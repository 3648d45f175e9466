/*
 * Checks that PaymentMI reports a Xiaomi payCode of 0 as paid, passing the code through as the
 * exit code.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;

public class PaymentMITest extends AdapterTestBase {

	@Test
	public void purchaseIsReportedPaid() {
		MiCommplatform.payCode = 0;
		init(new PaymentMI(), "channelId").Pay("1", "kind", "9", "prod", "10");
		assertResult(1, "9", "10", "", "0");
	}
}
