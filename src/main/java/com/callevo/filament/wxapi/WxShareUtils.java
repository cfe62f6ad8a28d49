/*
 * Shares a web page link to WeChat through the OpenSDK. The two public methods differ only in the
 * scene constant they pass to shareWeb: a chat with a friend or the timeline. shareWeb registers
 * the app id, wraps the URL, title, description and a 120×120 thumbnail in one media message, and
 * returns the boolean from sendReq.
 */
package com.callevo.filament.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享网页
 */
public class WxShareUtils {

    /**
     * 分享到微信好友
     */
    public static boolean shareWXSceneSessionWeb(Context context, String appId, String webUrl, String title, String content, Bitmap bitmap) {
        return shareWeb(context, appId, webUrl, title, content, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享到微信朋友圈
     */
    public static boolean shareWXSceneTimelineWeb(Context context, String appId, String webUrl, String title, String content, Bitmap bitmap) {
        return shareWeb(context, appId, webUrl, title, content, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static boolean shareWeb(Context context, String appId, String webUrl, String title, String content, Bitmap bitmap, int scene) {
        // A new IWXAPI is created and registered on every share, so callers need no setup
        // beforehand; the true argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        //缩略图不能超过32k
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millisecond makes each request's transaction string distinct, so separate
        // shares can be told apart in the SDK's reply.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        //未安装微信时返回false
        return api.sendReq(req);
    }
}
