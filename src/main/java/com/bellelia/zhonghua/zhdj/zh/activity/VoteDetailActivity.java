/*
 * Loads one vote by the id given to open, lists its questions for answering, and submits the
 * answers when the post button is tapped. getData stores the fetched VoteBody in voteBody, and
 * postData reads it later to build the submission. The refresh layout supplies only its header and
 * footer, because both of its gestures are disabled. The screen closes itself when the vote has no
 * questions or after a successful submit.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.bellelia.zhonghua.zhdj.zh.Vote1Adapter;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;

public class VoteDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private Vote1Adapter vote1Adapter;
    /**
     * Null until getData's success callback stores the server response. postData writes the
     * adapter's answers back into this object before sending it.
     */
    private VoteBody voteBody;

    /**
     * The id is the only extra. getData reads it to fetch the vote.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_vote_detail);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("投票");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        vote1Adapter = new Vote1Adapter(this);
        recyclerView.setAdapter(vote1Adapter);
        findViewById(R.id.post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postData();
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh and load-more are both switched off, so the empty listeners above never fire.
        // Data comes only from the single getData call below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        getData();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void getData() {
        // Runs once from onCreate, because the disabled refresh layout cannot trigger a reload.
        WASU_PageApi.getApp(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<VoteBody>() {
            @Override
            public void error(String s) {
                showErrorMessage(s);
            }

            @Override
            public void success(VoteBody voteBody) {
                VoteDetailActivity.this.voteBody = voteBody;
                // A missing or empty question list shows a message and closes the screen, so the
                // user never gets a vote with nothing to answer.
                if (voteBody.getVote().getVoteQuestion() != null && voteBody.getVote().getVoteQuestion().size() != 0) {
                    vote1Adapter.setNewData(voteBody.getVote().getVoteQuestion());
                }else{
                    showErrorMessage("非进行中!");
                    finish();
                }
            }
        });
    }

    public void postData() {
        // Copies the answers from the adapter into the vote before submitting. This relies on
        // getData having already stored voteBody, so nothing is sent until it has.
        if (voteBody == null) {
            return;
        }
        // Replaces the vote's question list with the adapter's copy, so the submission carries
        // what the user picked on screen.
        voteBody.getVote().setVoteQuestion(vote1Adapter.getVoteQuestion());
        WASU_PageApi.submitVote(voteBody.getVote().getId(), voteBody.getVote().getTitle(), voteBody.getVote().getVoteQuestion()).subscribe(new APIUtils.Result<Object>() {
            // Failures show the error message and the screen stays open.
            @Override
            public void error(String s) {
                showErrorMessage(s);
            }

            @Override
            public void success(Object object) {
                // showErrorMessage is reused here for the success notice. The screen then closes
                // so the user returns to the list that opened it.
                VoteDetailActivity.this.showErrorMessage("提交成功！");
                finish();
            }
        });
    }
}
