// Stand-in for the analytics service's game agent: each call is logged with its arguments under tag "UMeng".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent
{
	public static void setDebugMode(boolean debug) {
		Log.d("UMeng", "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.d("UMeng", "init " + context.getPackageName());
	}

	public static void onResume(Context context) {
		Log.d("UMeng", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d("UMeng", "onPause " + context.getClass().getSimpleName());
	}
}
