/*
 * Shows one questionnaire whose id arrives in the "id" intent extra. onCreate builds the screen
 * and calls getData, which loads a VoteBody and hands its questions to Vote1Adapter for the user
 * to answer. The loaded VoteBody is kept in a field because the submit button's postData needs it:
 * it copies the adapter's answers back into that same object and sends the vote's id, title and
 * questions. A successful submit closes the screen, and a failed one leaves it open.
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
import com.bellelia.zhonghua.zhdj.zh.Vote1Adapter;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteBody;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;

public class CheckAndAskActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    /**
     * The id is stored under the "id" extra, and getData reads it back from the launching intent,
     * so callers must pass the questionnaire id here.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, CheckAndAskActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle saves) {
        super.onCreate(saves);
        setContentView(R.layout.zh_activity_vote_detail);
        ((TextView) findViewById(R.id.tv_common_title)).setText("调查问卷");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is created and attached before getData runs, so the success callback always
        // has an adapter to fill.
        vote1Adapter = new Vote1Adapter(this);
        recyclerView.setAdapter(vote1Adapter);
        ((TextView)findViewById(R.id.post)).setText("提交");
        findViewById(R.id.post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Refresh and load-more are both turned off, so the empty listeners above never fire. The
        // questionnaire is loaded once by getData, with no paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        getData();
    }

    private Vote1Adapter vote1Adapter;
/**
 * voteBody is null until getData succeeds, which is the condition postData checks before it
 * submits.
 */
private VoteBody voteBody;
    public void getData() {
        WASU_PageApi.getApp(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<VoteBody>() {
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }
            @Override
            public void success(VoteBody data) {
                // Keeps the whole response, not only the questions, because postData later reads
                // the vote's id and title from it.
                voteBody = data;
                vote1Adapter.setNewData(data.getVote().getVoteQuestion());
            }
        });
    }
    public void postData(){
        // nothing to submit until the questionnaire has loaded
        if (voteBody == null) {
            return;
        }
        // Writes the adapter's current question list back into the loaded vote, so the submit
        // request carries what the user entered rather than what the server first returned.
        voteBody.getVote().setVoteQuestion(vote1Adapter.getVoteQuestion());
        WASU_PageApi.submitVote(voteBody.getVote().getId(),voteBody.getVote().getTitle(),voteBody.getVote().getVoteQuestion()).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void success(Object data) {
               showErrorMessage("提交成功！");
               // The screen closes only after the server accepts the vote. On error the message is
               // shown and the user stays here and can press submit again.
               finish();

            }
            @Override
            public void error(String message) {
                showErrorMessage(message);
            }
        });
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }


}
