// Stand-in for Unity's player: a message to a game object of the Unity scene is logged under tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	/**
	 * Logs at once; real Unity delivers the message later on its own main thread.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
