package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.cili.bean.WorkGuideBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

/**
 * 办事指南详情：标题先用列表传来的，内容由 conductguide/detail 加载。
 */
public class WorkGuideDetailActivity extends BaseActivity {
    private TextView title, content;

    public static void open(Context context, String id, String title) {
        Intent intent = new Intent(context, WorkGuideDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_workguide_detail);
        ((TextView) findViewById(R.id.tv_common_title)).setText("办事指南");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        title.setText(getIntent().getStringExtra("title"));
        getData();
    }

    public void getData() {
        WASU_UserApi.conductguideDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<WorkGuideBody>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(MeetingOutData<WorkGuideBody> data) {
                if (data == null || data.getRows() == null) {
                    return;
                }
                title.setText(data.getRows().getTitle());
                content.setText(data.getRows().getContent());
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
