/*
 * Shows one 微心得 entry. The id passed to open travels in the intent; onCreate binds the five text
 * views and then calls getData, whose success callback copies the fetched record's fields into
 * them. The views must be bound before getData runs, because the callback writes straight into
 * these fields. On error only a message is shown and the views stay empty.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.cili.bean.SmallHeartBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

public class SmallHeartDetailActivity extends  BaseActivity {
    private TextView heartTitle,personName,orgName,createTime,content;
    /**
     * Starts the detail screen for the given entry id. The id is stored under the "id" extra,
     * which getData reads back from the intent, so both keys must match.
     */
    public static void open(Context context, String id) {
        Intent i = new Intent(context, SmallHeartDetailActivity.class);
        i.putExtra("id",id);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cili_activity_small_heart_detail);

        ((TextView)findViewById(R.id.tv_common_title)).setText("微心得");

        ((ImageView)findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        heartTitle=findViewById(R.id.title);
        personName=findViewById(R.id.personName);
        orgName=findViewById(R.id.orgName);
        createTime=findViewById(R.id.createTime);
        content=findViewById(R.id.content);
        getData();
    }

    public void getData(){

        WASU_UserApi.smallexperienceDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<SmallHeartBody>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(final MeetingOutData<SmallHeartBody> data) {
                // Here the response's rows holds a single record rather than a list, and each
                // getter fills its matching view.
                heartTitle.setText(data.getRows().getTitle());
                personName.setText(data.getRows().getOriginatorName());
                orgName.setText(data.getRows().getOrgName());
                createTime.setText(data.getRows().getCreateTime());
                content.setText(data.getRows().getContent());
            }
        });
    }




    /**
     * Returns null; this screen calls the API directly from getData rather than through a
     * presenter.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
