/*
 * Routes a purchase to one of two billing back ends and reports the outcome to a PaymentInnerCb.
 * initPay must run first: it stores the context, callback and billing index and initializes
 * GameInterface from three comma-separated ids. Pay uses a MiCommplatform login and offline
 * purchase when the price is 15 or more and PaymentLogic.mishow is "1". Otherwise it calls
 * GameInterface.doBilling, whose result arrives in payCallback. Pay stores mIndex, sprice and
 * reserves in fields that payCallback reads later, so a second Pay before a result arrives
 * overwrites the values that result reports.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.telrelix.PaymentSdkV2.Logic.PaymentLogic;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.ArrayList;
import java.util.UUID;

public class PaymentCMG extends PaymentPayImp {
	/**
	 * Channel index of the latest Pay; it is the first element of each result list, including
	 * those built in payCallback.
	 */
	private String mIndex;
	private static final String TAG = "PaymentCMGC";
	private Context mContext;
	private PaymentInnerCb mCb;
	private String sprice;
	private String[] reserves;
	/**
	 * Static and set by initPay: "1" makes the first doBilling argument 1, any other value makes
	 * it 2.
	 */
	private static String billingindex;
	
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
		// After this, Pay and payCallback have no callback to report to until initPay runs again.
		this.mCb = null;
		System.gc();
	}

	@Override
	public boolean initPay(Context context, String billingIndex, String appContent, PaymentInnerCb cb) {
		if (context == null || cb == null || appContent == null)
		{
			Log.e(TAG, "上层参数appContent，result，appKey传递错误！");
			return false;
		}
		// appContent must split into exactly three parts, e.g. "a,b,c" gives gameId a, cpId b,
		// channelId c; split drops trailing empties, so "a,b," yields two parts and returns false.
		String[] strs = appContent.split(",");
		if (strs.length!=3)
		{
			Log.e(TAG, "appKey参数错误！");
			return false;
		}
		mCb = cb;
		mContext = context;
		billingindex = billingIndex;
		// Init failures, including a ClassCastException when the context is not an Activity, are
		// only logged, and initPay still returns true.
		try {
			String[] initInfo = appContent.split(",");
			String gameId = initInfo[0];
			String cpId = initInfo[1];
			String channelId = initInfo[2];
			GameInterface.initializeApp((Activity)mContext, gameId, cpId,
					channelId, null, null);
		} catch (Throwable e) {
			Log.e(TAG, "移动接口初始化错误！");
			e.printStackTrace();
		}
		return true;
	}
	
	public static String gameid = "";
	public static String uid = "";

	// Game id left-padded with zeros to 4 digits, followed by the uid padded to 12 digits
	public static String getreserve() {
		gameid = PaymentJoy.getgameid();
		uid = SdkAPI.getUid();
		// Example: gameid "7" gets 3 zeros to "0007", uid "12345" gets 7 zeros to "000000012345",
		// giving "0007000000012345"; longer values make the padding negative, so the loop skips
		// and nothing is cut.
		int gameIdPadding = 4 - gameid.length();
		for (int i = 0; i < gameIdPadding; ++i) {
			gameid = "0" + gameid;
		}
		Log.e(TAG, "uid ==" + uid.length());
		int uidPadding = 12 - uid.length();
		for (int i = 0; i < uidPadding; ++i) {
			uid = "0" + uid;
		}
		Log.e(TAG, "id ==" + gameid + uid );
		return gameid+uid;
	}

	@Override
	public void Pay(String cashvalue, final String gameInfo, String channelIndex, final String... params) {
		// The result reuses mIndex from the previous Pay, or null if none ran, because
		// channelIndex is not stored on this path.
		if (channelIndex == null) {
			Log.e(TAG, "上层参数Index传递错误！");
			Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
			final ArrayList<String> cbParam = new ArrayList<String>();
			cbParam.add(mIndex);
			cbParam.add("");
			cbParam.add("");
			cbParam.add("");
			
			mCb.InnerResult(2, cbParam);
		} else {
			// params[0] is the Mi product code and params[1] an integer price string; the parse
			// below is outside any try, so a non-numeric price throws out of Pay.
			reserves = params;
			mIndex = channelIndex;
			sprice = params[1];
			final String[] info = gameInfo.split(",");
			
			// Example: price "20" with mishow "1" takes the Mi path; price "10" or mishow "0" goes
			// to GameInterface.
			if(Integer.parseInt(params[1]) >= 15 && Integer.parseInt(PaymentLogic.mishow)==1){
				// Shared by both listeners; login success adds nothing, so exactly one branch
				// fills the four slots per attempt.
				final ArrayList<String> cbParam = new ArrayList<String>();
				MiCommplatform.getInstance().miLogin((Activity)mContext, new OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code, MiAccountInfo arg1) {
						switch (code) {
						case 0:
							Log.i(TAG, "login suc");
							final MiBuyInfoOffline miBuyInfoOffline = new MiBuyInfoOffline();
							// A fresh random order id, so each attempt is a separate order.
							miBuyInfoOffline.setCpOrderId(UUID.randomUUID().toString());
							miBuyInfoOffline.setProductCode(params[0]);
							miBuyInfoOffline.setCount(1);
							
							MiCommplatform.getInstance().miUniPayOffline((Activity)mContext, miBuyInfoOffline,
							new OnPayProcessListener() {
								@Override
								public void finishPayProcess(int pExitcode) {
									// Exit 0 reports status 1 with the price; -18004 reports 4;
									// -18003 and any other code report 2; the exit code goes in
									// the fourth slot.
									switch (pExitcode) {
									case 0:
										cbParam.add(mIndex);
										cbParam.add(params[1]);
										cbParam.add("");
										cbParam.add(pExitcode + "");
										
										mCb.InnerResult(1, cbParam);
										Log.i(TAG, "success");
										break;
									case -18003:
										cbParam.add(mIndex);
										cbParam.add("");
										cbParam.add("");
										cbParam.add(pExitcode + "");
										
										mCb.InnerResult(2, cbParam);
										Log.i(TAG, "failed");
										break;
									case -18004:
										cbParam.add(mIndex);
										cbParam.add("");
										cbParam.add("");
										cbParam.add(pExitcode + "");
										
										mCb.InnerResult(4, cbParam);
										Log.i(TAG, "cancel");
										break;
									default:
										cbParam.add(mIndex);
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
						// Any login code other than 0 reports status 2 with an empty fourth slot
						// and starts no purchase.
						case -102:
							cbParam.add(mIndex);
							cbParam.add("");
							cbParam.add("");
							cbParam.add("");
							
							mCb.InnerResult(2, cbParam);
							Log.i(TAG, "login failed");
							break;
						case -12:
							cbParam.add(mIndex);
							cbParam.add("");
							cbParam.add("");
							cbParam.add("");
							
							mCb.InnerResult(2, cbParam);
							Log.i(TAG, "login cancel");
							break;
						default:
							cbParam.add(mIndex);
							cbParam.add("");
							cbParam.add("");
							cbParam.add("");
							
							mCb.InnerResult(2, cbParam);
							break;
						}
					}
				});
			}else{
					try {
						// info comes from gameInfo split on commas: info[0] "false" sets the
						// second doBilling argument to 1, anything else to 2, and info[1] is the
						// billing code.
						if (info[0].equals("false")) {
							Log.e(TAG, "gameInfo[0] ===>false");
							// An already set activation flag reports status 1 with the price at
							// once, without calling doBilling.
							if(GameInterface.getActivateFlag(info[1])){
								final ArrayList<String> cbParam = new ArrayList<String>();
								cbParam.add(mIndex);
								cbParam.add(params[1]);
								cbParam.add("");
								cbParam.add("");
								mCb.InnerResult(1, cbParam);
							}else{
							try {
								if(billingindex.equals("1")){
									GameInterface.doBilling((Activity)mContext, 1, 1, info[1], getreserve(),
											payCallback);
								}else{
									GameInterface.doBilling((Activity)mContext, 2, 1, info[1], getreserve(),
											payCallback);
								}
							} catch (Exception e) {
								Log.e(TAG, "移动接口内部错误！");
								Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
								
								// A synchronous doBilling failure is reported here as status 2;
								// otherwise the result comes later through payCallback.
								final ArrayList<String> cbParam = new ArrayList<String>();
								cbParam.add(mIndex);
								cbParam.add("");
								cbParam.add("");
								cbParam.add("");
								
								mCb.InnerResult(2, cbParam);
							}
							}
						}else {
							Log.e(TAG, "gameInfo[0] ===>true");
							try {
								if(billingindex.equals("1")){
									GameInterface.doBilling((Activity)mContext, 1, 2, info[1], getreserve(),
											payCallback);
								}else{
									GameInterface.doBilling((Activity)mContext, 2, 2, info[1], getreserve(),
											payCallback);
								}
							} catch (Exception e) {
									final ArrayList<String> cbParam = new ArrayList<String>();
									cbParam.add(mIndex);
									cbParam.add("");
									cbParam.add("");
									cbParam.add("");
									mCb.InnerResult(2, cbParam);
							}
							
						}
					} catch (Throwable e) {
						// Catches anything not handled above, such as a gameInfo with no comma
						// making info[1] out of range.
						Log.e(TAG, "移动接口内部错误！");
						Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
						
						final ArrayList<String> cbParam = new ArrayList<String>();
						cbParam.add(mIndex);
						cbParam.add("");
						cbParam.add("");
						cbParam.add("");
						
						mCb.InnerResult(2, cbParam);
						e.printStackTrace();
					}
			}
		}
	}
	

	// ---------------------------------------------------------------------------------------------
	// 计费监听接口
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		// Maps resultCode 1 to status 1 with reserves[1] as the price, 2 to status 2, and any
		// other code to 4; the billingIndex argument is not read.
		@Override
		public void onResult(int resultCode, String billingIndex, Object arg2) {
			Log.e(TAG, "resultCode ==>"+resultCode);
			ArrayList<String> cbParam = new ArrayList<String>();
			switch (resultCode) {
			case 1:
				cbParam.add(mIndex);
				cbParam.add(reserves[1]);
				cbParam.add("");
				cbParam.add("");
				mCb.InnerResult(1, cbParam);
				// sprice equals reserves[1], which already passed Integer.parseInt in Pay before
				// doBilling ran, so this parse succeeds.
				Log.e(TAG, "上传成功 "+Double.parseDouble(sprice));
				break;
			case 2:
				cbParam.add(mIndex);
				cbParam.add("");
				cbParam.add("");
				cbParam.add("");
				mCb.InnerResult(2, cbParam);
				break;
			default:
				cbParam.add(mIndex);
				cbParam.add("");
				cbParam.add("");
				cbParam.add("");
				mCb.InnerResult(4, cbParam);
				break;
			}
		}
	};
	
	
	/**
	 * Delegates to GameInterface, so its state depends on initPay having run.
	 */
	public static boolean isMusic(){
		return GameInterface.isMusicEnabled();
	}


}
