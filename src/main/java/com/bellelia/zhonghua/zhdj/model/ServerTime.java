package com.bellelia.zhonghua.zhdj.model;

/**
 * 服务器当前时间，毫秒数，用于校正限时秒杀的倒计时。
 */
public class ServerTime {

    private long serverTime;

    public long getServerTime() {
        return serverTime;
    }
}
