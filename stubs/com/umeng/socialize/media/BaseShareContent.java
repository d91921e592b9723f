// Stand-in for the Umeng share SDK: what a share posts to one platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class BaseShareContent {
	public final SHARE_MEDIA media;
	private String title;
	private String shareContent;
	private UMImage shareImage;
	private String targetUrl;
	protected BaseShareContent(SHARE_MEDIA media) {
		this.media = media;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public UMImage getShareImage() {
		return shareImage;
	}
	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}
	public String getTargetUrl() {
		return targetUrl;
	}
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
