// Stand-in for the Alipay SDK (com.alipay.sdk): paying an order. Alipay is not available here, so
// every payment answers unpaid: result status 4000 (payment failed), never 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Returns the result in Alipay's "resultStatus={..};memo={..};result={..}" form. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付宝支付不可用};result={}";
    }
}
