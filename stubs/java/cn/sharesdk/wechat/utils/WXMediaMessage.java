// Stand-in for ShareSDK (MobTech, cn.sharesdk): a message sent by WeChat to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
