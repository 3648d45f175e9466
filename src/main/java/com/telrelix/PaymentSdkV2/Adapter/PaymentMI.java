/*
 * Buys one product through MiCommplatform by first logging the user in and, only on a successful
 * login, starting an offline unified payment. Each login or payment outcome becomes a call on the
 * PaymentInnerCb stored by initPay, so initPay must run before Pay. Results are sent as a
 * four-string list: charge index, price (filled only on success), an empty slot, and the platform
 * code as text (empty for login outcomes).
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.ArrayList;
import java.util.UUID;

public class PaymentMI extends PaymentPayImp{
    private Context mContext = null;
    private String mChannelId = null;
    private String mCpId = null;
    private PaymentInnerCb mCb = null;
    private String TAG = "PaymentMI";
    /**
     * Rebuilt as a fresh list for every outcome, so an earlier result's entries are never carried
     * into a later report.
     */
    private ArrayList<String> cbParam = null;
    @Override
    public void Final() {

    }

    /**
     * reserves[0] must hold the product code and reserves[1] the price reported on success, and
     * chargePt is parsed as the purchase count, so a non-numeric value throws inside the login
     * callback; payKind is not read.
     */
    @Override
    public void Pay(final String chargePt, final String payKind, final String chargeIndex, final String... reserves) {
        
        MiCommplatform.getInstance().miLogin((Activity) mContext, new OnLoginProcessListener() {  
            public void finishLoginProcess(int code,MiAccountInfo info) {  
                switch (code) {  
                case 0:  
                	// 登陆成功
                	Log.i(TAG, "login suc");

                	MiBuyInfoOffline miBuyInfoOffline = new MiBuyInfoOffline();
                    // A random UUID gives every order its own CP order id, even when the same
                    // product is bought repeatedly.
                    miBuyInfoOffline.setCpOrderId(UUID.randomUUID().toString());

       
                        miBuyInfoOffline.setProductCode(reserves[0]);

                    miBuyInfoOffline.setCount(Integer.parseInt(chargePt));
                        
                    MiCommplatform.getInstance().miUniPayOffline((Activity) mContext, miBuyInfoOffline,
                                new OnPayProcessListener() {
									
									@Override
									public void finishPayProcess(int errcode) {
										// Code 0 reports result 1 with the price, -18004 reports
										// 4, and -18003 and every other code report 2 with an
										// empty price; for example, a cancel yields [chargeIndex,
										// "", "", "-18004"].
										switch (errcode) {
										case 0:
											// 支付成功
											cbParam = new ArrayList<String>();
											cbParam.add(chargeIndex);
											cbParam.add(reserves[1]);
											cbParam.add("");
											cbParam.add(""+errcode);
											mCb.InnerResult(1, cbParam);
											Log.i(TAG, "success");
											break;
										case -18003:
											// 支付失败
											cbParam = new ArrayList<String>();
											cbParam.add(chargeIndex);
											cbParam.add("");
											cbParam.add("");
											cbParam.add(""+errcode);
											mCb.InnerResult(2, cbParam);
											Log.i(TAG, "failed");
											break;
										case -18004:
											// 支付取消
											cbParam = new ArrayList<String>();
											cbParam.add(chargeIndex);
											cbParam.add("");
											cbParam.add("");
											cbParam.add(""+errcode);
											mCb.InnerResult(4, cbParam);
											Log.i(TAG, "cancel");
											break;
										default:
											cbParam = new ArrayList<String>();
											cbParam.add(chargeIndex);
											cbParam.add("");
											cbParam.add("");
											cbParam.add(""+errcode);
											mCb.InnerResult(2, cbParam);
											Log.i(TAG, "failed");
											break;
										}
									}
								});
                    break;  
                // Any login code other than 0 ends with result 2; the -102, -12 and -18006 cases
                // below build the same list and differ only in what they log.
                default: 
                	cbParam = new ArrayList<String>();
					cbParam.add(chargeIndex);
					cbParam.add("");
					cbParam.add("");
					cbParam.add("");
					mCb.InnerResult(2, cbParam);
                	//登陆失败
                	break; 
                case -102:
                	cbParam = new ArrayList<String>();
					cbParam.add(chargeIndex);
					cbParam.add("");
					cbParam.add("");
					cbParam.add("");
					mCb.InnerResult(2, cbParam);
                	//登陆失败
                	Log.i(TAG, "login failed");
                	break;
                case -12:  
                	//取消登陆
                	cbParam = new ArrayList<String>();
					cbParam.add(chargeIndex);
					cbParam.add("");
					cbParam.add("");
					cbParam.add("");
					mCb.InnerResult(2, cbParam);
                    Log.i(TAG, "login cancel");
                	break;
                case -18006:
                	cbParam = new ArrayList<String>();
					cbParam.add(chargeIndex);
					cbParam.add("");
					cbParam.add("");
					cbParam.add("");
					mCb.InnerResult(2, cbParam);
                	break;
                }
            }

			
        });
	}

	@Override
	public void doDestroy() {

	}

	@Override
	public void doStart() {

	}

	@Override
	public void doStop() {

	}

	@Override
	public boolean initPay(Context ctx, String cpid, String cid, PaymentInnerCb cb) {
		// Only the Context and callback are used later, by Pay; the ids are stored but not read
		// here, and the method always returns true.
		mContext = ctx;
		mChannelId = cid;
		mCpId = cpid;
		mCb = cb;
		return true;
	}

}
