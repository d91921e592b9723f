// Stand-in for the Umeng share SDK: the share panel, posting each platform's content to the listeners.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	public final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
	private final List<SocializeListeners.SnsPostListener> listeners = new ArrayList<>();
	private final SocializeConfig config = new SocializeConfig();
	public SocializeConfig getConfig() {
		return config;
	}
	public void setShareMedia(BaseShareContent content) {
		contents.put(content.media, content);
	}
	public void registerListener(SocializeListeners.SnsPostListener listener) {
		listeners.add(listener);
	}
	public void openShare(Activity activity, boolean forceLogin) {
		SHARE_MEDIA[] media = SocializeConfig.platforms.toArray(new SHARE_MEDIA[0]);
		String[] names = Arrays.stream(media).map(Enum::name).toArray(String[]::new);
		new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> post(media[which])).show();
	}
	/**
	 * Tells each listener 200 when the platform's content has text or an image and 400 otherwise;
	 * unlike the Umeng SDK, nothing is sent to the platform.
	 */
	private void post(SHARE_MEDIA platform) {
		BaseShareContent content = contents.get(platform);
		boolean filled = content != null && (!TextUtils.isEmpty(content.getShareContent()) || content.getShareImage() != null);
		for (SocializeListeners.SnsPostListener listener : listeners) {
			listener.onStart();
			listener.onComplete(platform, filled ? 200 : 400, new SocializeEntity());
		}
	}
}
