/*
 * Shows one 微心愿 and lets the user claim it. onCreate binds the views, attaches the claim request
 * to the receive button and then calls getData. getData's success callback fills the texts, loads
 * the first image and starts the countdown to the end time. It also disables the button when the
 * wish has expired or is not in the "待认领" state. Both requests use the wish id from the "id" extra
 * set by open.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.cili.bean.SmallWishBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

import java.util.Date;

public class SmallWishDetailActivity extends  BaseActivity {
    private TextView name,price,score,person,org,pay,address,content,receive;
    private ImageView wish_img;

    private CountdownView countdownView;
    /**
     * Stores the wish id under "id", which both getData and the claim request read back.
     */
    public static void open(Context context, String id) {
        Intent i = new Intent(context, SmallWishDetailActivity.class);
        i.putExtra("id",id);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cili_activity_smallwish_detail);

        ((TextView)findViewById(R.id.tv_common_title)).setText("微心愿");

        ((ImageView)findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        name=findViewById(R.id.wishName);
        price=findViewById(R.id.wishPrice);
        score=findViewById(R.id.wishScore);
        countdownView=findViewById(R.id.wishCountDownTime);
        person=findViewById(R.id.wishPerson);
        org=findViewById(R.id.wishOrg);
        pay=findViewById(R.id.wishPay);
        address=findViewById(R.id.wishAddress);
        content=findViewById(R.id.wishContent);
        receive=findViewById(R.id.receiveNow);
        wish_img=findViewById(R.id.wish_img);

        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the wish id with the logged-in user's id from PreferManager. On success
                // only a message is shown and the detail is not reloaded, so the button keeps its
                // current label.
                WASU_UserApi.smallwishEdit(getIntent().getStringExtra("id"),
                                PreferManager.getInstance().getUserBean().getUserId())
                        .subscribe(new APIUtils.Result<Object>() {
                            @Override
                            public void error(String message) {
                                showErrorMessage(message);
                            }

                            @Override
                            public void success(final Object result) {
                                showErrorMessage("认领成功！");
                            }
                        });
            }
        });
        getData();
    }

    public void getData(){

        WASU_UserApi.smallwishDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<SmallWishBody>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(final MeetingOutData<SmallWishBody> data) {
                name.setText(data.getRows().getTitle());
                // The price is shown as ¥ followed by the value as returned.
                price.setText("¥"+data.getRows().getPrice());
                score.setText(data.getRows().getIntegration());
                person.setText(data.getRows().getUserName());
                org.setText(data.getRows().getOrgName());
                pay.setText(data.getRows().getPay());
                address.setText(data.getRows().getPlace());
                content.setText(data.getRows().getContent());
                // Only the first image is loaded, and only when the image list is not empty.
                if(data.getRows().getListImage().size()>0){
                    Glide.with(SmallWishDetailActivity.this).load(data.getRows().getListImage().get(0).getPath()).into(wish_img);
                }
                // The countdown length in milliseconds is the end time minus now; for example, an
                // end time 90 seconds ahead gives 90000.
                countdownView.start(Util.getDateTime(data.getRows().getEndTime()).getTime()- (new Date()).getTime());
                // Recomputes the same difference. At zero or below the button reads 已失效 and stops
                // taking clicks.
                if(Util.getDateTime(data.getRows().getEndTime()).getTime()- (new Date()).getTime()<=0){

                    receive.setText("已失效");
                    receive.setClickable(false);
                }
                // Checked after the expiry rule, so any state other than 待认领 replaces the label.
                // For example, an expired wish that has already been claimed shows its state text
                // instead of 已失效.
                if(!data.getRows().getType().equals("待认领")){

                    receive.setText(data.getRows().getType());
                    receive.setClickable(false);
                }
            }
        });
    }




    /**
     * Returns null; both requests are made directly from this activity.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
