/*
 * Bridges the game's native code to the UC game SDK and to a game-controller service on Android.
 * The native side calls the static entry points, which forward through the static sActivity to
 * private instance methods. Those methods build SDK requests and post them to the UI thread. SDK
 * callbacks then report back through the native methods: LoginAuth, LogoutAuth, ReturnGame,
 * SdkExitGame and PaymentSucceeded. SDK initialization is asynchronous, and its callback sets the
 * shared initUCResult flag, which gates login and the user center. Controller listeners are
 * registered on resume and removed on pause, so key events reach native code only while the
 * activity is in the foreground.
 */
package com.zalneren.zombiewalk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.ngds.pad.ControllerListener;
import com.ngds.pad.PadKeyEvent;
import com.ngds.pad.PadMotionEvent;
import com.ngds.pad.PadServiceBinder;
import com.ngds.pad.PadStateEvent;
import com.testin.agent.TestinAgent;

import edu.zalneren.zombiewalk.common.XFCommonFunc;

import org.json.JSONObject;

public class ZombieWalkActivity extends ZombieCommonActivity implements ControllerListener{

	/**
	 * Set in onCreate and never cleared. Every static entry point dereferences it, so none of them
	 * may be called before onCreate has run.
	 */
	public static ZombieWalkActivity sActivity = null;
	
	/**
	 * Written only by the SDK init callback: true on code 0, false on -100. Read by
	 * showLoginDialog and showUserCenter, which do nothing while it is false.
	 */
	private boolean		initUCResult = false;
	
	// UC渠道参数
	public final static boolean UC_DEBUG_MODEL = false;//设置是否是调试模式，开发测试时可采用true,发布产品时必须采用false
	/**
	 * The three ids are all 0 here and are copied into GameParamInfo by initUCSDK; the server id
	 * also goes into each payment.
	 */
	public final static int UC_KEY_GAMEID = 0;			// 游戏代码
	public final static int UC_KEY_CPID = 0;			// 运营商代码
	public final static int UC_KEY_SERVERID = 0;			// 默认服务器
	
	/**
	 * The debug URL is not read anywhere in this class; the login callback always passes the
	 * release constant below.
	 */
	public final static String UC_VERIFY_URL_DEBUG = "http://sdk.test4.g.uc.cn/ss#debug=true";
	public final static String UC_VERIFY_URL = "http://sdk.g.uc.cn/ss#debug=false";
	
	static {
        // Runs once when the class is initialized. It must load before any native method of this
        // class, such as OnStickKeyChange or LoginAuth, is invoked.
        System.loadLibrary("game");
    }
	
    @Override
	protected void onCreate(Bundle savedInstanceState)
    {
    	// Assigned before anything else, so static calls that arrive during initialization already
    	// find this instance.
    	sActivity = this;
    	
    	// 保持屏幕不息屏
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
        // The keep-screen-on flag is set before the superclass onCreate runs.
        super.onCreate(savedInstanceState);
        
        TestinAgent.init(this);
        
        // Starts asynchronous SDK setup; initUCResult stays false until the init callback reports
        // code 0.
        initUCSDK();
    }
    
    @Override
    protected void onResume() {
    	// A new Handler is created on each resume and registered with this activity as the pad
    	// listener.
    	super.onResume();
    	
    	/**  If you want some key of controller, you can use it **/
   	 	PadServiceBinder.getInstance(this).setListener(this, new Handler());
    }
    
    @Override
    protected void onPause() {
    	// Paired with the registration in onResume, so no pad callback arrives while the activity
    	// is paused.
    	super.onPause();
    	/** Remove Listener after activity onPause **/
   	 	PadServiceBinder.getInstance(this).removeListener();
    }
    
    @Override
    protected void logoutGame(int nExit){
    	// A nonzero nExit shuts the SDK down entirely, while 0 only logs the user out. In both
    	// cases the superclass logoutGame runs afterwards.
    	if(nExit !=0){
    	    UCGameSDK.defaultSDK().exitSDK();
    	}else{
    	    try {
    	        UCGameSDK.defaultSDK().logout();
    	    } catch (UCCallbackListenerNullException e) {
    	    }
    	}
    	super.logoutGame(nExit);
    }

    /** Controller state changed **/
    @Override
    public void onStateEvent(PadStateEvent padStateEvent) { }
    /** User pressed keys of controller **/
    @Override
    public void onKeyDown(int keyCode, PadKeyEvent padKeyEvent) {
    	Log.d("onKeyDown", "" + keyCode);
    	// The native call with nPressed = 1 runs on the UI thread, not on the thread delivering the
    	// pad event.
    	runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			OnStickKeyChange(1, keyCode);
    		}
    	});
    	switch (keyCode) {
			case KeyEvent.ACTION_DOWN: {
			}break;
    	}
    }
    /** User released keys of controller **/
    @Override
    public void onKeyUp(int keyCode, PadKeyEvent padKeyEvent) {
    	Log.d("onKeyUp", "" + keyCode);
    	// Same as onKeyDown, but passes nPressed = 0 to signal a release.
    	runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			OnStickKeyChange(0, keyCode);
    		}
    	});
    }
    /** User pressured keys of controller **/
    @Override
    public void onKeyPressure(int keyCode, float pressure, PadKeyEvent padKeyEvent) { }
    /** User moved left stick of controller **/
    @Override 
    public void onLeftStick(float x, float y, PadMotionEvent padMotionEvent) { }
    /** User moved right stick of controller **/
    @Override
    public void onRightStick(float x, float y, PadMotionEvent padMotionEvent) { }
    
    /**
     * Both arguments are ignored. The login UI opens only after a successful init; otherwise the
     * request is silently dropped.
     */
    private void showLoginDialog(int nBindAccount, int nClearToken) {
    	if(initUCResult) {
    		showUCLoginUI();	// 弹出UC渠道登录界面
    	}
    }

    /**
     * 悬浮球
     */
    private void showFloatButton() {
        ZombieWalkActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The float button must be created before showFloatButton displays it. If
                        // either call throws, the exception is swallowed and no button appears.
                        UCGameSDK.defaultSDK().createFloatButton(ZombieWalkActivity.this, new UCCallbackListener<String>() {

                            @Override
                            public void callback(int statuscode, String data) {
                                Log.w("UCGameSDK", data);
                            }
                        });
                        /** 浮动框的布局，相对父布局，XY值的变化，功能是否需要隐藏 **/
                        UCGameSDK.defaultSDK().showFloatButton(ZombieWalkActivity.this, 0, 80, true);
                    } catch (UCCallbackListenerNullException e) {
                    } catch (UCFloatButtonCreateException e) {
                    }
                }
            });
    }
    
    private void initUCSDK() {
    	// Guards against re-initialising the SDK once init has already succeeded.
    	if(initUCResult == false) {
    		// 初始化渠道的退出通知，此方法在初始化方法之前调用
    		try {
    			// Per the comment above, the logout listener is registered before initSDK. Any
    			// logout notice from the SDK, whatever its code, is forwarded to native code as
    			// LogoutAuth(-1).
    			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {

					@Override
					public void callback(int code, String msg) {
						LogoutAuth(-1);
					}
            	});
    		} catch (UCCallbackListenerNullException e1) {
    			
    		}
    		
            // 填写游戏在UC开放平台申请的运营商代码、游戏代码、游戏服务器代码
    		GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(UC_KEY_CPID);
			gpi.setGameId(UC_KEY_GAMEID);
			gpi.setServerId(UC_KEY_SERVERID);
			// Both feature switches are turned off.
			gpi.setFeatureSwitch(new FeatureSwitch(false,false));
    		
			// SDK初始化的回调监听
			UCCallbackListener<String> initListener = new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					// Only 0 and -100 are acted on; any other init code leaves initUCResult
					// unchanged.
					switch (code) {
					case 0:
						initUCResult = true;
						break;
					case -100:
						// 如果初始化失败就不能进入UC登录
						initUCResult = false;
						ZombieWalkActivity.this.runOnUiThread(new Runnable() {
	    					@Override
	                        public void run() {
	    						// 初始化UC渠道失败则告知java，后续再进入UC渠道的登录界面
	    						LoginAuth(0, "初始化UC登录失败", null, "uc");
	                        }
	    				});
						break;
					default:
						break;
					}
				}
			};

        	try {
        		// 在使用SDK之前,调用此方法对sdk进行初始化
    			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
    			// Orientation is set before initSDK. Logging is at DEBUG level, and the debug mode
    			// flag comes from UC_DEBUG_MODEL.
    			UCGameSDK.defaultSDK().initSDK(this, UCLogLevel.DEBUG, UC_DEBUG_MODEL, gpi, initListener);
            } catch (UCCallbackListenerNullException e) {
            } 
    	}
    }
    
    private void showUCLoginUI() {
    	ZombieWalkActivity.this.runOnUiThread(new Runnable() {
        	@Override
            public void run() {
        		try {
        			UCCallbackListener<String> loginListener = new UCCallbackListener<String>() {
                        
                        @Override
                        public void callback(int code, String msg) {
                        	// sSid and nResult keep their defaults of null and 0 unless the SDK
                        	// reports success.
                        	String sSid = null;
                        	int nResult = 0;
                        	String sUrl;
                        	// Code 0 yields result 1, the release verify URL and the SDK sid, and
                        	// shows the float button. Code -600 reports LoginAuth(-1) and returns
                        	// early. Any other code reports result 0, with the SDK message in
                        	// place of a URL.
                        	switch (code) {
                        		case 0:
                        		{ 
                        			Log.w("zombiewalk", "UC login success");
                        			
                        			nResult = 1;
                        			sUrl = UC_VERIFY_URL;
                        			sSid = UCGameSDK.defaultSDK().getSid();
                        			showFloatButton();
                        		}break;
                        		case -600:
                        		{
                        			// 这里是取消登录
                        			ZombieWalkActivity.this.runOnUiThread(new Runnable() {
                    					@Override
                                        public void run() {
                    						LoginAuth(-1, null, null, "uc");
                                        }
                    				});
                        		}return;
                        		default:
                        		{
                        			Log.w("zombiewalk", "UC no init");
                        			sUrl = msg;
                        		}break;
                        	}
                        	
                        	// testin上传SID
                        	TestinAgent.setUserInfo(sSid);
                        	
                        	final int nCallResult = nResult;
                        	// String concatenation turns a null value into the text "null". For
                        	// example, a failed login sends sSid as "null" rather than null.
                        	final String sCallUrl = "" + sUrl;
                        	final String sCallSid = "" + sSid;
                        	ZombieWalkActivity.this.runOnUiThread(new Runnable() {
                        		@Override
                        		public void run() {
                        			Log.w("zombiewalk", "ZombieWalkActivity.LoginAuth : Url = " + sCallUrl);
                        			LoginAuth(nCallResult, sCallUrl, sCallSid, "uc");
                        		}
                        	});
                        }
                    };
				    // The login result arrives later through loginListener. Only exceptions thrown
				    // synchronously by this call reach the catch blocks below.
				    UCGameSDK.defaultSDK().login(ZombieWalkActivity.this, loginListener);
					
        		} catch (UCCallbackListenerNullException e) {
        		} catch ( Exception e) {
					Log.w("zombiewalk", e.toString());
					// 登录出错则告知java
					LoginAuth(0, e.toString(), null, "uc");
				}

			}
		});
    	
    }
    
    private void showUserCenter() {
    	if(initUCResult) {
    		ZombieWalkActivity.this.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				try {
    					/**
		                 * 进入账号中心
		                 */
    					UCGameSDK.defaultSDK().enterUserCenter(getApplicationContext(), new UCCallbackListener<String>(){

                			@Override
                			public void callback(int code, String data) {
                				// 返回游戏通知
                				ReturnGame();
                			}
                
                		});
    				} catch (UCCallbackListenerNullException e) {
    				} catch ( Exception e ) {
    					Log.w("zombiewalk", e.toString());
    					// 出错则告知java
    					LoginAuth(0, e.toString(), null, "uc");
    				}
    			}
    		});
    	}
    }
    
    // 服务器信息统计
    private void notifyZone(String sZone, String sRole) {
    	// sRole is passed as both the second and the third argument.
    	UCGameSDK.defaultSDK().notifyZone(sZone, sRole, sRole);
    }
    
    private void paymentAuth(String sRole, String sServer, int nRMBYuan) {
    	PaymentInfo pi = new PaymentInfo();
    	pi.setAllowContinuousPay(true);
    	// Custom info joins role and server with '#'; for example, role "r1" and server "s2" give
    	// "r1#s2". String.valueOf turns null into "null".
    	pi.setCustomInfo(String.valueOf(sRole) + "#" + String.valueOf(sServer));
    	// Server id is always the default UC_KEY_SERVERID here, whatever sServer holds.
    	pi.setServerId(UC_KEY_SERVERID);
    	pi.setRoleId(sRole);
    	pi.setAmount(nRMBYuan);
    	
    	runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	try {
            		UCGameSDK.defaultSDK().pay(getApplicationContext(), pi, new UCCallbackListener<OrderInfo>() {
            			@Override
            			public void callback(int nCode, OrderInfo oi) {
            				// Only code 0 with a non-null order reaches native code. The order id
            				// gets the suffix "@uc", so "123" becomes "123@uc", and failed or
            				// cancelled payments report nothing.
            				if(nCode == 0 && oi != null) {
            					String orderId = oi.getOrderId();
            					float amount = oi.getOrderAmount();
 
                                PaymentSucceeded(String.valueOf(orderId) + "@uc", amount);
            				}
            			}
            		});
            	} catch (UCCallbackListenerNullException e) {
				}
            }
    	});
    }
    
    
    private void authBack()
    {
    	runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	
            	try{
            	UCGameSDK.defaultSDK().exitSDK(ZombieWalkActivity.this, new UCCallbackListener<String>() {
                 
            		@Override
                	public void callback(int statuscode, String data) {
            			// Per the comments below, -703 resumes the game and -702 exits it. Any
            			// other status does nothing.
            			if(-703 == statuscode){
            				// 此接口回调方法中写继续游戏 即返回游戏
                    		ReturnGame();
                    	}else if(-702 == statuscode){
                    		// 此接口回调方法中写退出游戏
                    		SdkExitGame();
                    	}
                	}
             	});
            	}catch(Exception e){}
            }
    	});
    }
    
    private void paymentAuthEx(String sRole, String sServer, int nRMBYuan, String sGoodsIdentifier) {
    	PaymentInfo pi = new PaymentInfo();
    	pi.setAllowContinuousPay(true);
    	// Like paymentAuth, but a third '#'-separated field carries sGoodsIdentifier; for example,
    	// "r1#s2#gem10". The role name is set to the role id.
    	pi.setCustomInfo(String.valueOf(sRole) + "#" + String.valueOf(sServer) + "#" + sGoodsIdentifier);
    	pi.setServerId(UC_KEY_SERVERID);
    	pi.setRoleId(sRole);
    	pi.setRoleName(sRole);
    	pi.setAmount(nRMBYuan);
    	
    	runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	try {
            		UCGameSDK.defaultSDK().pay(getApplicationContext(), pi, new UCCallbackListener<OrderInfo>() {
            			@Override
            			public void callback(int nCode, OrderInfo oi) {
            				if(nCode == 0 && oi != null) {
            					String orderId = oi.getOrderId();
            					float amount = oi.getOrderAmount();
 
                                PaymentSucceeded(String.valueOf(orderId) + "@uc", amount);
            				}
            			}
            		});
            	} catch (UCCallbackListenerNullException e) {
				}
            }
    	});
    }
    
    private void reportRoleData(int dataType, int serverid, String rolename, String extend) {

    	// extend must hold at least two parts separated by "#!&". For example, "S1#!&x" splits
    	// into ["S1","x"], and zoneName becomes "S1". With fewer parts nothing is reported.
    	String[] arrStr = extend.split("#!&");
    	if(arrStr.length >= 2) {
    		
    		// 个位为上报类型：0 登录角色，1 升级，其他 创建角色
    		int nDataType = dataType % 10;
    		String strType = "";
    		if(nDataType == 0) {
    			strType = "loginGameRole";
    		} else if(nDataType == 1) {
    			strType = "levelUp";
    		} else {
    			strType = "createRole";
    		}
    		
    		try {
    			JSONObject jsonExData = new JSONObject();
    			// roleId is filled with the SDK session id, not with a role identifier passed in
    			// by the caller.
    			jsonExData.put("roleId", UCGameSDK.defaultSDK().getSid());
    			jsonExData.put("roleName", rolename);
    			jsonExData.put("roleLevel", String.valueOf(dataType/1000));
    			jsonExData.put("zoneId", String.valueOf(serverid)); 
    			jsonExData.put("zoneName", arrStr[0]);
        		// JSON or SDK exceptions are swallowed, so a failed report is silent.
        		UCGameSDK.defaultSDK().submitExtendData(strType, jsonExData);
    			
    		} catch (Exception e) {
    			
    		}
    	}
    }
    
    private void showInput(int nInfo, String str) {
    	Intent intent = new Intent();
    	intent.putExtra("info", nInfo);
    	intent.putExtra("str", str);
    	// Opens InputActivity with the prompt code under "info" and the initial text under "str".
    	intent.setClass(this, InputActivity.class);
    	startActivity(intent);
    }
    
    /**
     * Called on the UI thread with 1 for a key press and 0 for a release.
     */
    public static native void OnStickKeyChange(int nPressed, int nKey); 
    public static native void InputOver(int nType, String str);
    
    // java请求android登录时调用
    public static void ShowLoginDialog(int nBindAccount, int nClearToken, int nAuthCode)
    {
    	// AUTH_PLATFORM_TARGET is stored before the dialog request, so it is set even when the
    	// login UI does not open.
    	AuthConfig.AUTH_PLATFORM_TARGET = nAuthCode;
    	
    	sActivity.showLoginDialog(nBindAccount, nClearToken);
    }
    
    // java请求android退出游戏时调用
    public static void LogoutGame(int nExit)
    {
    	sActivity.logoutGame(nExit);
    }
    
    // java回调android登录结果时调用，此接口是在android通知到java的回调jni
    public static native void LoginAuth(int nResult, String sUrl, String sSid, String sPlatform);
    // java回调android登出结果时调用，此接口是在android通知到java登出事件的回调jni
    public static native void LogoutAuth(int nCode);
    
    // java请求网游上报角色数据,此接口是java请求android上报角色数据
    public static void ReportRoleData(int dataType, int serverid, String rolename, String extend)
    {
    	sActivity.reportRoleData(dataType, serverid, rolename, extend);
    }
    
    public static native void CreateAccount(String sAccount, String sPassword);
    
    public static native void ChangeAccountPassword(String sAccount, String sPassword, int nSoftId, int nAuthCode);
    
    // java请求android显示注册对话框
    public static void ShowCreateAccountDialog(int nAuthCode)
    {
    	
    }
    
    // java请求android显示修改密码对话框
    public static void ShowChangePasswordDialog(int nAuthCode, int nBindAccount, int nOutGame, String sAccount)
    {
    	
    }
    
  
    // java请求android显示用户中心
    public static void ShowUserCenter()
    {
    	sActivity.showUserCenter();
    }
    
    public static native void ReturnGame();
    public static native void SdkExitGame();
    // java请求android暂停游戏
    public static void PauseGame()
    {
    }
    
    public static void NotifyZone(String sZone, String sRole){
    	// 服务器信息统计
    	sActivity.notifyZone(sZone, sRole);
    }
    
    /**
     * Only role, server and amount are forwarded; the order id, order info and security arguments
     * are ignored.
     */
    public static void PaymentAuth(String sRole, String sServer, int nRMBYuan, String sOrderId, String sOrderInfo, String sSecurity)
    {
    	sActivity.paymentAuth(sRole, sServer, nRMBYuan);
    }

    /**
     * Only the goods identifier is forwarded besides role, server and amount; the remaining
     * arguments are ignored.
     */
    public static void PaymentAuthEx(String sRole, String sServer, int nRMBYuan, String sGoodsIdentifier, String sServerId, String sUserUID, String sProductId, String sProductName)
    {
    	sActivity.paymentAuthEx(sRole, sServer, nRMBYuan, sGoodsIdentifier);
    }

    public static void GetRealAuth()
    {
    	
    }
    
    public static void AuthBack(){
    	sActivity.authBack();
    }
    
    public static void ShowAppBBS(String sUrl)
    {

    }
    
    public static native int EnableDataGather();
    
    public static void ShowFeedback()
    {
    }
    
    public static void UpdateToken(String sUid, String sToken)
    {
    }
    
    public static void CheckSdkUpdate()
    {
    }
    
    public static native void ReportSdkUpdate(int iResult, String newVerSrc);

    
    public static void NotifyRunMe(String sUrl, String sParames, String sPlatform)
    {
    	// An empty URL does nothing. A null sUrl throws NullPointerException on length().
    	if(sUrl.length()>0)
    	{
    		XFCommonFunc.notifyRunMe(sUrl, sParames, sPlatform);
    	}
    }
    
    public static void UpdateAppInMarket(String sUrl)
    {
    	
    }
   
    public static int IABEnable()
    {
    	// Always reports 0.
    	return 0;
    }
    
    public static void StartPurchase()
    {
    	
    }
    
    public static void MakePurchase(String sIdentifier, String sRoleName, String sServer)
    {
    	
    }
    
    public static void ResponePurchase(String sOrderId)
    {
    	
    }
    
    public static native void IABListInventory(String strInfo);
    public static native void IABBuyInventory(int result, String strPurchaseInfo, String strPurchaseData);
    
    public static void ShowInput(int nInfo, String str) {
    	sActivity.showInput(nInfo, str);
    }
    
    /**
     * Forwards to the instance method setAwardNotifyToken through sActivity.
     */
    public static void SetAwardNotifyToken(String sAvatarName, String sToken) {
    	sActivity.setAwardNotifyToken(sAvatarName, sToken);
    }
}
