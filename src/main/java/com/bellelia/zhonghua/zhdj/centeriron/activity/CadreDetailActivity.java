/*
 * Shows one cadre's profile from a UserBody record handed over in the launching Intent. open()
 * stores the record as an extra under "userBody", and onCreate reads it back under the same key.
 * onCreate then binds the views and fills each one from the record, loading the photo with Glide.
 * There is no presenter, so all the work happens in onCreate and nothing is fetched from the
 * network.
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

/**
 * 干部详情
 */

public class CadreDetailActivity extends BaseActivity {

    private ImageView head;
    private TextView name;
    private TextView intro;//姓名，性别，籍贯，年月，出生人
    private TextView country;
    private TextView nation;
    private TextView birth;
    private TextView gradute;
    private TextView personalHistory;//主要简历
    private TextView workHistory;//主要业绩

    /**
     * The extra key "userBody" must match the key read in onCreate, and the object must survive
     * serialization through the Intent, because onCreate reads it with getSerializableExtra.
     */
    public static void open(Context context,UserBody body) {
        Intent intent = new Intent(context, CadreDetailActivity.class);
        intent.putExtra("userBody", body);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // Returns null because this screen works only from Intent data and needs no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_cadre_detail);
        ((TextView) findViewById(R.id.tv_common_title)).setText("干部管理");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        head = findViewById(R.id.head);
        name = findViewById(R.id.name);
        intro = findViewById(R.id.intro);
        country = findViewById(R.id.country);
        nation = findViewById(R.id.nation);
        birth = findViewById(R.id.birth);
        gradute = findViewById(R.id.gradute);
        personalHistory = findViewById(R.id.personalHistory);
        workHistory = findViewById(R.id.workHistory);

        // onCreate expects the record put in by open(); the following lines call its getters
        // directly with no null check.
        UserBody body = (UserBody) getIntent().getSerializableExtra("userBody");
        // If the image path fails to load, Glide shows the iron_placeholder drawable in the head
        // view instead.
        Glide.with(this)
                .load(body.getImgPath()).error(R.drawable.iron_placeholder)
                .into(head);
        name.setText(body.getName());
        // Builds one summary sentence from the name, sex, nation, birthday, home address,
        // start-work time and school. Each part is joined by plain string concatenation, so a null
        // getter result appears as the text "null".
        intro.setText(body.getName() + "," + body.getSex() + "," + body.getNation() + "," + body.getBirthday() + "生,"
                + body.getHomeAddress() + "人，" + body.getStartWorkTime() + "参加工作," + body.getSchool());
        // The country is fixed text and is not taken from the record.
        country.setText("中国");
        nation.setText(body.getNation());
        birth.setText(body.getBirthday());
        gradute.setText(body.getSchool());
        personalHistory.setText(body.getMainExperience());
        workHistory.setText(body.getAchievement());

    }
}
