/*
 * Shows one message, whose id arrives as the "msgid" extra, and requests its details from the
 * presenter on creation. The loading view stays until msgDetailReceived arrives, which fills the
 * type name, time and content. For message types 1 and 2 an order detail link appears that opens
 * OrderDetailActivity with an Order built from the message's bus id and type.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.MessageDetailContract;
import com.bellelia.zhonghua.zhdj.model.MessageDetail;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.presenters.MessageDetailPresenter;

public class MessageDetailActivity extends BaseActivity<MessageDetailContract.Presenter> implements MessageDetailContract.View {

    private ImageView iv_back;
    private ImageView iv_consult;

    private TextView tv_title;

    private TextView tv_typeName;

    private TextView tv_time;

    private TextView tv_content;

    private TextView tv_orderDetail;

    /**
     * Taken from the launching intent; 0 when the extra is absent.
     */
    private long msgid;

    private String title = "消息中心";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        msgid = getIntent().getLongExtra("msgid", 0);

        initViews();
        initViewsEvent();

        showLoadingView();
        // The request is sent even when msgid fell back to 0.
        mPresenter.requestMsgDetail(msgid);
    }

    private void initViews(){

        iv_back = (ImageView) findViewById(R.id.iv_common_left);
        iv_consult = (ImageView) findViewById(R.id.iv_common_right);
        tv_title = (TextView) findViewById(R.id.tv_common_title);
        tv_typeName = (TextView) findViewById(R.id.tv_activity_message_detail_type_name);
        tv_time = (TextView) findViewById(R.id.tv_activity_message_detail_time);
        tv_content = (TextView) findViewById(R.id.tv_activity_message_detail_content);
        tv_orderDetail = (TextView) findViewById(R.id.tv_activity_message_detail_order_detail);
    }

    private void initViewsEvent(){

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header's right icon is hidden on this screen.
        iv_consult.setVisibility(View.GONE);

        tv_title.setText(title);

    }

    private void initViewsData(MessageDetail msg){
        tv_typeName.setText(msg.getMsgName());
        tv_time.setText(msg.getCreateTime());
        tv_content.setText(msg.getContent());
        // Only types 1 and 2 get the link; for any other type the view keeps the visibility set in
        // the layout.
        if(msg.getMsgType() == 1 || msg.getMsgType() == 2){
            tv_orderDetail.setVisibility(View.VISIBLE);
            tv_orderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Order is built on each tap from the message captured by this listener,
                    // not stored in a field.
                    Order order = new Order();
                    order.setOrderId((int) msg.getBusId());
                    // Inside this branch the type is 1 or 2, so 1 gives ROUTE and 2 gives TICKETS.
                    order.setOrderType(msg.getMsgType() == 1? Order.OrderType.ROUTE : Order.OrderType.TICKETS);
                    Intent intent = new Intent(MessageDetailActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order", order);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    protected MessageDetailContract.Presenter createPresenter() {
        return new MessageDetailPresenter();
    }

    @Override
    public void msgDetailReceived(MessageDetail msg) {
        // The view is filled only after the loading view is dismissed.
        stopLoadingView();
        initViewsData(msg);
    }
}
