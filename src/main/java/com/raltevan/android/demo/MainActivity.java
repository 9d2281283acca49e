/*
 * Bridges a Unity game to Android services. Unity calls public and package methods here by name,
 * and each answer goes back through UnityPlayer.UnitySendMessage, either to a game object and
 * method the caller names or to fixed ones. A purchase runs Pay, which sets the isPay guard and
 * posts a message to m_handle. The handler calls SFGJPay, which fills a PayInfo for TVPayment, and
 * the TVPayment callback reports "Success" or "Fail" and clears the guard. Other methods read
 * asset or class-loader text, read channel ids, query HTTP servers for rankings and exchange
 * codes, and log analytics events.
 */
package com.raltevan.android.demo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.sdk.common.HttpUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.TVPayment;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MainActivity extends UnityPlayerNativeActivity
{	
	/**
	 * Set to this in onCreate. The payment callback and sendUmengEvent use it, so they depend on
	 * onCreate having run.
	 */
	Activity thisActivity;
	private static final String CHANNEL_FILE = "mmiap.xml";
	String result = "";
	/**
	 * Reused for every purchase: SFGJPay overwrites its name, quantity, price and custom data
	 * before each TVPayment.create call.
	 */
	private PayInfo info = new PayInfo();
	/**
	 * Shared across purchases. Each SFGJPay puts the same "name" key, so the object keeps one
	 * entry rather than growing.
	 */
	private JSONObject customData = new JSONObject();
	
	/**
	 * Receives payment status from TVPayment and answers Unity on the gameObject and methodName
	 * stored by the last accepted Pay call. Statuses 11, 12, -1 and 2 end the purchase and clear
	 * isPay, so Pay accepts the next request. Status 1 only logs and leaves isPay set, and any
	 * other code is ignored.
	 */
	private TVPayment.Callback callback = new TVPayment.Callback() {

		@Override
		public void onStatusChanged(int status, PayInfo _info) {
			
			switch (status) {
			case 1:
				Log.d("unity", "订单创建成功 " + _info.getCallbackOrderID());
				break;
			// 返回码大于10,说明支付状态有变化直接结束支付
			case 11:
				// Only status 11 sends "Success"; every other ending below sends "Fail".
				UnityPlayer.UnitySendMessage(gameObject, methodName, "Success");
				result = "购买成功！";
				isPay = false;
				Log.d("unity", "支付成功 订单号" + _info.getCallbackOrderID());
				break;
			case 2:
				Log.d("unity", "订单创建失败");

				// Uses thisActivity as the Toast context, so onCreate must have set it.
				Toast.makeText(thisActivity, "订单信息请求出错", Toast.LENGTH_SHORT)
						.show();
				UnityPlayer.UnitySendMessage(gameObject, methodName, "Fail");
				isPay = false;

				break;
			case 12:
				Log.e("unity", "失败");
				UnityPlayer.UnitySendMessage(gameObject, methodName, "Fail");
				result = "购买失败";
				isPay = false;
				Log.d("unity", "支付失败 订单号 " + _info.getCallbackOrderID());

				break;
			case -1:
				Log.e("unity", "取消");
				UnityPlayer.UnitySendMessage(gameObject, methodName, "Fail");
				result = "购买取消！";
				isPay = false;
				Log.d("unity", "订单取消: " + "订单号 " + _info.getCallbackOrderID());
				break;
			}
		}
	};

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
			
		thisActivity = this;
		
		// Sends the ShenHe.txt asset to the PlatformSetting object before the analytics and
		// payment libraries start. If the asset cannot be read, the message carries null.
		GetJsonUpdateDataStringReturn();
		
		// Sets up the analytics agent that onResume and onPause report to.
		UMGameAgent.setDebugMode(true);
	    UMGameAgent.init(this);
	    
	    // Initialises the payment library on this activity before any Pay request can reach
	    // TVPayment.create.
	    TVPayment.init(thisActivity);//初始化
	}
	
	void Init(String uid){
		

	}
	
	/**
	 * Reads a resource through the class loader of the context's class, not from the assets
	 * folder, and joins its lines with no separator, so "a\nb" becomes "ab". Returns null when the
	 * resource is missing or an IOException occurs mid-read. The loop stops as soon as ready()
	 * reports no buffered data.
	 */
	public static String getResFileContent(String filePath,Context context){
		  	String content = null;

		    ClassLoader loader = context.getClass().getClassLoader();//获取当前的类加载器对象
		    InputStream is = loader.getResourceAsStream(filePath);//获取到文件流 (这里是src目录下面的文件，不能是assets)
		    
		    if(is!=null){
		    	StringBuilder builder = new StringBuilder();
				BufferedReader bufferedReader = new BufferedReader(
									new InputStreamReader(is));
				try {
					while(bufferedReader.ready()) {
						String line = bufferedReader.readLine();
						builder.append(line);
					}
					bufferedReader.close();
					content = builder.toString();
			
				} catch (IOException e) {
					  return content;	
				}
		    }
		    return content;
		
	}
	
	//获取本地渠道号
    public String LoadChannelID(Context context){   
    	// channelID caches the first successful lookup. A null result is not cached, so a failed
    	// lookup is retried on the next call.
    	if(channelID != null){
    		return channelID;
    	}

    	
    	// Reads mmiap.xml through the activity's class loader.
    	String	channelStr = getResFileContent(CHANNEL_FILE, this);       	
    	if(channelStr == null){
    		return null;
    	}
    	try {
    		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser pull = factory.newPullParser();
			// The string is encoded with the platform default charset and parsed as UTF-8.
			// Android's default charset is UTF-8, so the bytes round-trip.
			byte[] data = channelStr.getBytes();
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			pull.setInput(bais, "utf-8");//设置xml数据源
	    	int event = pull.getEventType();
	    	// Walks every parser event. Each <channel> element overwrites channelID, so the last
	    	// one in the document wins; for example, <cfg><channel>101</channel></cfg> yields
	    	// "101".
	    	while(event != XmlPullParser.END_DOCUMENT){
	    		switch(event){
	    		case XmlPullParser.START_TAG:
	    		{
	    			//获取标签名字
	    	        String tag = pull.getName(); 
	    	        if("channel".equals(tag)){
	    	        	channelID = pull.nextText();
	    	        }
	    			
	    			break;
	    		}
	    		}
	    		event = pull.next();
	    	}
		} catch (XmlPullParserException e) {
			// A parse or read error discards any value found earlier and returns null.
			channelID = null;
		} catch (IOException e) {
			channelID = null;
		}

	    return channelID;
    }
    
	/**
	 * Reads the EGAME_CHANNEL manifest meta-data value. A string value is returned as is;
	 * otherwise the int value is used, and Bundle.getInt gives 0 for an absent key, so a missing
	 * key yields "0". Any exception, such as null metaData, returns "defalut".
	 */
	public String getEgameChannelID(Context con) 
	{
		String channel;
		try {
			ApplicationInfo appInfo = con.getPackageManager()
					.getApplicationInfo(con.getPackageName(),
					PackageManager.GET_META_DATA);
					channel = appInfo.metaData.getString("EGAME_CHANNEL");
					//这里是获取参数值中int类型的
					if (channel == null)
					{
					channel = String.valueOf(appInfo.metaData.getInt("EGAME_CHANNEL"));
					}
				} catch (Exception e) {
				channel = "defalut";
			}
		return channel;
	}
	
	/**
	 * Same lookup as getEgameChannelID but for the LY_CHANNEL key, with the same "0" and "defalut"
	 * fallbacks.
	 */
	public String getYYIapChannelID(Context con) 
	{
		String channel;
		try {
			ApplicationInfo appInfo = con.getPackageManager()
					.getApplicationInfo(con.getPackageName(),
					PackageManager.GET_META_DATA);
					channel = appInfo.metaData.getString("LY_CHANNEL");
					//这里是获取参数值中int类型的
					if (channel == null)
					{
					channel = String.valueOf(appInfo.metaData.getInt("LY_CHANNEL"));
					}
				} catch (Exception e) {
				channel = "defalut";
			}
		return channel;
	}
	
	/**
	 * Concatenates an asset's lines with line breaks dropped. Any exception yields the empty
	 * string, whereas getJson yields null.
	 */
	public String getFromAssets(String fileName){ 
		  
		try { 
			 InputStreamReader inputReader = new InputStreamReader( getResources().getAssets().open(fileName) ); 
			 BufferedReader bufReader = new BufferedReader(inputReader); 
			 String line = ""; 
			 String Result = ""; 
			 while((line = bufReader.readLine()) != null) 
			    Result += line; 
			 bufReader.close();
			 return Result;
		} catch (Exception e) { 
			e.printStackTrace();
			return "";
		}
	}
    
	/**
	 * Keeps line structure by appending \r\n after every line, including the last, so lines "a"
	 * and "b" give "a\r\nb\r\n". Returns null on IOException.
	 */
	private String getFileContent(String fileName) 
	{
		String Result = "";
		try { 
			 InputStreamReader inputReader = new InputStreamReader( getResources().getAssets().open(fileName) ); 
			 BufferedReader bufReader = new BufferedReader(inputReader); 
			 String line = ""; 
			 while((line = bufReader.readLine()) != null) 
				 Result += line + "\r\n"; 
			 bufReader.close();
		}catch (IOException e) { 
			e.printStackTrace();
			return null;
		}
		return Result;
	}
	
	/**
	 * Reads an asset with line breaks dropped and returns null when it is missing or unreadable.
	 * Callers pass that null on to Unity.
	 */
	String getJson(String whichJsonName){
		try { 
			 InputStreamReader inputReader = new InputStreamReader( getResources().getAssets().open(whichJsonName) ); 
			 BufferedReader bufReader = new BufferedReader(inputReader); 
			 String line = ""; 
			 String Result = ""; 
			 while((line = bufReader.readLine()) != null) 
			    Result += line; 
			 bufReader.close();
			 return Result;
		} catch (IOException e) { 
			e.printStackTrace();
			return null;
		}
	}

    void GetJsonUpdateDataStringReturn(){
    	// This local result shadows the field of the same name.
    	String result = getJson("ShenHe.txt");
    	UnityPlayer.UnitySendMessage("PlatformSetting", "GetJsonUpdateDataStringReturn", result);
    	Log.d("JiaFei","GetJsonUpdateDataStringReturn");
    }

	/**
	 * index selects the price tier and must be 1 to 4 for SFGJPay. While isPay is set, further
	 * calls are dropped without a reply. The values are stored in fields and also copied into the
	 * message bundle, which the handler reads back before calling SFGJPay on its own thread.
	 */
	void Pay(int index,String gameObj, String method){//index表示充值档次

		Log.d("pay", "index : " + index);
		Log.d("pay", "index :  Success " + index);
	
		if(!isPay){
			isPay = true;
			m_payIndex = index;
			gameObject = gameObj;
			methodName = method;
			 Message msg = new Message();
	         msg.what = GAME_PAY;
	         Bundle bun = new Bundle();
	         bun.putInt("payIndex", m_payIndex);
	         bun.putString("gameObject", gameObj);
	         bun.putString("methodName", method);
	         msg.setData(bun);
	         if(m_handle != null)
	            m_handle.sendMessage(msg);
		}
		 

	}
	
	/**
	 * Target object and method for the payment result, overwritten by each accepted Pay call.
	 */
	private String gameObject ;
	private String methodName;
	private String tradeNo;
	private int m_payIndex = 0;
	
	
	/**
	 * Guards against overlapping purchases. Pay sets it, and only the payment callback's ending
	 * statuses clear it.
	 */
	public boolean isPay = false;

	/**
	 * Cache for LoadChannelID; null means no channel has been found yet.
	 */
	public String channelID = null;	
	/**
	 * Created when the activity is constructed on the main thread, so it handles messages there.
	 * Pay uses it to move the purchase onto that thread.
	 */
	private Handler m_handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
	        Log.e("unity","-2");
			switch(msg.what) {
			
			case GAME_PAY:
			{				
			    Bundle item = msg.getData();
				m_payIndex = item.getInt("payIndex");
				gameObject = item.getString("gameObject");
				methodName = item.getString("methodName");
				Log.e("unity","-1");
				SFGJPay();			
			}
				break;
				
			}
		}
	};
	
	private static final int GAME_PAY = 2; 
	
	
	/**
	 * Maps m_payIndex into parallel tables, so m_payIndex must be 1 to 4. For example, index 3
	 * gives the name "998硬币" and price "12", which is sent as 12.0 with quantity 1.
	 */
	public void SFGJPay(){
		String[] des = {"购买50硬币","购买388硬币","购买998硬币","购买2188硬币"};
		String[] name = {"50硬币","388硬币","998硬币","2188硬币"};
		String[] price = {"1","6","12","20"};
	
		String amount = price[m_payIndex - 1]; //金额
		String pointNum = String.valueOf(m_payIndex);//代码
		String item = name[m_payIndex - 1]; //道具名字
		String des_info = des[m_payIndex - 1];//道具描述
		tradeNo = "SFGJ" + System.currentTimeMillis();

		
		
		try {
			// JSONObject.put replaces the existing "name" entry, so repeated purchases send the
			// same custom data.
			customData.put("name", "me");
		} catch (JSONException e) {
			e.printStackTrace();
		} //自定义参数
		
		info.setCustomData(customData);

		
		info.setName(item);//设置名称，显示给用户
		info.setQuantity(1);
		info.setPrice(Double.parseDouble(amount)); //支付金额

		// The outcome arrives later through callback, not as a return value.
		TVPayment.create(info, callback);
	}
	

	
	/**
	 * Nothing in this class assigns it after initialisation, so isMusicEnaled reports "true".
	 */
	private boolean musicEnabled = true;//开启音乐
	void MiGuAction()
	{


	}

	/**
	 * Always answers "false" to the caller's object and method.
	 */
	public void GetIsOpenActivity(String gameObj, String method)
	{
		UnityPlayer.UnitySendMessage(gameObj, method, "false");
		Log.d("JiaFei","GetIsOpenActivity");
	}
	
	/**
	 * Returns false for a null context or when there is no active network; otherwise returns
	 * NetworkInfo.isAvailable().
	 */
	public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
	
	
	/**
	 * When offline, it shows only a toast and Unity gets no reply. When online, the host comes
	 * from the rank.server system property or a built-in default, and the score goes in the socre
	 * query parameter. The request runs on the calling thread; if it throws or returns null, Unity
	 * again gets no reply.
	 */
	public void NewConnectToUpdateRankingData(String gameObj,String method,int uploadScore){
		Log.d("JiaFei","NewConnectToUpdateRankingData 0 ");
		if(!isNetworkConnected(this)){
			Toast.makeText(this, "无法连接到网络，请检查网络！", Toast.LENGTH_LONG).show();
		}else{
			Log.d("JiaFei","NewConnectToUpdateRankingData 1");
			String url = "http://" + System.getProperty("rank.server", "203.0.113.10:6666") + "/skyread/getPaiHang?nick=mine&socre="+uploadScore;
			Log.d("NewConnectToUpdateRankingData","url is "+url);
			String resJson = null;
	        try {
				resJson = HttpUtil.get(url);
	        }catch(Exception e){
	        	System.out.println(e.getStackTrace()); 
	        }
			if(resJson != null){
				Log.d("JiaFei","NewConnectToUpdateRankingData 2");
				UnityPlayer.UnitySendMessage(gameObj, method, resJson);
				Log.d("NewConnectToUpdateRankingData","success!!!");
				Log.d("NewConnectToUpdateRankingData",resJson);
				Log.d("JiaFei","NewConnectToUpdateRankingData ");
			}
		}
	}
	
	public void NewRequestExchangeCode(String gameObj,String method,String exCode){
		if(!isNetworkConnected(this)){
			Toast.makeText(this, "无法连接到网络，请检查网络！", Toast.LENGTH_LONG).show();
		}else{
			
			Log.d("NewRequestExchangeCode","exCode is : "+exCode);
			// Uri.encode escapes the code, so characters such as & or spaces cannot alter the
			// query string.
			String url = "http://" + System.getProperty("code.server", "203.0.113.11:8081") + "/Game/code?verifycode="+Uri.encode(exCode);
			// Starts at "0", so a request that throws reports "0" to Unity.
			String result ="0";
	        try {
				result = HttpUtil.get(url);
	        }catch(Exception e){
	        	System.out.println(e.getStackTrace()); 
	        }
	        Log.d("NewRequestExchangeCode","result is : "+result);
	        // A null body is also mapped to "0", so online callers always get a reply.
	        if(result == null)
	        	UnityPlayer.UnitySendMessage(gameObj, method, "0");
	        else
	        	UnityPlayer.UnitySendMessage(gameObj, method, result);
		}
		
	}
	
	void ConnectToUpdateLevelDifficulty(String gameObj,String method,String resid){
		
	}

	
	/**
	 * Writes the asset text to a new temp file and sends Unity the file path rather than the text.
	 * If the asset is unreadable, getJson returns null, writing it throws, and the catch sends
	 * nothing.
	 */
	void GetAnnouncementAndNewActivityData(String gameObj,String method){
		String returnStr = getJson("AnnouncementAndNewActivityData.txt");
		try { 
            File tempFile = File.createTempFile("AnnouncementAndNewActivityData", ".txt"); 
            // try-with-resources closes the writer, which flushes the text before the path is
            // sent.
            try (FileWriter fw = new FileWriter(tempFile)) {
                fw.write(returnStr); 
            }
            UnityPlayer.UnitySendMessage(gameObj, method,tempFile.getAbsolutePath());
		} catch (Exception e) { 
			e.printStackTrace(); 
		}
	}
	
	/**
	 * Sends the asset text directly; the text is null when the asset cannot be read.
	 */
	void GetNetworkAwardData(String gameObj,String method){
		String returnStr = getJson("NetworkAwardData.txt");
		UnityPlayer.UnitySendMessage(gameObj, method,returnStr);
	}
	
	void MoreGame(){
		Log.d("MoreGame", "MoreGame!"); 
	}
	
	void Exit(){
		Log.d("Exit", "exit!"); 
		// Ends the whole process immediately.
		System.exit(0);		
	}
	
	/**
	 * Stores the flag in volumeOn; no value is sent back.
	 */
	void getVolumeOn(boolean _volumeOn){  
		Log.d("getVolumeOn", String.valueOf(_volumeOn)); 
		volumeOn = _volumeOn;
	}
	
	/**
	 * Forwards the flag to the fixed PayManage object's setVolumeOn method rather than to a target
	 * the caller gives.
	 */
	void setVolumeOn(boolean _volumeOn){
		Log.d("setVolumeOn", String.valueOf(_volumeOn)); 
		UnityPlayer.UnitySendMessage("PayManage", "setVolumeOn", String.valueOf(_volumeOn));
	}
	
	public void isMusicEnaled(String gameObj,String method)
	{
		Log.d("isMusicEnaled", "musicEnabled : " + musicEnabled); 
		UnityPlayer.UnitySendMessage(gameObj, method, String.valueOf(musicEnabled));
	}
	
	public void  GetConfigurations(String gameObj,String method)
	{
		// getFileContent keeps the \r\n line breaks, and Unity receives them; a read failure sends
		// null.
		String result = getFileContent("Configurations.txt");
		Log.d("GetConfigurations ", "" + result);
		UnityPlayer.UnitySendMessage(gameObj, method,result);
	}
	
	private boolean volumeOn;

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume, so the analytics agent sees each foreground session.
		UMGameAgent.onPause(thisActivity);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(thisActivity);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Parses "key-value" pairs separated by |; for example, "a-1|b-2" gives {a=1, b=2}. Empty
	 * segments, as in "a-1||b-2", are skipped, and a repeated key keeps its last value. A segment
	 * without - throws ArrayIndexOutOfBoundsException, and text after a second - is dropped, so
	 * "a-1-2" stores a=1.
	 */
	private HashMap<String,String> StrToHash(String temp_str)
	{
		HashMap<String,String> temp_hash = new HashMap<String,String>();
		
		String[] key_value_items = temp_str.split("\\|");
		for(int i=0;i<key_value_items.length;i++){
			if(key_value_items[i] == null || "".equals(key_value_items[i])) continue;
			String[] items = key_value_items[i].split("-");
			temp_hash.put(items[0],items[1]);
		}
		return temp_hash;
	}
	
	/**
	 * Logs analytics event umengId, numbered from 1: id 1 maps to "event1" and the first label.
	 * The two tables are parallel with 118 entries each, so one bounds check covers both, and ids
	 * outside 1 to 118 return without logging anything.
	 */
	public void sendUmengEvent(int umengId, String uInfo1, String uInfo2, String uInfo3)
	{
		String[] eventIdAy = {"event1","event2","event3","event4","event5","event6","event7","event8","event9","event10",
							   "event11","event12","event13","event14","event15","event16","event17","event18","event19","event20",
							   "event21","event22","event23","event24","event25","event26","event27","event28","event29","event30",
							   "event31","event32","event33","event34","event35","event36","event37","event38","event39","event40",
							   "event41","event42","event43","event44","event45","event46","event47","event48","event49","event50",
							   "event51","event52","event53","event54","event55","event56","event57","event58","event59","event60",
							   "event61","event62","event63","event64","event65","event66","event67","event68","event69","event70",
							   "event71","event72","event73","event74","event75","event76","event77","event78","event79","event80",
							   "event81","event82","event83","event84","event85","event86","event87","event88","event89","event90",
							   "event91","event92","event93","event94","event95","event96","event97","event98","event99","event100",
				               "event101","event102","event103","event104","event105","event106","event107","event108","event109",
				               "event110","event111","event112","event113","event114","event115","event116","event117","event118"
							};
		String[] eventValues = {"游戏首次启动","首次进入章节选择界面","首次进入舞台关卡列表界面","移动引导","变形引导","射击引导","还原引导","飞行引导","武器升级引导","购买引导",
							"首次进入单机第一章第一关第1点","首次进入单机第一章第一关第2点","首次进入单机第一章第二关第1点","首次进入单机第一章第二关第2点","首次进入单机第一章第三关第1点",
							"首次进入单机第一章第三关第2点","首次进入单机第二章第一关第1点","首次进入单机第二章第一关第2点","首次进入单机第二章第一关第3点","首次进入单机第二章第一关第4点",
							"首次进入单机第二章第一关第5点","首次进入单机第二章第二关第1点","首次进入单机第二章第二关第2点","首次进入单机第二章第二关第3点","首次进入单机第二章第二关第4点",
							"首次进入单机第二章第二关第5点","首次进入单机第二章第三关第1点","首次进入单机第二章第三关第2点","首次进入单机第二章第三关第3点","首次进入单机第二章第三关第4点",
							"首次进入单机第二章第三关第5点","首次进入单机第三章第一关第1点","首次进入单机第三章第一关第2点","首次进入单机第三章第一关第3点","首次进入单机第三章第一关第4点",
							"首次进入单机第三章第一关第5点","首次进入单机第三章第二关第1点","首次进入单机第三章第二关第2点","首次进入单机第三章第二关第3点","首次进入单机第三章第二关第4点",
							"首次进入单机第三章第二关第5点","首次进入单机第三章第三关第1点","首次进入单机第三章第三关第2点","首次进入单机第三章第三关第3点","首次进入单机第三章第三关第4点",
							"首次进入单机第三章第三关第5点","首次进入单机第四章第一关第1点","首次进入单机第四章第一关第2点","首次进入单机第四章第一关第3点","首次进入单机第四章第一关第4点",
							"首次进入单机第四章第一关第5点","首次进入单机第四章第二关第1点","首次进入单机第四章第二关第2点","首次进入单机第四章第二关第3点","首次进入单机第四章第二关第4点",
							"首次进入单机第四章第二关第5点","首次进入单机第四章第三关第1点","首次进入单机第四章第三关第2点","首次进入单机第四章第三关第3点","首次进入单机第四章第三关第4点",
							"首次进入单机第四章第三关第5点","首次进入单机第五章第一关第1点","首次进入单机第五章第一关第2点","首次进入单机第五章第一关第3点","首次进入单机第五章第一关第4点",
							"首次进入单机第五章第一关第5点","首次进入单机第五章第二关第1点","首次进入单机第五章第二关第2点","首次进入单机第五章第二关第3点","首次进入单机第五章第二关第4点",
							"首次进入单机第五章第二关第5点","首次进入单机第五章第三关第1点","首次进入单机第五章第三关第2点","首次进入单机第五章第三关第3点","首次进入单机第五章第三关第4点",
							"首次进入单机第五章第三关第5点","首次解锁双炮","首次购买双炮","双炮升到等级1","双炮升到等级2","双炮升到等级3","首次解锁激光炮","首次购买激光炮",
							"激光炮升到等级1","激光炮升到等级2","激光炮升到等级3","首次解锁钛钻","首次购买钛钻","钛钻升到等级1","钛钻升到等级2","钛钻升到等级3",
							"首次解锁金刚钻","首次购买金刚钻","金刚钻升到等级1","金刚钻升到等级2","金刚钻升到等级3","首次解锁速度快的汽车轮毂","首次购买汽车轮毂",
							"速度快的汽车轮毂升到等级1","速度快的汽车轮毂升到等级2","速度快的汽车轮毂升到等级3","首次解锁装甲汽车轮毂","首次购买装甲汽车轮毂",
							"装甲汽车轮毂升到等级1","装甲汽车轮毂升到等级2","装甲汽车轮毂升到等级3","首次解锁双刀片","首次购买双刀片","双刀片升到等级1","双刀片升到等级2","双刀片升到等级3",
							"首次解锁喷气推进器","首次购买喷气推进器","喷气推进器升级到等级1","喷气推进器升级到等级2","喷气推进器升级到等级3","首次进入商城购买金币","首次购买新皮肤"};
		// 事件编号从1开始
		if(umengId < 1 || umengId > eventIdAy.length)return;
		// Parameters cascade: value2 is added only after a non-empty uInfo1, and value3 only when
		// uInfo2 is also non-empty, so ("", "x", "y") sends no parameters. uInfo1 must be
		// non-null, and each later argument must be non-null whenever the one before it is
		// non-empty, because equals is called on them.
		HashMap<String,String> umengEventParams = null;
		String eventId = eventIdAy[umengId - 1];
		String eventValue = eventValues[umengId - 1];		
		if(!uInfo1.equals("")){
			umengEventParams = new HashMap<String,String>();
			umengEventParams.put("value", uInfo1);
			
			if(!uInfo2.equals("")){
				umengEventParams.put("value2", uInfo2);
				
				if(!uInfo3.equals("")){
					umengEventParams.put("value3", uInfo3);
				}
			}
		}
		
		Log.e("unity","youmeng eventid:"+eventId);
		Log.e("unity",eventValue);
		
		Log.e("jiafei","youmeng eventid:"+eventId);
		Log.e("jiafei",eventValue);
		
		// Without parameters, the event is sent by id alone.
		if(umengEventParams != null)
		{
			MobclickAgent.onEvent(thisActivity, eventId, umengEventParams);
		}else{
			MobclickAgent.onEvent(thisActivity, eventId);
		}
	}
	
}
