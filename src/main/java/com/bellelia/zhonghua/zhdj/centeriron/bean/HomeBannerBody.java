package com.bellelia.zhonghua.zhdj.centeriron.bean;

/**
 * 首页轮播图的一项. WASU_UserApi.rotationList maps it, but no screen reads its fields yet.
 */
public class HomeBannerBody {
}
