package com.telrelix.PaymentSdkV2.Adapter;

import android.content.Context;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

/**
 * What every payment adapter offers the game: initPay once, then Pay for each purchase, with the
 * result sent to the PaymentInnerCb given to initPay.
 */
public abstract class PaymentPayImp {

	public abstract void Final();

	public abstract void doStart();

	public abstract void doStop();

	public abstract void doDestroy();

	public abstract boolean initPay(Context context, String cpId, String appContent, PaymentInnerCb cb);

	public abstract void Pay(String cashvalue, String gameInfo, String chargeIndex, String... reserves);
}
