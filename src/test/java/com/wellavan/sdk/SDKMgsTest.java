/*
 * Checks SDKMgs delivery: before LoadOver only the newest message of each type is held, LoadOver
 * sends them, and a later call from another thread is posted to the UI thread.
 */
package com.wellavan.sdk;

import com.wellavan.x5yx.GameScreen;
import com.wellavan.x5yx.RecordingWebView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SDKMgsTest extends GameScreen {
	@Test
	public void messagesWaitForLoadOverKeepingTheNewestOfEachTypeThenGoStraightToThePage() throws Exception {
		launch();
		final SDKMgs mgs = SDKMgs.GetIns();
		mgs.DoLogin(true, "first");
		mgs.DoLogin(true, "second");
		mgs.DoExit();
		assertEquals("[]", received());

		page.LoadOver();
		idle();
		// Two messages, not three: the second login replaced the first, and the exit was kept.
		// Their order is not asserted, hence containsAll.
		assertEquals(2, RecordingWebView.messages.size());
		assertTrue(RecordingWebView.messages.containsAll(Arrays.asList(
				"javascript:ZYWLASCallJSMsg({\"type\":\"doLogin\",\"succ\":true,\"data\":{\"sid\":\"second\"}})",
				"javascript:ZYWLASCallJSMsg({\"type\":\"doExit\"})")));

		// A later message from the page's own thread is sent on the UI thread, not held.
		Thread other = new Thread(new Runnable() {
			@Override
			public void run() {
				mgs.DoLogout(false);
			}
		});
		other.start();
		other.join();
		// Still two after join, because the post waits for the main looper; idle then delivers it
		// as the third.
		assertEquals(2, RecordingWebView.messages.size());
		idle();
		assertEquals("javascript:ZYWLASCallJSMsg({\"type\":\"doLogout\",\"succ\":false})", RecordingWebView.messages.get(2));
	}
}
