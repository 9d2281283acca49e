// Stand-in for the analytics service's event agent: each event is logged with its id and parameters under tag "UMeng".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent
{
	public static void onEvent(Context context, String eventId) {
		Log.d("UMeng", "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> params) {
		Log.d("UMeng", "onEvent " + eventId + " " + params);
	}
}
