// Stand-in for ShareSDK (MobTech, cn.sharesdk): the app-defined content of a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
