package com.bellelia.zhonghua.zhdj.utils;

import com.bellelia.zhonghua.zhdj.api.APIUtils;

/**
 * 服务器时间, 供秒杀倒计时使用.
 */
public class TimeUtil {

    /**
     * 最近一次 checkServerTime 得到的服务器时间 (毫秒). 0 表示尚未检查.
     */
    public static volatile long serverTime = 0;

    /**
     * 更新 serverTime: 本机时间加上保存的服务器时间差 (同 APIUtils.getTime). 不联网, 可在计时器线程中每秒调用.
     */
    public static void checkServerTime() {
        serverTime = Long.parseLong(APIUtils.getTime());
    }
}
