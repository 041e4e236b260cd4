/*
 * Collects a new question (title, content, a Y/N approval choice and the chosen approvers) and
 * posts it to the server, closing itself once the post succeeds. The approval choice comes from a
 * picker in showSelectPickView. The approvers are chosen in SelectOrgPeopleActivity and come back
 * as a SelectUserBody event to eventBusHandler, so this activity must stay registered on EventBus
 * while it lives. addData sends both values as they stand when commit is tapped.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.EvalutionBody;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.SelectUserBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAskActivity extends BaseActivity {
    private  int flag=1;
    private TextView commit;
    private EditText title;
    private EditText content;
    private TextView selectApprovel,selectApprovelPeople;
    private OptionsPickerView pickerView;
    /**
     * Set only by eventBusHandler; until people are picked it stays empty and is submitted empty.
     */
    private String approvelPeople="";

    /**
     * The flag extra is read back in onCreate, which falls back to 1 when it is absent.
     */
    public static void open(Context context, int flag) {
        Intent intent = new Intent(context, AddAskActivity.class);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_add_ask);
        // The guard avoids a second registration, which EventBus rejects for the same subscriber;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        flag=getIntent().getIntExtra("flag",1);
        ((TextView) findViewById(R.id.tv_common_title)).setText("你问我答");

        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (EditText) findViewById(R.id.title);
        content = (EditText) findViewById(R.id.content);

        commit = (TextView) findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only title and content are required; the approval choice and approvers may still
                // be unset when addData runs.
                if (TextUtils.isEmpty(title.getText().toString()) || TextUtils.isEmpty(content.getText().toString())){
                    showErrorMessage("请填写完整信息！");
                }else {
                    addData();
                }
            }
        });

        selectApprovel = (TextView) findViewById(R.id.selectApprovel);
        selectApprovelPeople = (TextView) findViewById(R.id.selectApprovelPeople);

        selectApprovel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPickView(selectApprovel,1);
            }
        });
        selectApprovelPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen people do not come back as an activity result but as a SelectUserBody
                // event handled by eventBusHandler.
                SelectOrgPeopleActivity.open(AddAskActivity.this, "1", 1); //选审批人


            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void addData(){
        // The submit time is the device's local clock at tap time, formatted to the second.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The approval value is whatever text the label shows, so an untouched label sends its
        // layout text; 2 is passed as a fixed argument.
        WASU_PageApi.addSave(title.getText().toString(),content.getText().toString(),sdf.format(new Date()),2,selectApprovel.getText().toString(),approvelPeople).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }

            @Override
            public void success(Object data) {
                // The success notice reuses the error-message helper; finishing returns to the
                // list screen, whose onResume reloads it.
                showErrorMessage("提交成功!");
                finish();
            }
        });


    }
    List<EvalutionBody> pickerOptions=new ArrayList<>();
    public void showSelectPickView(final TextView tv, int selectType) {
        // Cleared first so each opening shows exactly the two entries instead of piling up copies.
        pickerOptions.clear();
        pickerOptions.add(new EvalutionBody("Y"));
        pickerOptions.add(new EvalutionBody("N"));
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes pickerOptions, so 0 picks the entry built from "Y" and 1 the
                // one from "N".
                tv.setText(pickerOptions.get(options1).getPickerViewText());
            }
        }).build();
        pickerView.setPicker(pickerOptions);
        pickerView.show();
    }

    /**
     * Delivered on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusHandler(SelectUserBody msg) {
        selectApprovelPeople.setText(msg.getNameList());
        // Names are only displayed; this content value is what addData submits.
        approvelPeople= msg.getContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
