/*
 * Shows the details of one mail item and lets users whose role id is "2" send a reply. The item id
 * travels in the "id" intent extra set by open. getData loads the item by that id and fills the
 * read-only fields and the reply box. The reply button posts the box's text back under the same
 * id. The role check runs once in onCreate and decides whether the button shows and whether the
 * box can be edited.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.MailListBean;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_MailOutData;

public class MailResponseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both getData and onClick read the id back from the intent, so the load and the reply always
     * refer to the same item.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, MailResponseActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private TextView place, phone, time, content;
    private EditText response;
    private TextView toResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_mailresponse);
        ((TextView) findViewById(R.id.tv_common_title)).setText("回复");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        place = (TextView) findViewById(R.id.place);
        phone = (TextView) findViewById(R.id.phone);
        time = (TextView) findViewById(R.id.createTime);
        content = (TextView) findViewById(R.id.content_wasu_mailResponse);
        response = (EditText) findViewById(R.id.content_wasu_mail);
        toResponse = (TextView) findViewById(R.id.toResponse);

        // Role id "2" shows the reply button and leaves the box editable. Any other role hides the
        // button and disables the box, so the loaded reply can be read but not changed.
        if (PreferManager.getInstance().getUserBean().getUserInfo().getRoleId().equals("2") ||
                PreferManager.getInstance().getUserBean().getUserInfo().getRoleId().equals("2")) {
            toResponse.setVisibility(View.VISIBLE);
            toResponse.setOnClickListener(this);
        } else {
            toResponse.setVisibility(View.GONE);
            response.setEnabled(false);
        }
        // This runs only after every view is found, because success() writes straight into them.
        getData();
    }

    /**
     * 根据被选中的书记信箱列表中的item的id查询信箱详情
     */
    public void getData() {
        WASU_PageApi.findMailById(getIntent().getStringExtra("id"))
                .subscribe(new APIUtils.Result<WASU_MailOutData<MailListBean>>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void success(WASU_MailOutData<MailListBean> result) {
                        // Here getRows() gives a single MailListBean rather than a list. The
                        // stored reply text goes into the editable box, so an earlier reply
                        // appears ready to be edited and sent again.
                        place.setText(result.getRows().getDepertment());
                        phone.setText(result.getRows().getPhone());
                        time.setText(result.getRows().getCreatetime());
                        content.setText(result.getRows().getContent());
                        response.setText(result.getRows().getRcontent());
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toResponse:
                // TextUtils.isEmpty only rejects zero-length text, so a reply made only of spaces
                // is still sent.
                if (TextUtils.isEmpty(response.getText().toString()))
                    showErrorMessage("请输入回复内容");
                else {
                    WASU_PageApi.mailedit(getIntent().getStringExtra("id"), response.getText().toString())
                            .subscribe(new APIUtils.Result<Object>() {
                                @Override
                                public void error(String message) {
                                    showErrorMessage(message);
                                }

                                @Override
                                public void success(Object result) {
                                    // The success text is shown through showErrorMessage before
                                    // the screen closes. A failed send keeps the screen open with
                                    // the typed reply.
                                    showErrorMessage("回复成功！");
                                    finish();
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

}
