/*
 * Runs the Share Cordova plugin inside a Robolectric-built MainActivity and checks what it hands
 * to the share stubs. share() runs the plugin's share action and returns the plugin, so a test can
 * read the content it set for each platform. pickWeixin() picks WeChat in the panel dialog and
 * waits for reward toasts. The baked.api system property is global, so each reward test sets it
 * before sharing.
 */
package com.selvezo.cordova.plugins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvinia.baked.MainActivity;
import com.selvezo.rewardapi.RewardServer;
import com.selvezo.utils.HttpPostApi;
import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Each test gets a fresh activity; its web view is reached through the engine view found by
	 * id, and its plugin manager serves every call below.
	 */
	CordovaWebView webView = ((CordovaWebViewEngine.EngineView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(100)).getCordovaWebView();

	Share share(String id, String content, String image, String link) throws Exception {
		// Arguments go as token, type, item id, title, content, image and link; the assertions
		// read back the last four.
		Thread bridge = new Thread(() -> webView.getPluginManager().exec("Share", "share", "Share1", new JSONArray(Arrays.asList("token", "recipe", id, "Bread", content, image, link)).toString()));
		// The call runs on its own thread and is joined before the main looper is idled, so UI
		// work it posted, such as the panel dialog, has run before the plugin is returned.
		bridge.start();
		bridge.join();
		shadowOf(Looper.getMainLooper()).idle();
		return (Share) webView.getPluginManager().getPlugin("Share");
	}

	void pickWeixin(int toasts) throws Exception {
		// Item 1 is WEIXIN, by the panel order asserted in the first test.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Polls up to 60 times at 50 ms, about three seconds, for the reward toast; when none
		// comes, it waits the full time.
		for (int i = 0; i < 60 && ShadowToast.shownToastCount() < toasts; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void shareOpensPanelWithWeChatContent() throws Exception {
		Share share = share("1", "Soft", "http://localhost/a.png", "http://localhost/r");
		// The stub panel starts with Sina and five other platforms, so this order means all but
		// Sina were removed and WeChat was added before Moments.
		assertArrayEquals(new String[] {"SINA", "WEIXIN", "WEIXIN_CIRCLE"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
		BaseShareContent weixin = share.mController.contents.get(SHARE_MEDIA.WEIXIN);
		assertEquals("Bread Soft http://localhost/a.png http://localhost/r",
				String.join(" ", weixin.getTitle(), weixin.getShareContent(), weixin.getShareImage().url, weixin.getTargetUrl()));
		// An empty image or link gives no image and no target URL rather than empty ones.
		weixin = share("1", "Soft", "", "").mController.contents.get(SHARE_MEDIA.WEIXIN);
		assertNull(weixin.getShareImage());
		assertNull(weixin.getTargetUrl());
		// Seven numbers in place of strings must still be accepted, with the action reported as
		// handled.
		assertTrue(share.execute("share", new JSONArray("[1,2,3,4,5,6,7]"), new CallbackContext("Share2", webView)));
	}

	@Test
	public void sinaTextIsCutToTheLimit() throws Exception {
		String content = "面".repeat(150);
		String link = "http://localhost/abc";
		// Worked case: 150 characters with a 20-character link keep the first 130 characters, then
		// the link.
		assertEquals(content.substring(0, 130) + link, share("1", content, "", link).mController.contents.get(SHARE_MEDIA.SINA).getShareContent());
		// A 300-character link leaves no room for the content, so only the link remains.
		assertEquals(link.repeat(15), share("1", "Soft", "", link.repeat(15)).mController.contents.get(SHARE_MEDIA.SINA).getShareContent());
		assertEquals("Soft", share("1", "Soft", "", "").mController.contents.get(SHARE_MEDIA.SINA).getShareContent());
	}

	@Test
	public void onlyFirstShareOfAnItemShowsFlour() throws Exception {
		// Port 0 takes a free port, which is then put into baked.api for HttpPostApi.
		HttpServer server = RewardServer.start(0);
		System.setProperty("baked.api", "http://localhost:" + server.getAddress().getPort() + "/share");
		share("2", "Soft", "", "");
		pickWeixin(1);
		assertEquals("获得面粉 10", ShadowToast.getTextOfLatestToast());
		share("2", "Soft", "", "");
		// The repeat share of item 2 sends the same form, gets 0 flour and shows no toast, so the
		// wait runs out.
		pickWeixin(2);
		server.stop(0);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void noFlourWhenRewardApiIsDown() throws Exception {
		// Port 1 refuses the connection, so the request fails with a null result and the share
		// must still finish without a toast.
		System.setProperty("baked.api", "http://localhost:1/share");
		assertNull(new HttpPostApi().httpRequest("token", "recipe", "3").getResult());
		share("3", "Soft", "", "");
		pickWeixin(1);
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
