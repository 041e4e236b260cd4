/*
 * Shows the answers to one exam paper, taking the paper id from the "id" intent extra. getData
 * fetches the paper with selectPaper2 and groups its subject items by test paper type, type "2"
 * first, then "3", then "1". It writes the regrouped list back into the response and hands it to
 * Test1Adapter. Refresh, load-more and the post button are all turned off, so the data is loaded
 * once, in onCreate.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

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
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.Test1Adapter;
import com.bellelia.zhonghua.zhdj.zh.bean.ExamDetailBody;
import com.bellelia.zhonghua.zhdj.zh.bean.SubjectItem;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;

import java.util.ArrayList;
import java.util.List;

public class TestAnswerActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private Test1Adapter test1Adapter;
    private RefreshLayout refreshLayout;
    private VoteBody voteBody;


    /**
     * The id is stored as the "id" extra and passed unchanged to selectPaper2 when the screen
     * loads.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, TestAnswerActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_vote_detail);
        TextView title = (TextView) findViewById(R.id.tv_common_title);
        title.setText("考试答案");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        test1Adapter = new Test1Adapter(this);
        recyclerView.setAdapter(test1Adapter);


        findViewById(R.id.post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postData();
            }
        });
        // The click listener is attached first, but the button is then hidden, so postData cannot
        // be reached from the screen.
        findViewById(R.id.post).setVisibility(View.GONE);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // With both features disabled, gestures do not fire the empty listeners above; the header
        // and footer are set but never shown by a drag.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        // The only load; the list is fetched once per screen creation.
        getData();
    }

    public void postData() {
    }

    public void getData() {
        WASU_PageApi.selectPaper2(getIntent().getStringExtra("id"))
                .subscribe(new APIUtils.Result<ExamDetailBody>() {
                    @Override
                    public void error(String result) {
                        showErrorMessage(result);
                    }

                    @Override
                    public void success(ExamDetailBody result) {
                        List<SubjectItem> list2 = new ArrayList<>();
                        List<SubjectItem> list3 = new ArrayList<>();
                        List<SubjectItem> list1 = new ArrayList<>();
                        // Each item's getTestPaper().getType() must be non-null, because equals is
                        // called on it. Items whose type is not "1", "2" or "3" go in no bucket
                        // and are dropped. For example, types [1, 3, 2, 9, 2] become [2, 2, 3, 1]:
                        // the item of type 9 is gone, and items keep their original order within
                        // each type.
                        for (int i = 0; i < result.getAndPapers().size(); i++) {
                            if (result.getAndPapers().get(i).getTestPaper().getType().equals("1")) {
                                list1.add(result.getAndPapers().get(i));
                            } else if (result.getAndPapers().get(i).getTestPaper().getType().equals("2")) {
                                list2.add(result.getAndPapers().get(i));
                            } else if (result.getAndPapers().get(i).getTestPaper().getType().equals("3")) {
                                list3.add(result.getAndPapers().get(i));
                            }
                        }
                        // Order by type: 2, then 3, then 1
                        List<SubjectItem> list = new ArrayList<>();
                        list.addAll(list2);
                        list.addAll(list3);
                        list.addAll(list1);

                        // The list is stored back into the response, so getAndPapers on the next
                        // line returns the regrouped list.
                        result.setAndPapers(list);

                        test1Adapter.setNewData(result.getAndPapers());
                    }
                });
    }

    /**
     * No presenter is supplied; the paper is fetched directly through WASU_PageApi.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
