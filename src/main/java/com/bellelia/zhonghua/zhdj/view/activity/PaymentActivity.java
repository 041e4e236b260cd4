/*
 * Shows an order's title, amount and description and lets the user pay it through one of three
 * channels. It passes the chosen channel code and the order to the presenter, then reacts when the
 * presenter calls back. onCreate binds the views and then runs initView, which reads the Order
 * from the intent; the row click handler later passes that same Order to mPresenter.pay. On a
 * success callback, code "1" runs the Alipay PayTask on a new thread and posts the result string
 * to MyHandler on the main thread. Code "2" builds and sends a WeChat PayReq from the response
 * body, and code "3" shows a toast and opens the order list.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.PaymentContract;
import com.bellelia.zhonghua.zhdj.main.usercenter.order.OrderListActivity;
import com.bellelia.zhonghua.zhdj.model.AliPayRequest;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.presenters.PaymentPresenter;

import java.lang.ref.WeakReference;

public class PaymentActivity extends BaseActivity<PaymentContract.Presenter> implements
        PaymentContract.View {
    private static final String TAG = "PaymentActivity";

    private Context mContext;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.radio_button_ali_pay)
    RadioButton radioButtonAlipay;
    @BindView(R.id.radio_button_we_chat)
    RadioButton radioButtonWeChatPay;
    @BindView(R.id.radio_button_offline)
    RadioButton radioButtonPayOffline;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout relativeLayoutAliPay;
    @BindView(R.id.rl_we_chat_pay)
    RelativeLayout relativeLayoutWeChatPay;
    @BindView(R.id.rl_offline)
    RelativeLayout relativeLayoutPayOffline;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_people_count_and_date)
    TextView tvOrderDiscription;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * The handler is created during field initialization, on the thread that constructs the
     * activity, so handleMessage runs on that thread's looper.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * This field is read from the intent's "order" extra in initView, and each pay call passes it
     * on unchanged.
     */
    private Order order;
    private IWXAPI api;
    private TextView tv_title;
    /**
     * The title goes into the toolbar's tv_title view, and only when a support action bar exists.
     */
    private String title = "订单支付";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding has to happen before initView, because initView uses the bound fields straight
        // away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected PaymentContract.Presenter createPresenter() {
        return new PaymentPresenter();
    }

    void initView() {
        // The offline payment row is visible only for users whose type is DB. Every other user
        // sees only the Alipay and WeChat rows.
        if (PreferManager.getInstance(mContext).getUserType() != User.UserType.DB) {
            relativeLayoutPayOffline.setVisibility(View.GONE);
        } else {
            relativeLayoutPayOffline.setVisibility(View.VISIBLE);
        }
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // tv_title has no binding and is looked up with findViewById; it is set only inside
            // this action-bar branch.
            tv_title = ((TextView) findViewById(R.id.tv_title));
            tv_title.setText(title);
        }
        mContext = this;
        // The intent must carry a serializable Order under the key "order"; the lines after this
        // one call its getters directly.
        order = (Order) getIntent().getSerializableExtra("order");
        tvOrderTitle.setText(order.getProductName());
        // The amount comes from getAmt when the type is null or ROUTE, and from getTotalPrice when
        // it is TICKETS. Only ROUTE fills the description, using the adult count, child count and
        // out date. Any other type leaves both views as the layout set them.
        if (order.getOrderType() == null) {
            tvAmount.setText(getString(R.string.amount, order.getAmt()));
            tvOrderDiscription.setText("");
        } else if (order.getOrderType().equals(Order.OrderType.ROUTE)) {
            tvAmount.setText(getString(R.string.amount, order.getAmt()));
            String discription = getString(R.string.people_count_and_date, order.getAdultNum(), order.getChildrenNum(), order.getOutDate());
            tvOrderDiscription.setText(discription);
        } else if (order.getOrderType().equals(Order.OrderType.TICKETS)) {
            tvAmount.setText(getString(R.string.amount, order.getTotalPrice()));
            tvOrderDiscription.setText("");
        }
    }

    /**
     * Maps the clicked row to the channel code passed to the presenter: rl_ali_pay gives "1",
     * rl_we_chat_pay gives "2" and rl_offline gives "3". The radio buttons' checked state is never
     * read, so the clicked row alone decides the channel.
     */
    public void onPaymentViewGroupClicked(View view) {
        Log.d(TAG, "onPaymentViewGroupClicked: " + view.getId());
        switch (view.getId()) {
            case R.id.rl_ali_pay:
                mPresenter.pay(order, "1");
                break;
            case R.id.rl_we_chat_pay:
                mPresenter.pay(order, "2");
                break;
            case R.id.rl_offline:
                mPresenter.pay(order, "3");
            default:
                break;
        }
    }

    /**
     * Keeps the three radio buttons mutually exclusive by hand: when one becomes checked, the
     * other two are unchecked, and an unchecked click changes nothing. For example, checking
     * WeChat while Alipay is checked leaves only WeChat checked.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_button_ali_pay:
                if (checked) {
                    if (radioButtonWeChatPay.isChecked()) {
                        radioButtonWeChatPay.setChecked(false);
                    }
                    if (radioButtonPayOffline.isChecked()) {
                        radioButtonPayOffline.setChecked(false);
                    }
                }
                break;
            case R.id.radio_button_we_chat:
                if (checked) {
                    if (radioButtonAlipay.isChecked()) {
                        radioButtonAlipay.setChecked(false);
                    }
                    if (radioButtonPayOffline.isChecked()) {
                        radioButtonPayOffline.setChecked(false);
                    }
                }
                break;
            case R.id.radio_button_offline:
                if (checked) {
                    if (radioButtonWeChatPay.isChecked()) {
                        radioButtonWeChatPay.setChecked(false);
                    }
                    if (radioButtonAlipay.isChecked()) {
                        radioButtonAlipay.setChecked(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderPaySuccess(final int type, final String body) {
        // Only type 1 is handled. body goes to PayTask as it is, and what is set to type, which is
        // 1 here, so the result reaches MyHandler's Alipay case.
        if (type == 1) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.pay waits for the Alipay flow to finish, so it runs on its own
                    // thread. The result returns through myHandler so that the toasts and the
                    // activity start happen on the handler's thread.
                    PayTask payTask = new PayTask(PaymentActivity.this);
                    String result = payTask.pay(body, true);
                    Message msg = Message.obtain();
                    msg.what = type;
                    msg.obj = result;
                    myHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onOrderPaySuccess(String type, final Object body) {
        if (type.equals("1")) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask payTask = new PayTask(PaymentActivity.this);
                    String result = payTask.pay(((JsonObject) body).get("invoke").getAsString(), true);
                    Message msg = Message.obtain();
                    // what is fixed at 1, so MyHandler always treats this result as an Alipay
                    // result.
                    msg.what = 1;
                    msg.obj = result;
                    myHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        if (type.equals("3")) {
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            OrderListActivity.start(this);
        }
        if (type.equals("2")) {
            // The WeChat path checks, in order, that the app is installed and that it supports the
            // pay API. It registers the app id only after both checks pass, and only then reads
            // the body.
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            if (!(api.isWXAppInstalled())) {
                Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
            } else if (!api.isWXAppSupportAPI()) {
                Toast.makeText(this, "当前版本微信不支持支付功能", Toast.LENGTH_SHORT).show();
            } else {
                api.registerApp("YOUR_WECHAT_APP_ID");
                JsonObject jsonObject = ((JsonObject) body).getAsJsonObject("invoke");
                // An invoke object that has no "retcode" key counts as a prepay response. Its
                // seven keys (appid, partnerid, prepayid, noncestr, timestamp, package, sign) are
                // all read, so each must be present.
                if (jsonObject != null && !jsonObject.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = jsonObject.get("appid").getAsString();
                    req.partnerId = jsonObject.get("partnerid").getAsString();
                    req.prepayId = jsonObject.get("prepayid").getAsString();
                    req.nonceStr = jsonObject.get("noncestr").getAsString();
                    req.timeStamp = jsonObject.get("timestamp").getAsString();
                    req.packageValue = jsonObject.get("package").getAsString();
                    req.sign = jsonObject.get("sign").getAsString();

                    Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
                    api.sendReq(req);
                } else {
                    // When invoke is absent, the message suffix is empty; otherwise retmsg is read
                    // from invoke and appended to the error toast.
                    String retmsg = jsonObject == null ? "" : jsonObject.get("retmsg").getAsString();
                    Log.d("PAY_GET", "返回错误" + retmsg);
                    Toast.makeText(this, "返回错误" + retmsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onOrderPayError() {
    }

    private class MyHandler extends Handler {
        private WeakReference<Activity> view;

        public MyHandler(Activity view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, the Alipay result, is handled here; any other message goes to
            // Handler's default handling.
            switch (msg.what) {
                // Alipay result
                case 1:
                    // AliPayRequest wraps the raw result string that PayTask returned, and the
                    // status is read from it after getResult.
                    AliPayRequest aliPayRequest = new AliPayRequest(((String) msg.obj));
                    aliPayRequest.getResult();
                    String resultStatus = aliPayRequest.getResultStatus();
                    // Status 9000 shows the success toast and opens the order list, and 8000 shows
                    // the pending-confirmation toast. Any other status, including a null one since
                    // TextUtils.equals accepts null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        OrderListActivity.start(PaymentActivity.this);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PaymentActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PaymentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
