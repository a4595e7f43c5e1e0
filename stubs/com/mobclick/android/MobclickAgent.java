// Stand-in for the analytics SDK: it only logs each call.
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent
{
	public static void onResume(Context context)
	{
		Log.i("MobclickAgent", "onResume");
	}

	public static void onPause(Context context)
	{
		Log.i("MobclickAgent", "onPause");
	}
}
