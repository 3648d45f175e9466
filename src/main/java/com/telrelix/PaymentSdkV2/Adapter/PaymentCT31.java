/*
 * Adapts purchases to EgamePay, with the same MiCommplatform detour for larger prices as the other
 * adapter. initPay stores the context and callback and calls EgamePay.init; it needs an Activity
 * and always returns true. Pay posts all its work to the UI thread, and charges through
 * EgamePay.pay unless the price is 15 or more and PaymentLogic.mishow is "1". Results go to
 * PaymentInnerCb.InnerResult with chargePoint first; chargePoint is a field, so callbacks report
 * the index of the latest Pay.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.telrelix.PaymentSdkV2.Logic.PaymentLogic;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PaymentCT31 extends PaymentPayImp {

	Context mContext = null;
	private String mChannelId = null;
	private String mCpId = null;
	PaymentInnerCb mCb = null;
	String TAG="PaymentCT";
	private String payAlias="";
	String chargePoint = "";
	String smsprice = "";
	public static String smsdec = "";
	  /**
	   * Replaced with a new list in each EgamePayCallback method; the Mi path uses its own local
	   * list instead.
	   */
	  ArrayList<String> cbParam;
	@Override
	public void Final() {
	}

	@Override
	public void doStart() {
	}
	
	@Override
	public void doStop() {
	}

	@Override
	public void doDestroy() {
	}

	@Override
	public boolean initPay(Context context, String cpId, String channelId, PaymentInnerCb cb) {
		mContext = context;
		mChannelId = channelId;
		mCpId = cpId;
		mCb = cb;
		EgamePay.init((Activity) mContext);
		return true;
	}

	@Override
	public void Pay(String smsVC, final String sms, final String chargeIndex, final String... reserves ) {
		// A null chargeIndex is only logged and no InnerResult is sent, so the caller gets no
		// result for that call.
		if(chargeIndex != null){
			((Activity)mContext).runOnUiThread(new Runnable(){
				@Override
				public void run() {
					chargePoint = chargeIndex;
					final String[] info = sms.split(",");
					// reserves[0] is the Mi product code and reserves[1] an integer price; a
					// non-numeric price throws inside the runnable.
					if(Integer.parseInt(reserves[1]) >= 15 && Integer.parseInt(PaymentLogic.mishow)==1){
						final ArrayList<String> cbParam = new ArrayList<String>();
						MiCommplatform.getInstance().miLogin((Activity)mContext, new OnLoginProcessListener() {
							@Override
							public void finishLoginProcess(int code, MiAccountInfo arg1) {
								switch (code) {
								case 0:
									Log.i(TAG, "login suc");
									final MiBuyInfoOffline miBuyInfoOffline = new MiBuyInfoOffline();
									miBuyInfoOffline.setCpOrderId(UUID.randomUUID().toString());
									miBuyInfoOffline.setProductCode(reserves[0]);
									miBuyInfoOffline.setCount(1);
									
									MiCommplatform.getInstance().miUniPayOffline((Activity)mContext, miBuyInfoOffline,
									new OnPayProcessListener() {
										@Override
										public void finishPayProcess(int pExitcode) {
											// Exit 0 reports status 1 with the price, -18004
											// reports 4, and all other codes report 2, with the
											// exit code in the fourth slot.
											switch (pExitcode) {
											case 0:
												cbParam.add(chargePoint);
												cbParam.add(reserves[1]);
												cbParam.add("");
												cbParam.add(pExitcode + "");
												
												mCb.InnerResult(1, cbParam);
												Log.i(TAG, "success");
												break;
											case -18003:
												cbParam.add(chargePoint);
												cbParam.add("");
												cbParam.add("");
												cbParam.add(pExitcode + "");
												
												mCb.InnerResult(2, cbParam);
												Log.i(TAG, "failed");
												break;
											case -18004:
												cbParam.add(chargePoint);
												cbParam.add("");
												cbParam.add("");
												cbParam.add(pExitcode + "");
												
												mCb.InnerResult(4, cbParam);
												Log.i(TAG, "cancel");
												break;
											default:
												cbParam.add(chargePoint);
												cbParam.add("");
												cbParam.add("");
												cbParam.add(pExitcode + "");
												
												mCb.InnerResult(2, cbParam);
												Log.i(TAG, "failed");
												break;
											}
										}
									});
									break;
								// A login that does not succeed reports status 2 and starts no
								// purchase.
								case -102:
									cbParam.add(chargePoint);
									cbParam.add("");
									cbParam.add("");
									cbParam.add("");
									
									mCb.InnerResult(2, cbParam);
									Log.i(TAG, "login failed");
									break;
								case -12:
									cbParam.add(chargePoint);
									cbParam.add("");
									cbParam.add("");
									cbParam.add("");
									
									mCb.InnerResult(2, cbParam);
									Log.i(TAG, "login cancel");
									break;
								default:
									cbParam.add(chargePoint);
									cbParam.add("");
									cbParam.add("");
									cbParam.add("");
									
									mCb.InnerResult(2, cbParam);
									break;
								}
							}
						});
					}else{
						// sms must hold at least two comma-separated parts, e.g. "A1,Gem pack"
						// gives toolsAlias A1 and toolsDesc Gem pack; later parts are ignored.
						HashMap<String, String> infomap = new HashMap<String,String>();
						infomap.put("toolsAlias", info[0]);
						infomap.put("toolsDesc", info[1]);
						EgamePay.pay((Activity)mContext, infomap, new EgamePayCallback(reserves, infomap));
					}
				}
			});
		}else{
			Log.i(TAG, "chargeIndex is null");
		}
	}
	
	
    /**
     * Keeps its own call's reserves, so the reported price comes from that Pay call while
     * chargePoint comes from the shared field.
     */
    private class EgamePayCallback implements EgamePayListener {

        private String[] reserves;
        private HashMap<String,String> infomap;

        public EgamePayCallback(String[] reserves, HashMap<String, String> infomap) {
            super();
            this.reserves = reserves;
            this.infomap = infomap;
        }

        @Override
        public void paySuccess(Map<String, String> b) {
        	// Success reports status 1 with reserves[1]; the map from EgamePay is not read.
        	cbParam = new ArrayList<String>();
        	cbParam.add(chargePoint);
        	cbParam.add(reserves[1]);
        	cbParam.add("");
        	cbParam.add("");
        	mCb.InnerResult(1, cbParam);
        }

        @Override
        public void payFailed(Map<String, String> b, int arg0) {
        	// The failure code arg0 is not forwarded; every failure reports status 2 with empty
        	// slots.
        	cbParam = new ArrayList<String>();
        	cbParam.add(chargePoint);
        	cbParam.add("");
        	cbParam.add("");
        	cbParam.add("");
        	mCb.InnerResult(2, cbParam);
        }

        @Override
        public void payCancel(Map<String, String> b) {
        	// Cancellation reports status 4, the same status the Mi cancel path uses.
        	cbParam = new ArrayList<String>();
        	cbParam.add(chargePoint);
        	cbParam.add("");
        	cbParam.add("");
        	cbParam.add("");
        	mCb.InnerResult(4, cbParam);
        }
    }
}
