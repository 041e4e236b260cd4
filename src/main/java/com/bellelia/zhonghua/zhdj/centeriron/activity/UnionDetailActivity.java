/*
 * Lists the members of one union or league in three columns (name, work post and mobile number)
 * inside a pull-to-refresh list. open() passes a subject, which becomes the page title and also
 * selects the request, along with a display name, an organisation id and a tag; getData then picks
 * one of four endpoints from the tag and the subject. For the main-members subject the response is
 * flattened into a fixed list of five office holders; otherwise the server's rows are used
 * directly. Every successful response replaces the adapter contents.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_ThreeCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UnionMainMemberBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/*
 *
 * 工会联团成员详情
 *
 * */
public class UnionDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private Iron_ThreeCloumnAdapter adapter;
    private int pageNumber = 0;
    private TextView unionName;
    private RefreshLayout refreshLayout;

    /**
     * tag 1 selects the union endpoints and any other value selects the league ones; subject
     * serves both as the title and as the switch between the main-member and member-list requests
     * in getData.
     */
    public static void open(Context context, String subject, String name, String id, int tag) {
        Intent intent = new Intent(context, UnionDetailActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("unionName", name);
        intent.putExtra("id", id);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_union_detail);
        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("subject"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The display name comes straight from the extra, with no request.
        unionName = (TextView) findViewById(R.id.unionName);
        unionName.setText(getIntent().getStringExtra("unionName"));
        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new Iron_ThreeCloumnAdapter(this);
        // Every bean the adapter receives is cast to UserBody, which holds because each getData
        // branch supplies only UserBody lists.
        adapter.setCloumnGeter(new Iron_ThreeCloumnAdapter.CloumnGeter() {
            @Override
            public String getCloumnOne(Iron_FourCloumnBean bean) {
                return ((UserBody) bean).getName();
            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean bean) {
                return ((UserBody) bean).getWorkPost();
            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean bean) {
                return ((UserBody) bean).getMobieTel();
            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new Iron_ThreeCloumnAdapter.OnItemClickListener() {
            @Override
            public void OnColumnItemClick(int position) {

            }
        });


        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is scheduled to close after two seconds; the success callbacks in
                // getData do not close it themselves.
                refreshlayout.finishRefresh(2000);
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // getData does not read pageNumber, so a load-more sends the same request as a
                // refresh, and the result replaces the list rather than extending it.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // autoRefresh fires the OnRefreshListener, so the first load goes through getData with
        // pageNumber set to 1.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // An absent "tag" extra reads as 0 and so falls through to the league branch.
        if (getIntent().getIntExtra("tag", 0) == 1) {//工会
            if (getIntent().getStringExtra("subject").equals("主要成员")) {
                WASU_UserApi.unionGetMain(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<UnionMainMemberBody>() {
                    @Override
                    public void success(UnionMainMemberBody data) {
                        // The five roles are added in a fixed order (secretary, committee member,
                        // deputy secretary, disciplinary committee, publicity secretary), so the
                        // list always has five entries when data is non-null; a null response
                        // yields an empty list, which clears the adapter.
                        List<UserBody> list = new ArrayList<>();
                        if (data != null) {
                            list.add(data.getSecretary());
                            list.add(data.getCommitteeMember());
                            list.add(data.getDeputySecretary());
                            list.add(data.getDisciplinaryCommittee());
                            list.add(data.getPublicitySecretary());
                        }
                        adapter.setData(list);
                    }

                    // An error is shown, and the list keeps whatever it showed before.
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }
                });
            } else {
                WASU_UserApi.unionGetMember(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                    @Override
                    public void success(WASU_Data<UserBody> data) {
                        // The rows from the paged wrapper replace the list; no page number is
                        // sent, so this single response is the whole list shown.
                        adapter.setData(data.getRows());
                    }

                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }
                });
            }
        } else {//联团
            if (getIntent().getStringExtra("subject").equals("主要成员")) {
                WASU_UserApi.leagueGetMain(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<UnionMainMemberBody>() {
                    @Override
                    public void success(UnionMainMemberBody data) {
                        // Same five-role flattening as in the union branch, but from the league
                        // endpoint.
                        List<UserBody> list = new ArrayList<>();
                        if (data != null) {
                            list.add(data.getSecretary());
                            list.add(data.getCommitteeMember());
                            list.add(data.getDeputySecretary());
                            list.add(data.getDisciplinaryCommittee());
                            list.add(data.getPublicitySecretary());
                        }

                        adapter.setData(list);
                    }

                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }
                });
            } else {
                WASU_UserApi.leagueGetMember(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                    @Override
                    public void success(WASU_Data<UserBody> data) {
                        // As in the union branch, the league member rows replace whatever the list
                        // showed before.
                        adapter.setData(data.getRows());
                    }

                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }
                });
            }
        }
    }
}
