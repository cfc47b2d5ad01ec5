/*
 * Runs the whole shell under Robolectric with the local channel adapter: app start, page load and
 * orientation, account and voice calls with their messages, the back key and exit dialog, device
 * facts, files, cache and screenshots. Most tests call LoadOver first because SDKMgs holds
 * messages until then. Calls the page makes from its own thread go through fromBridge, so posted
 * work then runs.
 */
package com.wellavan.x5yx;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;

import com.wellavan.sdk.SDKFactory;
import com.wellavan.tools.Logger;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game shell as its page uses it, through GameActivity and the page's ZYWLAS object.
 */
public class GameShellTest extends GameScreen {
	@Test
	public void appStartLoadsTheManifestChannelAndRegistersTheNetworkReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric creates the Application before the test body, so the adapter and the debug
		// flag are already set without launch().
		assertEquals("com.wellavan.local.AdapterFactory", SDKFactory.GetSDK().getClass().getName());
		assertEquals((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0, Logger.IsDebug);
		// The test app is debuggable, so logging is on, which the logged() checks in every test
		// depend on.
		assertTrue(Logger.IsDebug);
		boolean registered = false;
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			// Compared by identity with the single instance from getInstance.
			registered |= wrapper.broadcastReceiver == NetworkStatusReceiver.getInstance();
		}
		assertTrue(registered);
	}

	@Test
	public void gameScreenLoadsTheAdapterPageAndForwardsCallbacks() {
		launch();
		// The local adapter's GetUrl points at the packaged index page, and its GetOrientation
		// gives sensor landscape.
		assertEquals("file:///android_asset/index.html", webView().getLastLoadedUrl());
		assertNotNull(page);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		controller.pause();
		// Pausing reaches the adapter's onPauseX5, which the local adapter logs.
		assertTrue(logged("触发了onPauseX5"));
	}

	@Test
	public void initAndAccountAnswersReachThePageAfterLoadOver() {
		launch();
		page.InitSDK();
		page.Login();
		// Empty even though InitSDK and Login have answered, because nothing goes out before
		// LoadOver.
		assertEquals("[]", received());
		page.LoadOver();
		assertTrue(received().contains("{\"type\":\"doInit\",\"succ\":true}"));
		assertTrue(received().contains("\"type\":\"doLogin\",\"succ\":true,\"data\":{\"sid\":"));
		assertTrue(page.IsInit());
		page.Logout();
		page.SwitchUser();
		page.BindPhone("{}");
		page.AuthName("{}");
		String sent = received();
		for (String type : new String[]{"doLogout", "doSwitch", "doBindPhone", "doAuth"}) {
			assertTrue(type, sent.contains("{\"type\":\"" + type + "\",\"succ\":true"));
		}
		assertTrue(page.IsBindPhone());
		assertTrue(page.IsAuthName());
	}

	@Test
	public void channelExtrasReturnTheAdapterAnswers() {
		launch();
		page.LoadOver();
		page.Share("{}");
		assertTrue(received().contains("doShare"));
		// The local adapter's defaults: no channel id, SDK version code 0, no examine version, and
		// Reload declined.
		assertNull(page.GetChannelId());
		assertEquals(0, page.GetSDKVersionCode());
		assertFalse(page.HasExamineVer());
		assertFalse(page.Reload());
	}

	@Test
	public void backKeyTellsThePageAndExitShowsTheConfirmDialog() throws Exception {
		launch();
		page.LoadOver();
		// A down and an up event: the adapter does not take Back, so Activity's default leads to
		// onBackPressed and then DoExit, and the activity keeps running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(received().contains("{\"type\":\"doExit\"}"));
		assertFalse(activity.isFinishing());
		// Exit is called from a bridge thread; the dialog it posts shows the two button labels
		// checked below.
		fromBridge(page::Exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("继续游戏", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("退出游戏", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void appAndDeviceFactsReachThePage() throws Exception {
		launch();
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50));
		idle();
		assertEquals(60, page.GetBatteryVal());
		assertEquals("x5yx", page.GetAppName());
		assertEquals("1.0.0", page.GetAppVersionName());
		assertEquals(1, page.GetAppVersionCode());
		assertEquals("com.wellavan.x5yx", page.GetAppPackageName());
		assertEquals(Build.MODEL, new JSONObject(page.GetModelInfo()).getString("model"));
		// Set after launch, yet IsEmulator sees it, so the value is read from Build when the
		// method is called.
		ShadowBuild.setHardware("ranchu");
		assertTrue(page.IsEmulator());
	}

	@Test
	public void filesAreFoundByName() throws Exception {
		launch();
		File file = new File(Environment.getExternalStorageDirectory(), "save.dat");
		// File names resolve against the external storage root, the same path that File builds
		// here.
		assertFalse(page.HasFile("save.dat"));
		assertTrue(file.createNewFile());
		assertTrue(page.HasFile("save.dat"));
		assertEquals(file.getAbsolutePath(), page.GetFilePath("save.dat"));
	}

	@Test
	public void cleanCacheClearsTheView() {
		launch();
		page.CleanCache();
		idle();
		assertTrue(webView().wasClearCacheCalled());
	}

	@Test
	public void captureScreenSavesAJpegAndSaysSo() throws Exception {
		launch();
		boolean[] saved = new boolean[1];
		// Run from a bridge thread like the page's call. The file name must match the pattern,
		// exactly one shot must exist, and it must not be empty.
		fromBridge(() -> saved[0] = page.CaptureScreen());
		assertTrue(saved[0]);
		File[] shots = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.matches("x5yx_\\d{14}\\.jpg"));
		assertEquals(1, shots.length);
		assertTrue(shots[0].length() > 0);
		assertEquals("游戏账号已生成截图，请在相册中查看！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recordingAndTalkReachTheAdapter() {
		launch();
		page.LoadOver();
		// Each voice call returns true and sends a message whose subType names the call;
		// TalkJoinChannel also carries the channel in its data.
		assertTrue(page.StartRecordAudio("{}"));
		assertTrue(page.TalkJoinChannel("room1"));
		assertTrue(page.TalkSetMicMute(true));
		assertTrue(page.TalkGetMicMute());
		String sent = received();
		assertTrue(sent.contains("{\"type\":\"doRecordAudio\",\"succ\":true,\"subType\":\"StartRecordAudio\"}"));
		assertTrue(sent.contains("\"type\":\"doTalkYoume\",\"succ\":true,\"subType\":\"TalkJoinChannel\",\"data\":{\"channel\":\"room1\"}"));
	}
}
