// Stand-in for ShareSDK (MobTech, cn.sharesdk): the WeChat Moments platform; only its name is used.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
