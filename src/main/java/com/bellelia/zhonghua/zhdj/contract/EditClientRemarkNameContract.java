package com.bellelia.zhonghua.zhdj.contract;

import android.content.Intent;

/**
 * 修改客户备注名，可从通讯录按手机号取名字。
 */
public interface EditClientRemarkNameContract {

    interface View extends BaseContract.View {

        void showOldRemarkName(String remarkName);

        /**
         * @param data 返回给上一页的结果
         */
        void requestSucceed(Intent data);

        void requestFailed(String msg);

        void requestPermissionForName();

        void showPhoneMatchedRemarkName(String remarkName);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void initWithIntent(Intent intent);

        void getContactDisplayNameByNumber();

        boolean requestSaveRemarkName(String remarkName);
    }
}
