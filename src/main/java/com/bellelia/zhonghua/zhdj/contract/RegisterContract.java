package com.bellelia.zhonghua.zhdj.contract;

/**
 * 注册 / 找回密码的第一步：发送并校验短信验证码。
 */
public interface RegisterContract {

    interface View extends BaseContract.View {

        void codeSendSuccess();

        void codeIsCorrect();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void requestCode(String phoneNo);

        void checkCode(String phoneNo, String code);
    }
}
