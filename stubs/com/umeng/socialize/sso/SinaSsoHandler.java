// Stand-in for the Umeng share SDK: Sina Weibo sign-in, which is not rebuilt.
package com.umeng.socialize.sso;

public class SinaSsoHandler {
}
