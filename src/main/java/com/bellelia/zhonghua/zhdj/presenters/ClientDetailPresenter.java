package com.bellelia.zhonghua.zhdj.presenters;

import com.bellelia.zhonghua.zhdj.contract.ClientDetailContract;

/**
 * 机构/达人 查看客户详情的P层
 */
public class ClientDetailPresenter extends BasePresenter<ClientDetailContract.View>
        implements ClientDetailContract.Presenter {

}
