/*
 * Turns each battery broadcast's level and scale into a whole percent, kept in a static field that
 * GetBatteryVal reads.
 */
package com.wellavan.x5yx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the battery level in percent from ACTION_BATTERY_CHANGED, for GetBatteryVal.
 */
public class BatteryChangedReceiver extends BroadcastReceiver {
	public static int BatteryVl;

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Integer division drops the fraction, so level 30 of scale 50 gives 30 * 100 / 50 = 60.
		BatteryVl = level * 100 / scale;
	}
}
