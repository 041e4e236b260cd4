/*
 * Shows a single article passed entirely through Intent extras: open() packs the title, publisher,
 * time, body text and an image path into the Intent, and onCreate reads the same five keys back
 * into the views. No network call or presenter is involved, so the screen shows exactly what the
 * caller supplied.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

public class StuAndSearchDetailActivity extends BaseActivity {
    private TextView articleTitle;
    private TextView releaseName;
    private TextView time;
    private TextView content;
    private ImageView iv;

    /**
     * The extra keys written here must match the ones read in onCreate; note that the image goes
     * under "imgPath" rather than under the parameter's name.
     */
    public static void open(Context context, String title,String release,String time,String content,String img) {
        Intent intent = new Intent(context, StuAndSearchDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("release",release);
        intent.putExtra("time",time);
        intent.putExtra("content",content);
        intent.putExtra("imgPath",img);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_stu_search_detail);
        ((TextView)findViewById(R.id.tv_common_title)).setText("详情");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        articleTitle=(TextView)findViewById(R.id.articleTitle);
        releaseName=(TextView)findViewById(R.id.releaseName);
        time=(TextView)findViewById(R.id.time);
        content=(TextView)findViewById(R.id.content);
        iv=(ImageView)findViewById((R.id.img));

        articleTitle.setText(getIntent().getStringExtra("title"));
        releaseName.setText(getIntent().getStringExtra("release"));
        time.setText(getIntent().getStringExtra("time"));
        content.setText(getIntent().getStringExtra("content"));

        // Glide loads the path asynchronously and shows the placeholder both while loading and
        // when the load fails, so the image slot is never left empty.
        Glide.with(this).load(getIntent().getStringExtra("imgPath")).placeholder(R.drawable.iron_placeholder).error(R.drawable.iron_placeholder).into(iv);
    }
}
