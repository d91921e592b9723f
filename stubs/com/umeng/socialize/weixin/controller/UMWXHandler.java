// Stand-in for the Umeng share SDK: adds WeChat, or WeChat Moments, to the share panel.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public class UMWXHandler {
	private boolean circle;
	/**
	 * Ignores app id and secret, which Umeng needs for WeChat.
	 */
	public UMWXHandler(Context context, String appId, String appSecret) {
	}
	public void setToCircle(boolean circle) {
		this.circle = circle;
	}
	public void addToSocialSDK() {
		SocializeConfig.platforms.add(circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
	}
	public void showCompressToast(boolean show) {
	}
}
