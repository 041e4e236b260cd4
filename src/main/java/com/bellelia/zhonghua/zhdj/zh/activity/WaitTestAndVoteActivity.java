/*
 * Shows two sets of counts, upcoming, running and ended, and lets the user open the matching list.
 * open() passes a title and an int type as extras. onCreate binds the title, the back button and
 * six count views, then getData reads the type back, requests the counts once and wires the two
 * list entries. Type 1 sends the flag pair "N","Y" to votePaper and to the list screen; any other
 * type, including the missing-extra default 0, sends "Y","N", so the counts and the lists opened
 * always use the same pair.
 */
package com.bellelia.zhonghua.zhdj.zh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteAndTest;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;

public class WaitTestAndVoteActivity extends BaseActivity {

    /**
     * Callers choose the heading through title and the data set through type; getData treats only
     * type 1 differently, and every other value gets the "Y","N" branch.
     */
    public static void open(Context context, String title, int type) {
        Intent intent = new Intent(context, WaitTestAndVoteActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //    即将开始
    //    正在进行
    //    已经结束
    private TextView start;
    private TextView doing;
    private TextView end;
    /**
     * The vote_ fields show the VoteNum counts of the response, while start, doing and end above
     * show its PaperNum counts.
     */
    private TextView vote_start;
    private TextView vote_doing;
    private TextView vote_end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_wait_tesandvote);
        TextView tv = findViewById(R.id.tv_common_title);
        tv.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        start = findViewById(R.id.startItem);
        doing = findViewById(R.id.doingItem);
        end = findViewById(R.id.endItem);
        vote_start = findViewById(R.id.vote_startItem);
        vote_doing = findViewById(R.id.vote_doingItem);
        vote_end = findViewById(R.id.vote_endItem);
        // getData runs only after all six views are bound, because its success callback writes
        // into them.
        getData();
    }

    public void getData() {
        int type = getIntent().getIntExtra("type", 0);
        // Each branch fixes one flag pair and reuses it in the request and in both click handlers,
        // so adding a type means adding a request and its handlers together.
        if (type == 1) {
            WASU_PageApi.votePaper("N", "Y").subscribe(new APIUtils.Result<VoteAndTest>() {
                @Override
                public void success(VoteAndTest bean) {
                    // Each count is shown as its label followed by the number; for example an up
                    // value of 3 gives "即将开始: 3".
                    start.setText("即将开始: " + bean.getVotePaperNum().getPaperNum().getUp());
                    doing.setText("正在进行: " + bean.getVotePaperNum().getPaperNum().getIn());
                    end.setText("已经结束: " + bean.getVotePaperNum().getPaperNum().getEnd());
                    vote_start.setText("即将开始: " + bean.getVotePaperNum().getVoteNum().getUp());
                    vote_doing.setText("正在进行: " + bean.getVotePaperNum().getVoteNum().getIn());
                    vote_end.setText("已经结束: " + bean.getVotePaperNum().getVoteNum().getEnd());
                }

                // A failed request leaves the six views with the text the layout gave them, and
                // nothing is retried.
                @Override
                public void error(String error) {

                }
            });
            // The test entry opens the list with a last argument of "2" and the vote entry with
            // "1", each under its own heading.
            findViewById(R.id.testLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoteAndTestListActivity.open(WaitTestAndVoteActivity.this, "投票考试", "N","Y","2");
                }
            });
            findViewById(R.id.voteLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoteAndTestListActivity.open(WaitTestAndVoteActivity.this, "投票", "N","Y","1");
                }
            });

        } else {
            // Same display and handlers as the type 1 branch, with the flag pair reversed to
            // "Y","N".
            WASU_PageApi.votePaper("Y", "N").subscribe(new APIUtils.Result<VoteAndTest>() {
                @Override
                public void success(VoteAndTest bean) {
                    start.setText("即将开始: " + bean.getVotePaperNum().getPaperNum().getUp());
                    doing.setText("正在进行: " + bean.getVotePaperNum().getPaperNum().getIn());
                    end.setText("已经结束: " + bean.getVotePaperNum().getPaperNum().getEnd());
                    vote_start.setText("即将开始: " + bean.getVotePaperNum().getVoteNum().getUp());
                    vote_doing.setText("正在进行: " + bean.getVotePaperNum().getVoteNum().getIn());
                    vote_end.setText("已经结束: " + bean.getVotePaperNum().getVoteNum().getEnd());
                }

                @Override
                public void error(String error) {

                }
            });
            findViewById(R.id.testLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoteAndTestListActivity.open(WaitTestAndVoteActivity.this, "投票考试", "Y","N","2");
                }
            });
            findViewById(R.id.voteLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoteAndTestListActivity.open(WaitTestAndVoteActivity.this, "投票", "Y","N","1");
                }
            });
        }
    }

    /**
     * No presenter is supplied; the screen calls WASU_PageApi directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
