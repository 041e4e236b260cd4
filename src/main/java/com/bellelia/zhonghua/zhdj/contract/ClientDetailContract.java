package com.bellelia.zhonghua.zhdj.contract;

/**
 * 机构/达人 查看客户详情。ClientDetailPresenter 没有自己的方法。
 */
public interface ClientDetailContract {

    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<View> {
    }
}
