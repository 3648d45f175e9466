/*
 * Checks PaymentUnicom for a paid code of 1, the Xiaomi detour for 15 under mishow "1", and
 * silence otherwise.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import static org.junit.Assert.assertTrue;

import com.telrelix.PaymentSdkV2.Logic.PaymentLogic;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;

public class PaymentUnicomTest extends AdapterTestBase {

	@Test
	public void purchaseIsReportedPaid() {
		Utils.code = 1;
		init(new PaymentUnicom(), "channelId").Pay("1", "001", "7", "prod", "10");
		assertResult(1, "7", "10", "", "");
	}

	@Test
	public void fifteenGoesToXiaomiWhenMishowIsOne() {
		PaymentLogic.mishow = "1";
		MiCommplatform.payCode = 0;
		init(new PaymentUnicom(), "channelId").Pay("1", "001", "7", "prod", "15");
		assertResult(1, "7", "15", "", "0");
	}

	@Test
	public void unpaidCodeReportsNothing() {
		init(new PaymentUnicom(), "channelId").Pay("1", "001", "7", "prod", "10");
		// With the reset code 0, no callback is made, so results stays empty.
		assertTrue(results.isEmpty());
	}
}
