/*
 * Handles app messages that WeChat sends through the ShareSDK handler activity: a request brings
 * this app to the front, and a show request displays the message's extra info in a toast.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    /**
     * 处理微信发出的向第三方应用请求app message，此处打开本应用
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        //从这里打开自己
        PackageManager packageManager = getPackageManager();
        // Uses the package's own launcher intent so the app opens at its normal entry screen.
        Intent it = packageManager.getLaunchIntentForPackage(getPackageName());
        startActivity(it);
    }

    /**
     * 处理微信向第三方应用发起的消息，将其中的自定义信息以Toast展示
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only WXAppExtendObject payloads carry extInfo, so every other message type is ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
