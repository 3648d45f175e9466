/*
 * Checks PaymentCT31 against the Egame answers and the Xiaomi detour for 15 under mishow "1".
 */
package com.telrelix.PaymentSdkV2.Adapter;

import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.telrelix.PaymentSdkV2.Logic.PaymentLogic;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;

public class PaymentCT31Test extends AdapterTestBase {

	@Test
	public void purchaseIsReportedPaid() {
		EgamePay.answer = "success";
		init(new PaymentCT31(), "channelId").Pay("1", "alias,desc", "5", "prod", "10");
		assertResult(1, "5", "10", "", "");
	}

	@Test
	public void fifteenGoesToXiaomiWhenMishowIsOne() {
		PaymentLogic.mishow = "1";
		MiCommplatform.payCode = 0;
		init(new PaymentCT31(), "channelId").Pay("1", "alias,desc", "5", "prod", "15");
		assertResult(1, "5", "15", "", "0");
	}

	@Test
	public void nullIndexReportsNothingAndEgameFailsOrCancels() {
		PaymentCT31 pay = init(new PaymentCT31(), "channelId");
		pay.Pay("1", "alias,desc", null, "prod", "10");
		// A null charge index produces no callback at all.
		assertTrue(results.isEmpty());
		pay.Pay("1", "alias,desc", "5", "prod", "10");
		// The default "failed" answer reports 2, and "cancel" reports 4, both without a price.
		assertResult(2, "5", "", "", "");
		EgamePay.answer = "cancel";
		pay.Pay("1", "alias,desc", "5", "prod", "10");
		assertResult(4, "5", "", "", "");
	}
}
