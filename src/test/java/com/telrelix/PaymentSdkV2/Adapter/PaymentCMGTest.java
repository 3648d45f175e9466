/*
 * Drives PaymentCMG through carrier billing, the Xiaomi detour for prices of 15 and up, the music
 * flag, initPay's argument checks, and the failed and cancelled outcomes. Each expected param list
 * is charge index, price, "", and the Xiaomi exit code, which stays "" when carrier billing
 * answers.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.telrelix.PaymentSdkV2.Logic.PaymentLogic;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaymentCMGTest extends AdapterTestBase {
	private static final String APP_CONTENT = "gameId,cpId,channelId";

	@Test
	public void purchaseIsReportedPaid() {
		GameInterface.billingResult = 1;
		// The last reserve, "10", is the price that comes back as the second entry.
		init(new PaymentCMG(), APP_CONTENT).Pay("1", "false,30000001", "3", "prod", "10");
		assertResult(1, "3", "10", "", "");

		PaymentJoy.setgameid("7");
		SdkAPI.uid = "42";
		// The expected reserve pads game id "7" to four digits, giving "0007", then uid "42" to
		// twelve, giving "000000000042".
		assertEquals("0007000000000042", PaymentCMG.getreserve());
	}

	@Test
	public void fifteenGoesToXiaomiOnlyWhenMishowIsOne() {
		GameInterface.billingResult = 1;
		MiCommplatform.payCode = 0;
		PaymentCMG pay = init(new PaymentCMG(), APP_CONTENT);
		pay.Pay("1", "false,30000001", "3", "prod", "15");
		// With mishow "0", even 15 stays with carrier billing, so the exit code is "".
		assertResult(1, "3", "15", "", "");

		PaymentLogic.mishow = "1";
		pay.Pay("1", "false,30000001", "3", "prod", "15");
		// With mishow "1", 15 goes to Xiaomi and its payCode 0 appears as the exit code. 14 is
		// below the threshold and stays with the carrier.
		assertResult(1, "3", "15", "", "0");
		pay.Pay("1", "false,30000001", "3", "prod", "14");
		assertResult(1, "3", "14", "", "");
	}

	@Test
	public void musicFollowsGameInterface() {
		assertTrue(PaymentCMG.isMusic());
		GameInterface.music = false;
		assertFalse(PaymentCMG.isMusic());
	}

	@Test
	public void initPayRefusesMissingArgumentsAndBadAppContent() {
		PaymentCMG pay = new PaymentCMG();
		assertFalse(pay.initPay(activity, "1", null, this));
		// appContent needs three comma-separated fields; a null value or one with only two is
		// refused.
		assertFalse(pay.initPay(activity, "1", "gameId,cpId", this));
	}

	@Test
	public void nullChannelIndexFailsWithToast() {
		init(new PaymentCMG(), APP_CONTENT).Pay("1", "false,30000001", null, "prod", "10");
		// The null index comes back as a null first entry, and no price is reported.
		assertResult(2, null, "", "", "");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void activatedCodeIsPaidWithoutBilling() {
		GameInterface.activated = true;
		init(new PaymentCMG(), APP_CONTENT).Pay("1", "false,30000001", "3", "prod", "10");
		assertResult(1, "3", "10", "", "");
	}

	@Test
	public void unpaidBillingCodesFailOrCancel() {
		PaymentCMG pay = init(new PaymentCMG(), APP_CONTENT);
		pay.Pay("1", "true,30000001", "3", "prod", "10");
		// billingResult 2 maps to failed (2) and 3 to cancelled (4), and neither reports a price.
		assertResult(2, "3", "", "", "");
		GameInterface.billingResult = 3;
		pay.Pay("1", "true,30000001", "3", "prod", "10");
		assertResult(4, "3", "", "", "");
	}

	@Test
	public void xiaomiLoginFailureFailsAndPayCancelCancels() {
		PaymentLogic.mishow = "1";
		PaymentCMG pay = init(new PaymentCMG(), APP_CONTENT);
		MiCommplatform.loginCode = -102;
		pay.Pay("1", "false,30000001", "3", "prod", "20");
		// A Xiaomi login code of -102 fails the purchase before billing, so no exit code appears.
		// Once login succeeds, payCode -18004 cancels and its code is reported.
		assertResult(2, "3", "", "", "");
		MiCommplatform.loginCode = 0;
		MiCommplatform.payCode = -18004;
		pay.Pay("1", "false,30000001", "3", "prod", "20");
		assertResult(4, "3", "", "", "-18004");
	}
}
