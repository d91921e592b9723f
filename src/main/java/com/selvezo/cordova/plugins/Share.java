/*
 * Shares caller-supplied content to Weixin chat, Weixin Moments and Sina through the Umeng social
 * controller. After a successful post it reports the share to a server and toasts any flour prize.
 * execute registers both Weixin handlers and builds one share content per platform from seven
 * string arguments. It then registers a post listener and opens the share panel on the UI thread.
 * When a post completes with status 200, the listener creates a Handler and starts a
 * ThreadShareCallback thread, whose HttpPostApi result returns to that Handler as a message with
 * what 1.
 */
package com.selvezo.cordova.plugins;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvezo.utils.ApiResult;
import com.selvezo.utils.HttpPostApi;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class Share extends CordovaPlugin {
	/**
	 * Looked up again on each share action and read later by the UI-thread openShare call.
	 */
	UMSocialService mController = null;
	UMWXHandler wxHandler = null;
	UMWXHandler wxCircleHandler = null;
	/**
	 * Replaced on each successful post; each background thread sends to the Handler it was given.
	 */
	Handler handler = null;
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		final String appId = "YOUR_WEIXIN_APP_ID";
		final String appSecret = "YOUR_WEIXIN_APP_SECRET";
		// Both handlers are rebuilt and added to the SDK on every execute call, before the action
		// is checked; the second differs only by setToCircle(true), which targets Moments.
		wxHandler = new UMWXHandler(this.cordova.getActivity(), appId, appSecret);
		wxHandler.addToSocialSDK();
		wxHandler.showCompressToast(false);
		
		wxCircleHandler = new UMWXHandler(this.cordova.getActivity(), appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		wxCircleHandler.showCompressToast(false);
		if ( action.equals("share")) {
			mController = UMServiceFactory.getUMSocialService("com.umeng.share");
			mController.getConfig().setSsoHandler(new SinaSsoHandler());
			mController.getConfig().removePlatform( 
					SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT);
			//获取客户端参数
			final String acces_token = args.getString(0);
			// Arguments are positional: token, type and id go only to the server report, while
			// title, content, image and target URL build the content; getString throws
			// JSONException if any of the seven is missing.
			final String type = args.getString(1);
			final String id = args.getString(2);
			String title = args.getString(3);
			String content = args.getString(4);
			String image = args.getString(5);
			String targeturl = args.getString(6);
			//配置微信分享
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent(content);
			weixinContent.setTitle(title);
			// Image and target URL are optional: null or empty leaves them unset, here and for the
			// other two platforms.
			if (image != null && !"".equals(image)){
				weixinContent.setShareImage(new UMImage(this.cordova.getActivity(), image));
			}
			if(targeturl != null && !"".equals(targeturl)) {
				weixinContent.setTargetUrl(targeturl);
			}
			mController.setShareMedia(weixinContent);
			//配置微信朋友圈分享
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent(content);
			circleMedia.setTitle(title);
			if (image != null && !"".equals(image)){
				circleMedia.setShareImage(new UMImage(this.cordova.getActivity(), image));
			}
			if(targeturl != null && !"".equals(targeturl)) {
				circleMedia.setTargetUrl(targeturl);
			}
			mController.setShareMedia(circleMedia);
			//配置新浪微博分享
			SinaShareContent sinaContent = new SinaShareContent();
			sinaContent.setTitle(title);
	
			String sina_content;
			// Sina text is capped at 140 units, as counted by getWordCount over content plus URL;
			// the excess is cut from the end of content only, so the URL stays whole. Example: 270
			// ASCII content chars and a 20-char URL count 290/2 = 145, so sub_length is 5 and
			// content becomes substring(0, 135 - 5), 130 chars.
			int content_length = getWordCount(content+targeturl);
			if ( content_length >140 ) {
				int sub_length = content_length - 140;
				// Math.max keeps the end index from going below zero when the excess exceeds
				// content's own count.
				sina_content = content.substring(0 , Math.max(0, getWordCount(content) -sub_length));
			} else {
				sina_content = content;
			}
			if (image != null && !"".equals(image)){
				sinaContent.setShareImage(new UMImage(this.cordova.getActivity(), image));
			}
			// The URL is appended straight after the text, with no separator.
			sinaContent.setShareContent(sina_content+targeturl);
			mController.setShareMedia(sinaContent);
			// Only status 200 leads to the server report; other codes and onStart do nothing.
			SocializeListeners.SnsPostListener  mSnsPostListener  = new SocializeListeners.SnsPostListener() {  
	
	            @Override  
	            public void onStart() {  
	             
	            }  
	            
	            @Override  
				public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
	                if (stCode == 200) {
	                		handler = new Handler(){
	                			@Override
	                			public void handleMessage(Message msg) {
	                				// Only what == 1 is handled, the value ThreadShareCallback
	                				// sets; the toast needs a non-null ParamResult with a positive
	                				// prize_flour.
	                				if (msg.what==1){
	                					ApiResult result = (ApiResult) msg.obj;
	                					if (result.getResult() != null && result.getResult().getPrize_flour() > 0) {
	                						Toast.makeText(Share.this.cordova.getActivity(), "获得面粉 " + result.getResult().getPrize_flour(), Toast.LENGTH_LONG).show();
	                					}
	                				}
	                			}
	                		};
	                		// setHandler must run before start, because run sends its message to
	                		// that Handler.
	                		ThreadShareCallback callback = new ThreadShareCallback();
	                		callback.setAcces_token(acces_token);
	                		callback.setType(type);
	                		callback.setId(id);
	                		callback.setHandler(handler);
							new Thread(callback).start();
	                }
				}
	        };  
	        mController.registerListener (mSnsPostListener );
	        // execute returns true at once while openShare runs later on the UI thread.
	        this.cordova.getActivity().runOnUiThread(() -> mController.openShare(this.cordova.getActivity(), false));
	        return true;
		}
		// Other actions get the base CordovaPlugin's answer; callbackContext is never answered
		// here.
		return super.execute(action, args, callbackContext);
	}
	/**
	 * Each char whose codePointAt is 0–255 adds 1 and any other adds 2, then the sum is halved by
	 * integer division. Example: "ab中" gives 1+1+2 = 4 and returns 2; a lone "a" gives 1/2 = 0.
	 */
	public int getWordCount(String s)
    {
		int length = 0;
		for(int i = 0; i < s.length(); i++)
		{
			int codePoint = Character.codePointAt(s, i);
			if(codePoint >= 0 && codePoint <=255)
			length++;
			else
			length += 2;
		}
		return length/2;
    }
	
	/**
	 * Posts token, type and id through HttpPostApi off the UI thread; all four fields must be set
	 * before starting it.
	 */
	class ThreadShareCallback implements Runnable{
		private Handler handler;
		private String acces_token;
		private String type;
		private String id;
		@Override
		public void run() {
			HttpPostApi api_post = new HttpPostApi();
			ApiResult apiResult = api_post.httpRequest(acces_token, type, id);
			Message msg = new Message();
			msg.what = 1;
			// The handler built in execute casts obj back to ApiResult.
			msg.obj = apiResult;
			this.handler.sendMessage(msg);
		}
		public String getAcces_token() {
			return acces_token;
		}
		public void setAcces_token(String acces_token) {
			this.acces_token = acces_token;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public Handler getHandler() {
			return handler;
		}
		public void setHandler(Handler handler) {
			this.handler = handler;
		}
		
	}
}
