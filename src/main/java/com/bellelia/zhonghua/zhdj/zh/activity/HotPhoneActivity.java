/*
 * Shows the reporting-hotline contact details for the organisation whose id arrives in the "orgId"
 * intent extra. onCreate finds the fields, hides the workplace name and number, and calls getData
 * once. On success each field's existing text is extended with the matching hotline value. The id
 * of any attached file is remembered, and two views get click handlers that open that file in
 * ZHWebviewActivity or report that there is none.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.HotLineBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class HotPhoneActivity extends BaseActivity {
    private TextView workName;
    private TextView workNum;
    private TextView connectPeople;
    private TextView phone;
    private TextView shouji;
    private TextView email;
    private TextView address;
    private TextView file;
    private TextView postCode;

    /**
     * getData reads this "orgId" extra back to choose which hotline to load.
     */
    public static void open(Context context, String orgId) {
        Intent intent = new Intent(context, HotPhoneActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_hotphone);
        ((TextView) findViewById(R.id.tv_common_title)).setText("举报热线");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        workName = (TextView) findViewById(R.id.workplacename);
        // These two fields are hidden, although the success callback still appends values to them.
        workName.setVisibility(View.GONE);
        workNum = (TextView) findViewById(R.id.workNum);
        workNum.setVisibility(View.GONE);
        connectPeople = (TextView) findViewById(R.id.connectPeople);
        phone = (TextView) findViewById(R.id.phone);
        shouji = (TextView) findViewById(R.id.shouji);
        email = (TextView) findViewById(R.id.email);
        address = (TextView) findViewById(R.id.address);
        file = (TextView) findViewById(R.id.file);
        postCode = (TextView) findViewById(R.id.postCode);
        getData();
    }
/**
 * Holds the attachment's file id. It stays empty when the response has no hotline file, and the
 * click handlers treat that empty value as no attachment.
 */
String id = "";
    public void getData() {
        WASU_PageApi.hotLine(getIntent().getStringExtra("orgId")).subscribe(new APIUtils.Result<WASU_Data<HotLineBody>>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);

            }

            @Override
            public void success(WASU_Data<HotLineBody> data) {
                // Each field keeps the text it already has, such as a label from the layout, and
                // the value is appended after it. getData runs once, from onCreate. A second
                // successful call would append the values again.
                workName.setText(workName.getText().toString()+data.getHotline().getOrganId());
                workNum.setText(workNum.getText().toString()+data.getHotline().getDepartmentnumber());

                connectPeople.setText(connectPeople.getText().toString()+data.getHotline().getLinkman());
                phone.setText(phone.getText().toString()+data.getHotline().getTel());
                shouji.setText(shouji.getText().toString()+data.getHotline().getPhone());
                email.setText(email.getText().toString()+data.getHotline().getEmail());
                address.setText(address.getText().toString()+data.getHotline().getAddress());
                postCode.setText(postCode.getText().toString()+data.getHotline().getPostalcode());
                // The file is optional, so id is only overwritten when one is present.
                if(data.getHotline().getHotlineFile()!=null){
                    id = data.getHotline().getHotlineFile().getId();
                }
                // These handlers are attached only inside success, so before the response arrives,
                // or after an error, this code gives taps on these views nothing to do.
                file.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!TextUtils.isEmpty(id)){
                            // The address is the server base URL plus "portal/file/ashtml/" plus
                            // the file id, opened inside the app's web view screen.
                            ZHWebviewActivity.open(HotPhoneActivity.this, APIUtils.getServerUrl() + "portal/file/ashtml/"+id);
                        }else{
                            showErrorMessage("暂无附件！");
                        }

                    }
                });
                // The second view behaves the same as the one above: it opens the same address, or
                // shows the same no-attachment message when id is empty.
                findViewById(R.id.fileii).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!TextUtils.isEmpty(id)){
                            ZHWebviewActivity.open(HotPhoneActivity.this, APIUtils.getServerUrl() + "portal/file/ashtml/"+id);
                        }else{
                            showErrorMessage("暂无附件！");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
