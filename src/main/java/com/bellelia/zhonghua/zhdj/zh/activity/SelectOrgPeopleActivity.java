/*
 * Lets the user pick people from an organization's member list and sends the choice back through
 * EventBus. Organizations fill the left list through getLeftData, and the chosen organization's
 * users fill the right list through getData. orgId is the state they share: it starts as the
 * logged-in user's org id, and a tap on an organization replaces it and reloads the users. Confirm
 * posts a SelectUserBody carrying the launch "type" extra and the adapter's selected users, then
 * closes the screen.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.cili.adapter.TreeListAdapter;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.SelectPeopleAdapter;
import com.bellelia.zhonghua.zhdj.zh.bean.SelectUserBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import org.greenrobot.eventbus.EventBus;

public class SelectOrgPeopleActivity extends BaseActivity {

    private RecyclerView orgRlv;
    private TreeListAdapter orgListAdapter;
    private RecyclerView peopleRlv;
    private SelectPeopleAdapter selectPeopleAdapter;
    private String orgId = "";

    /**
     * Only isMulit == 1 turns on multi-select, and any other value gives single selection. The
     * type string is not read here; it is put unchanged into the event posted on confirm.
     */
    public static void open(Context context, String type, int isMulit) {
        Intent intent = new Intent(context, SelectOrgPeopleActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ismulti", isMulit);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_selectorgpeople);
        orgRlv = (RecyclerView) findViewById(R.id.orgRlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orgRlv.setLayoutManager(linearLayoutManager);
        orgListAdapter = new TreeListAdapter(this);
        orgRlv.setAdapter(orgListAdapter);
        orgListAdapter.setClickListener(new TreeListAdapter.TreeListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // After a tap, orgId holds the row's department number, whereas at start it holds
                // the org's id; both are passed as the same argument to orgUser.
                orgId = orgListAdapter.getmData().get(pos).getDepartmentnumber();
                getData();
            }
        });
        peopleRlv = (RecyclerView) findViewById(R.id.peopleRlv);
        peopleRlv.setLayoutManager(new LinearLayoutManager(this));
        selectPeopleAdapter = new SelectPeopleAdapter(this);
        peopleRlv.setAdapter(selectPeopleAdapter);
        // An absent extra defaults to 0, which compares false, so the adapter starts in
        // single-select mode.
        selectPeopleAdapter.setMulti(getIntent().getIntExtra("ismulti", 0) == 1);
        orgId = PreferManager.getInstance().getUserBean().getOrg().getId();
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_common_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish, so subscribers get the current getSelectData
                // result together with the type the screen was opened with.
                EventBus.getDefault().post(new SelectUserBody(getIntent().getStringExtra("type"), selectPeopleAdapter.getSelectData()));
                finish();
            }
        });
        TextView right = (TextView) findViewById(R.id.tv_common_right_text);
        right.setText("确定");
        right.setVisibility(View.VISIBLE);
        // Users of the user's own org load at once, while the org list loads in parallel; when
        // that list arrives, getLeftData calls getData a second time with the current orgId.
        getData();
        getLeftData();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void getData() {
        // The selection is cleared before the request goes out, so it is cleared even if the
        // request then fails and the old rows remain on screen.
        selectPeopleAdapter.clearSelect();
        WASU_PageApi.orgUser(1000, 1, orgId)
                .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                    @Override
                    public void error(String result) {
                        showErrorMessage(result);
                    }

                    @Override
                    public void success(WASU_Data<UserBody> result) {
                        // Users come from the response's getTels list, not from getRows as in the
                        // organization request.
                        selectPeopleAdapter.setData(result.getTels());
                    }
                });
    }

    public void getLeftData() {
        WASU_UserApi.orgList(2000, 1, 0)
                .subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
                    @Override
                    public void error(String result) {
                        showErrorMessage(result);
                    }

                    @Override
                    public void success(WASU_Data<OrganizationalBody> result) {
                        orgListAdapter.setmData(result.getRows());
                        // Reloads users for whatever orgId holds now, which is the user's own org
                        // unless a row was tapped in the meantime.
                        getData();
                    }
                });
    }
}
