/*
 * Runs each purchase on the UI thread and picks one of two payment paths. When the price in
 * reserves[1] is at least 15 and PaymentLogic.mishow parses to 1, it logs in through
 * MiCommplatform and runs an offline unified payment. Otherwise it calls the dcLoader Utils pay
 * method and handles the answer in PayResultListener. Both paths report through the PaymentInnerCb
 * stored by initPay, so initPay must run first. The dcLoader callback carries no per-order values,
 * so Pay first saves the charge index and price in static fields that the listener reads back.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.telrelix.PaymentSdkV2.Logic.PaymentLogic;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.UUID;

public class PaymentUnicom extends PaymentPayImp{
    private Context mContext;
    Format format = new SimpleDateFormat("yyyyMMddHHmmss");
    public static Boolean istrue=false;
    private PaymentInnerCb mCb;
    private  String[] cpInfo;
    private  String[] payInfo;
   /**
    * Static, so these hold the values of the latest Pay call for all instances, and
    * PayResultListener reports whatever is stored when its result arrives.
    */
   private static String chargeIndex; 
   private static String pricesc; 
	public static void setprice(String chargeIndex, String pricesc) {
		PaymentUnicom.chargeIndex=chargeIndex;
		PaymentUnicom.pricesc=pricesc;
	}

	@Override
	public void Final() {

	}
   
	public class PayResultListener implements Utils.UnipayPayResultListener{ 
		
		// 接口返回
	      public void PayResult(String orderInfo,int code,int resultCode,String desc)  
	      {  
	              // Logs the sum of code and resultCode followed by desc; for example, code 1,
	              // resultCode 0 and desc "ok" give "1ok".
	              Log.e("PaymentUnicom",""+(code+resultCode)+desc);
			      
			      ArrayList<String> param=new ArrayList<String>();
			      // codes 1, 2 and 3 are all reported as a successful purchase
	              switch (code) {  
	              case 1:
	            	  param.add(chargeIndex); 
	      			  param.add(pricesc);
	      			  param.add("");
	      			  param.add("");
	      			  mCb.InnerResult(1, param);
	                  break; 
	              case 2:
	            	  param.add(chargeIndex); 
	      			  param.add(pricesc);
	      			  param.add("");
	      			  param.add("");
	      			  mCb.InnerResult(1, param);
	                  break; 
	              case 3:
	            	  param.add(chargeIndex); 
	      			  param.add(pricesc);
	      			  param.add("");
	      			  param.add("");
	      			  mCb.InnerResult(1, param);
	                  break;                                       
	             // Any other code makes no callback call at all.
	             default:
	            	 
	            	 break;
	              }
	          }
	      }
	
	
	@Override
	public void Pay(final String chargePt, final String price,final String chargeIndex,final String... reserves) {
		((Activity) mContext).runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// Saved before branching so the static values are in place whenever the dcLoader
				// listener fires; reserves[1] must be numeric because it is parsed just below.
				setprice(chargeIndex,reserves[1]);
				
				// Example: reserves[1] "20" with mishow "1" takes the login path, while "10", or
				// any mishow other than "1", goes to dcLoader.
				if(Integer.parseInt(reserves[1])>=15&&Integer.parseInt(PaymentLogic.mishow)==1){
					  // One list per Pay call, filled once by whichever login or payment outcome
					  // arrives.
					  final ArrayList<String> cbParam=new ArrayList<String>();
						MiCommplatform.getInstance().miLogin((Activity) mContext, new OnLoginProcessListener() {  
				            public void finishLoginProcess(int code,MiAccountInfo info) {  
				                switch (code) {  
				                case 0:  
				                	// 登陆成功

				                	MiBuyInfoOffline miBuyInfoOffline = new MiBuyInfoOffline();
				                    miBuyInfoOffline.setCpOrderId(UUID.randomUUID().toString());

				       
				                        miBuyInfoOffline.setProductCode(reserves[0]);

				                    // The count is fixed at 1 on this path, and chargePt is not
				                    // read on either path.
				                    miBuyInfoOffline.setCount(1);
				                        
				                    MiCommplatform.getInstance().miUniPayOffline((Activity) mContext, miBuyInfoOffline,
				                                new OnPayProcessListener() {
													
													@Override
													public void finishPayProcess(int errcode) {
														// Same mapping as the count-based channel: 0 gives
														// result 1 with the price, -18004 gives 4, and all
														// other codes give 2 with the code as text in the
														// fourth entry.
														switch (errcode) {
														case 0:
															// 支付成功
															cbParam.add(chargeIndex);
															cbParam.add(reserves[1]);
															cbParam.add("");
															cbParam.add(""+errcode);
															mCb.InnerResult(1, cbParam);
															break;
														case -18003:
															// 支付失败
															cbParam.add(chargeIndex);
															cbParam.add("");
															cbParam.add("");
															cbParam.add(""+errcode);
															mCb.InnerResult(2, cbParam);
															break;
														case -18004:
															// 支付取消
															cbParam.add(chargeIndex);
															cbParam.add("");
															cbParam.add("");
															cbParam.add(""+errcode);
															mCb.InnerResult(4, cbParam);
															break;
														default:
															cbParam.add(chargeIndex);
															cbParam.add("");
															cbParam.add("");
															cbParam.add(""+errcode);
															mCb.InnerResult(2, cbParam);
															break;
														}
													}
												});
				                    break;  
				                // Any login code other than 0 ends with result 2 and an empty
				                // fourth entry.
				                default: 
				    	            cbParam.add(chargeIndex); 
						      		cbParam.add("");  
						      		cbParam.add("");
						      		cbParam.add("");  
						            mCb.InnerResult(2, cbParam);
				                	//登陆失败
				                	break; 

				                }
				            }

							
				        });
			    }else{
				       // Passes the price argument unchanged; the result comes back later through
				       // a new PayResultListener that reads the static fields.
				       Utils.getInstances().pay(mContext, price, new PayResultListener());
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
		// Keeps only the context and callback; cpid and cid are ignored, and the method always
		// returns true.
		this.mContext=ctx;
		this.mCb=cb;
		Log.e("PaymentUnicom","初始化计费成功");
		return true;
	}

}
