package com.bellelia.zhonghua.zhdj.model;

/**
 * 标签接口
 */

public interface NeedCheck {
}
