/*
 * Shared Robolectric base for the adapter tests. Before each test it builds a fresh Activity and
 * resets every static switch the billing classes read. The test object is itself the
 * PaymentInnerCb, so an adapter's results land in results and params as soon as it answers, and
 * assertResult checks and clears them.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.telrelix.PaymentSdkV2.Logic.PaymentLogic;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A game's Activity and its PaymentInnerCb, which records every result; the stand-ins answer
 * unpaid again before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTestBase implements PaymentInnerCb {
	protected Activity activity;
	/**
	 * results and params stay index-aligned, with one entry each per InnerResult call.
	 */
	protected final List<Integer> results = new ArrayList<Integer>();
	protected final List<List<String>> params = new ArrayList<List<String>>();

	/**
	 * Static fields outlive a single test in the same JVM, so each one is restored here or a value
	 * set by one test would leak into the next.
	 */
	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PaymentLogic.mishow = "0";
		PaymentJoy.setgameid("");
		SdkAPI.uid = "";
		GameInterface.billingResult = 2;
		GameInterface.activated = false;
		GameInterface.music = true;
		EgamePay.answer = "failed";
		Utils.code = 0;
		MiCommplatform.loginCode = 0;
		// Restores the declared initial payCode, which no test treats as paid; tests that need a
		// Xiaomi success set it to 0.
		MiCommplatform.payCode = -18003;
	}

	// The adapter after the game's initPay, with this test as its PaymentInnerCb
	protected <T extends PaymentPayImp> T init(T pay, String appContent) {
		// Fails the test at once if initPay refuses the arguments; cpId is always "1".
		assertTrue(pay.initPay(activity, "1", appContent, this));
		return pay;
	}

	@Override
	public void InnerResult(int result, ArrayList<String> param) {
		results.add(result);
		// Copies param, so a later change to the adapter's own list cannot alter what was
		// recorded.
		params.add(new ArrayList<String>(param));
	}

	// The one result reported since the last check
	protected void assertResult(int result, String... param) {
		// Arrays.asList(result) is a one-element list, so exactly one callback must have arrived;
		// two results or none fail here, and params.get(0) is then that callback's param list.
		assertEquals(Arrays.asList(result), results);
		assertEquals(Arrays.asList(param), params.get(0));
		// Clearing lets the next Pay in the same test be checked on its own.
		results.clear();
		params.clear();
	}
}
