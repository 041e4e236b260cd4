// Stand-in for ShareSDK (MobTech, cn.sharesdk): the WeChat friends platform; only its name is used.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
