/*
 * One lazily made receiver that logs the active network type on each broadcast, so it shows only
 * while debug logging is on.
 */
package com.wellavan.x5yx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellavan.tools.Logger;
import com.wellavan.tools.NetworkUtils;

/**
 * One shared receiver that logs the network type when connectivity changes.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {
	private static NetworkStatusReceiver instance;

	/**
	 * Later calls return the same object, so a receiver can be checked for by identity.
	 */
	public static NetworkStatusReceiver getInstance() {
		if (instance == null) {
			instance = new NetworkStatusReceiver();
		}
		return instance;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.e("Network:" + NetworkUtils.GetNetworkType(context));
	}
}
