/*
 * Shows one member-show post, identified by the "id" string extra that open() puts on the Intent.
 * The post's author, text, time, praise count, image grid and comment list are all shown.
 * getData() requests the post through WASU_UserApi.toshowView and fills every text view and both
 * adapters from the response; onCreate wires the views and calls it once. Praising, handled in
 * onClick, and sending a comment, handled by the send button's listener, each post to the API with
 * the same id. On success each calls getData() again, so the counts and the list show the server's
 * new state, and errors from any of the three requests go to showErrorMessage.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_CommentAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_ImgAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MemberShowDetailBean;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

public class Iron_MemberShowDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView releaseName,content,createTime,praiseCount,commentCount,sendMsg;
    private ImageView praise,comment;
    private RecyclerView imgRlv,commentRlv;
    private EditText commentContent;
    private Iron_ImgAdapter iron_imgAdapter;
    private Iron_CommentAdapter commentAdapter;

    /**
     * Launch helper: the id given here is the screen's only input, and each of the three requests
     * below reads it back with getIntent().getStringExtra("id").
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, Iron_MemberShowDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_showdetail);
        ((TextView) findViewById(R.id.tv_common_title)).setText("员工秀场");
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        releaseName = (TextView) findViewById(R.id.releaseName_iron_showDetail);
        content = (TextView) findViewById(R.id.content_iron_showDetail);
        createTime = (TextView) findViewById(R.id.releaseTime_iron_showDetail);
        praiseCount = (TextView) findViewById(R.id.likeCount_iron);
        commentCount = (TextView) findViewById(R.id.commentCount_iron);
        praise = (ImageView) findViewById(R.id.praiseImg);
        praise.setOnClickListener(this);
        comment = (ImageView) findViewById(R.id.commentImg);
        comment.setOnClickListener(this);
        iron_imgAdapter = new Iron_ImgAdapter(this);
        commentContent = (EditText) findViewById(R.id.content);
        sendMsg = (TextView) findViewById(R.id.sendMsg);
        sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is dropped without a request, but TextUtils.isEmpty only checks for
                // null or zero length, so text made only of spaces is still sent.
                if (TextUtils.isEmpty(commentContent.getText().toString()))
                    return;
                WASU_UserApi.showComment(getIntent().getStringExtra("id"), commentContent.getText().toString()).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String errMsg) {
                        showErrorMessage(errMsg);
                    }

                    @Override
                    public void success(Object data) {
                        // After the comment is accepted the whole post is reloaded rather than
                        // patched locally, so the comment list and its count come from the server;
                        // the input box keeps its text.
                        getData();
                    }
                });
            }
        });
        imgRlv = (RecyclerView) findViewById(R.id.rlv_iron_showDetail);
        // Post images are laid out three per row.
        imgRlv.setLayoutManager(new GridLayoutManager(this,3));
        imgRlv.setAdapter(iron_imgAdapter);
        //评论
        commentRlv = (RecyclerView) findViewById(R.id.commentList_iron_showDetail);
        commentAdapter = new Iron_CommentAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRlv.setLayoutManager(manager);
        commentRlv.setAdapter(commentAdapter);
        // The first load runs only after all views and adapters are assigned, which success()
        // relies on when it fills them.
        getData();
    }

    //获取数据
    public void getData() {
        WASU_UserApi.toshowView(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MemberShowDetailBean>() {
            @Override
            public void error(String errMsg) {
                showErrorMessage(errMsg);
            }

            @Override
            public void success(MemberShowDetailBean data) {
                releaseName.setText(data.getShow().getUser().getName());
                content.setText(data.getShow().getOpusName());
                createTime.setText(data.getShow().getCreateTime());
                praiseCount.setText(data.getShow().getPraiseNum());
                // The comment count is the size of the returned comment list rather than a
                // separate server field, e.g. a response carrying 4 comments shows "4"; the + ""
                // turns the int into a String for setText.
                commentCount.setText(data.getCommentList().size()+"");
                iron_imgAdapter.setData(data.getImagePathList());
                commentAdapter.setData(data.getCommentList());
                // The response's top-level praise number, not the show's own count shown above, is
                // stored as the praise icon's tag.
                praise.setTag(data.getPraiseNum());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the praise icon has a case here; comment sending goes through the send button's own
        // listener set in onCreate.
        switch (view.getId()){
            case R.id.praiseImg :
                    WASU_UserApi.showPraise(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {
                        @Override
                        public void error(String errMsg) {
                            showErrorMessage(errMsg);
                        }

                        @Override
                        public void success(Object data) {
                            // The success message goes out through showErrorMessage, and the
                            // reload that follows refreshes praiseCount from the server.
                            showErrorMessage("点赞成功!");
                            getData();
                        }
                    });
                break;
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is supplied; this screen issues its requests straight through WASU_UserApi.
        return null;
    }
}
