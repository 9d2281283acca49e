// Stand-in for Unity's player activity: the Unity engine is not rebuilt here, so the game's activity is a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity
{
}
