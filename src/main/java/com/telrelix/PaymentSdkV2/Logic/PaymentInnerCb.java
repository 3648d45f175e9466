package com.telrelix.PaymentSdkV2.Logic;

import java.util.ArrayList;

/**
 * The game's result callback. result is 1 paid, 2 failed, 4 cancelled; param holds the charge
 * index, the price (on success), an empty entry and the billing SDK's exit code.
 */
public interface PaymentInnerCb {
	void InnerResult(int result, ArrayList<String> param);
}
