/*
 * Shares a title, description and link to QQ, WeChat or Sina Weibo through each platform's SDK and
 * reports outcomes with toasts. Each Share method first stores its arguments in the title, des and
 * url fields, then builds and sends a platform request. The Weibo text reads those fields, so
 * values can carry over between calls on one instance. WeChat sending uses the api field that
 * ShareWeixin creates. The Context passed to a Share method is cast to Activity, while every toast
 * uses the Context given to the constructor.
 */
package com.almetor.app.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.almetor.app.R;
import com.almetor.app.sinaweibo.AccessTokenKeeper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 提供分享几个平台所需而已代码
 * 1.分享微信
 * 2.分享新浪微博
 * 3.分享QQ
 *
 */
public class ShareTools implements IWeiboHandler.Response {
	
	/**
	 * Used for all toasts, including those shown from SDK callbacks.
	 */
	private Context context;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * Created in ShareWeixin; shareInfo calls sendReq on it, so ShareWeixin must run before
	 * shareInfo is used.
	 */
	private IWXAPI api;

	// 分享标题
	private String share_title = "";
	private String share_content = "";
	/**
	 * Set in ShareWeiBo; AuthDialogListener also calls registerApp on it.
	 */
	private IWeiboShareAPI mWeiboShareAPI = null;
	private Tencent mTencent;
	private String mAppid = "YOUR_QQ_APP_ID";
	/**
	 * 微博认证信息
	 */
	public static Oauth2AccessToken accessToken;
	/**
	 * 微博认证授权类
	 */
	public SsoHandler mSsoHandler;

	/**
	 * 分享类型
	 */
	private int shareType = 1;
	
	private String title = "";
	private String des = "";
	private String url = "";

	/**
	 * Only the context is stored here; the share methods create the SDK objects when they run.
	 */
	public ShareTools(Context context) {
		this.context = context;
	}
	
	/*
	 * 分享到QQ。
	 */
	public void ShareQQ(Context mContext,String title,String des,String url) {
		this.title=title;
		this.des=des;
		this.url=url;
		
		// Uses the share app id first; only when that returns null does it retry with mAppid and
		// the given context itself.
		mTencent = Tencent.createInstance("YOUR_QQ_SHARE_APP_ID",
				mContext.getApplicationContext());
		if (mTencent == null) {
			mTencent = Tencent.createInstance(mAppid, mContext);
		}
		// shareToQQ takes an Activity, so a context that is not an Activity fails this cast.
		final Activity AddActy = ((Activity) mContext);
		Bundle params = new Bundle();
		params.putString("targetUrl", this.url);// 这条分享消息被好友点击后的跳转URL
		params.putString("title", this.title);// 分享的标题
		params.putString("imageUrl",
				"http://app.newsportal.example/jnetcms/portal/qcbsapp/img/58_58.png");// 分享图片的URL
		params.putString("summary", this.des);// 分享的消息摘要
		params.putString("appName", "新闻客户端");// 应用名称
		params.putInt("req_type", 1);// 分享类型
		mTencent.shareToQQ(AddActy, params, qqShareListener);
	}
	
	/**
	 * Only errors are reported, as a toast with the SDK message; completion and cancel do nothing.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
		}

		@Override
		public void onComplete(Object response) {
		}

		@Override
		public void onError(UiError e) {
			Toast.makeText(context, "onError: " + e.errorMessage, Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * 将信息分享到微信好友
	 * @param mContext 上下文
	 * @param title 分享的标题
	 * @param des 分享的内容
	 * @param url 分享的URL
	 */
	public void ShareWeixin(Context mContext,String title,String des,String url) {
		
		this.title=title;
		this.des=des;
		this.url=url;
		
		// The api is rebuilt and registered on every call and kept in the field for shareInfo.
		api = WXAPIFactory.createWXAPI(mContext, APP_ID, true);
		api.registerApp(APP_ID);
		// When the check passes, the app icon becomes the thumbnail and title fills both the
		// message title and its description; type 1 sends to a chat session.
		if (!isWXAppInstalledAndSupported(api))
			return;

		// 分享网页
		Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(),	R.drawable.icon);
		// 分享到微信好友
		shareInfo(1, url,this.title,this.title,mBitmap);
	}
	
	/**
	 * 将信息分享到新浪微博
	 */
	public void ShareWeiBo(Context mContext,String title,String des,String url){
		
		// Only des and url are updated here, so getTextObj reads whatever title an earlier share
		// on this instance stored, or the empty initial value.
		this.des=des;
		this.url=url;
		
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext,"YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = getTextObj();
		// The image is the app icon decoded from resources.
		weiboMessage.imageObject = getImageObj(mContext);
		 
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		// The context is cast to Activity for sendRequest.
		mWeiboShareAPI.sendRequest((Activity) mContext, request);
	}
    
    private void sendMessage(Context mContext) {
    }
    
    /**
     * 分享文字
     * @return  文字Obj
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // For example, title "A" and url "B" give the text "A B".
        textObject.text = title+" "+url;
        return textObject;
    }

    /**
     * 分享图片
     * @return  图片对象
     */
    private ImageObject getImageObj(Context mContext) {
        ImageObject imageObject = new ImageObject();
		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
        imageObject.setImageObject(bmp);
        return imageObject;
    }
	
	/**
	 * Handles a Weibo login result: a valid token goes into the static accessToken and is saved
	 * through AccessTokenKeeper, then the share API is registered again before sendMessage runs;
	 * cancel shows a toast and an exception triggers no action.
	 */
	class AuthDialogListener implements WeiboAuthListener {
		
		private Context context;
		AuthDialogListener(Context context){
			this.context=context;
		}
		
		@Override
		public void onCancel() {
			Toast.makeText(context, "认证取消", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(Bundle values) {
			accessToken = Oauth2AccessToken.parseAccessToken(values);
			if (accessToken.isSessionValid()){
				AccessTokenKeeper.writeAccessToken(context, accessToken);
				mWeiboShareAPI.registerApp();
				sendMessage(context);
			}
		}

		public void onWeiboException(WeiboException arg0) {}
	}

	/**
	 * 判断微信版本
	 */
	private boolean isWXAppInstalledAndSupported(IWXAPI api) {
		// True only when WeChat is installed and supports the API; otherwise a toast tells the
		// user sharing is not possible.
		boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled()
				&& api.isWXAppSupportAPI();

		if (!sIsWXAppInstalledAndSupported) {
			Toast.makeText(context, "抱歉,微信客户端未安装,不能分享", Toast.LENGTH_SHORT).show();
		}

		return sIsWXAppInstalledAndSupported;
	}

	/**
	 * 分享信息
	 * @param type 类型，1为分享到好友，其他为分享到朋友圈
	 */
	public void shareInfo(int type, String url, String title, String content,
			Bitmap bmp) {
		// Wraps url in a webpage message with title, description and thumbnail; type 1 sends to a
		// chat session and any other value, for example 2, posts to the timeline.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		// 设置预览面图片
		msg.setThumbImage(bmp);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	// 分享结果回调
	@Override
	public void onResponse(BaseResponse baseResp) {
		// A null response is ignored, and codes other than 0, 1 and 2 show no toast.
		if (baseResp != null) {
			switch (baseResp.errCode) {
			case 0:// 成功
				Toast.makeText(context, R.string.weibosdk_demo_toast_share_success,
						Toast.LENGTH_LONG).show();
				break;
			case 1:// 取消
				Toast.makeText(context, R.string.weibosdk_demo_toast_share_canceled,
						Toast.LENGTH_LONG).show();
				break;
			case 2:// 失败
				Toast.makeText(context,
						context.getString(R.string.weibosdk_demo_toast_share_failed)
								+ "Error Message: " + baseResp.errMsg,
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
