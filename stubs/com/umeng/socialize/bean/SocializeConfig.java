// Stand-in for the Umeng share SDK: the platforms of the share panel and the sign-in handler.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.SinaSsoHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class SocializeConfig {
	public static final Set<SHARE_MEDIA> platforms = new LinkedHashSet<>(Arrays.asList(SHARE_MEDIA.SINA,
			SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN));
	/**
	 * Drops the handler, which Umeng keeps for Sina sign-in.
	 */
	public void setSsoHandler(SinaSsoHandler ssoHandler) {
	}
	public void removePlatform(SHARE_MEDIA... media) {
		platforms.removeAll(Arrays.asList(media));
	}
}
