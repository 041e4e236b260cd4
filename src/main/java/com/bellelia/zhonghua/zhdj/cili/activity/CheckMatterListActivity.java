/*
 * Shows one level of a tree of check matters and steps down through it. On creation it fetches the
 * children of the matter whose id came in the "id" extra and hands the rows to the adapter.
 * Tapping a row makes a second request for that row's own children. If the row has children, a new
 * instance of this same screen opens for it, so each level stacks on the back stack. Otherwise the
 * screen opens the detail page or shows a notice, depending on the row's hasDetail flag. The
 * "orgId" extra is passed unchanged to every level and on to the detail page.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.cili.adapter.CheckMatterAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

public class CheckMatterListActivity extends BaseActivity {
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private CheckMatterAdapter adapter;
    private int pageNumber = 0;
    private int pageSize = 10;

    /**
     * Packs the three extras that this class reads back through getIntent(): "id" picks whose
     * children are listed, "title" fills the header, and "orgId" is only forwarded.
     */
    public static void open(Context c, String id, String title, String orgId) {
        Intent i = new Intent(c, CheckMatterListActivity.class);
        i.putExtra("id", id);
        i.putExtra("title", title);
        i.putExtra("orgId", orgId);
        c.startActivity(i);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        initView();
    }

    public void initView() {
        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleView = findViewById(R.id.rlv);
        adapter = new CheckMatterAdapter(this);
        // The position indexes the adapter's current getmData() list, and five fields of that row
        // are read when the tap happens. The row's own id becomes the parent id for the child
        // lookup.
        adapter.setClickListener(new CheckMatterAdapter.CheckMatterAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                checkHasSon(adapter.getmData().get(position).getId(),
                        adapter.getmData().get(position).getName(),
                        adapter.getmData().get(position).getPrompt(),
                        adapter.getmData().get(position).getPromptContent(),
                        adapter.getmData().get(position).getHasDetail());
            }
        });

        LinearLayoutManager lmg = new LinearLayoutManager(this);
        lmg.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(lmg);
        recycleView.setAdapter(adapter);
        // The list is loaded once, when the view is built, and nothing in this class reloads it.
        getData();
    }

    /**
     * Fetches the children of the id in this screen's intent. On success the adapter's data is
     * replaced with the returned rows. On error a message is shown and the list keeps whatever it
     * held before.
     */
    public void getData() {
        WASU_UserApi.inspectionmattersChildrenMattersList(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<CheckMatterBody>>() {
            @Override
            public void success(WASU_Data<CheckMatterBody> data) {
                adapter.setmData(data.getRows());
            }

            @Override
            public void error(String message) {
                showErrorMessage(message);
            }
        });
    }

    /**
     * Makes a request only to decide where a tap leads, and the five parameters are final so the
     * callback can use them. For example, a row with 3 children opens another list whatever its
     * hasDetail is. A row with 0 children and hasDetail "0" shows the notice. A row with 0
     * children and any other hasDetail, null included, opens the detail page.
     */
    public void checkHasSon(final String checkMatterId, final String title, final String prompt, final String promptContent, final String hasDetail) {
        WASU_UserApi.inspectionmattersChildrenMattersList(checkMatterId).subscribe(new APIUtils.Result<WASU_Data<CheckMatterBody>>() {
            @Override
            public void success(WASU_Data<CheckMatterBody> data) {
                if (data.getRows().size() > 0) {
                    // orgId comes from this screen's intent, not from the tapped row, so the value
                    // set at the top level stays the same all the way down.
                    CheckMatterListActivity.open(CheckMatterListActivity.this, checkMatterId, title, getIntent().getStringExtra("orgId"));
                } else {
                    if ("0".equals(hasDetail)) {
                        showErrorMessage("暂时不可以添加相关内容");
                    } else {
                        // Unlike this class's own open, CheckMatterDetailActivity.open takes the
                        // title before the id.
                        CheckMatterDetailActivity.open(CheckMatterListActivity.this, title, checkMatterId, getIntent().getStringExtra("orgId"), prompt, promptContent);
                    }
                }

            }

            @Override
            public void error(String message) {
                showErrorMessage(message);
            }
        });
    }
}
