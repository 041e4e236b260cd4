/*
 * Shows one case-warning education item, using only strings passed as Intent extras. open() stores
 * the title, publisher, time, intro text and id. onCreate places the first four into text views
 * and keeps the id only to pass on to CaseWaringStudyObjActivity when the study-object view is
 * tapped. No data is fetched here.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

/**
 * 案例示警教育详情
 */

public class CaseWaringDetailActivity extends BaseActivity {

    private TextView title;
    private TextView release;
    private TextView time;
    private TextView content;

    /**
     * These extra keys must match the getStringExtra calls in onCreate. The intro is shown in the
     * content view, and the id is never displayed.
     */
    public static void open(Context context, String title, String release, String time, String intro,String id) {
        Intent intent = new Intent(context, CaseWaringDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("release", release);
        intent.putExtra("time", time);
        intent.putExtra("intro", intro);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_casewaring_detail);
        ((TextView) this.findViewById(R.id.tv_common_title)).setText("案例示警教育");
        this.findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title = findViewById(R.id.title_iron_adapter);
        release = findViewById(R.id.release_iron_adapter);
        time = findViewById(R.id.time_iron_adapter);
        content = findViewById(R.id.content_iron_adapter);

        title.setText(getIntent().getStringExtra("title"));
        release.setText(getIntent().getStringExtra("release"));
        time.setText(getIntent().getStringExtra("time"));
        content.setText(getIntent().getStringExtra("intro"));

        findViewById(R.id.studyObj_iron_adapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read from this screen's Intent at click time and passed unchanged to
                // the study-object list, which uses it as its query key.
                CaseWaringStudyObjActivity.open(CaseWaringDetailActivity.this,getIntent().getStringExtra("id"));
            }
        });

    }
}
