package clean;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat through the WeChat OpenSDK.
 */
public class WechatShareHelper {

    /** The app id WeChat's open platform gives this app. */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Scene 0 sends to a chat, 1 posts to Moments. Returns false when WeChat is not installed or
     * did not take the request.
     */
    public static boolean share(String title, String description, String url, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), WECHAT_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        api.registerApp(WECHAT_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
