/*
 * Lists, page by page, the records already submitted for one matter of an organisation, and offers
 * a + button that opens AddCheckMatterActivity with the same title, matter id and org id. onCreate
 * builds CheckMatterDetailAdapter, then initView wires pull-to-refresh and load-more to getData.
 * getData fetches pageSize rows at pageNumber and either replaces or appends the adapter's data.
 * When the prompt extra is Y, a dialog shows promptContent on opening. openPhotoImage shows an
 * image in a PhotoView overlay that a tap hides again.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.cili.adapter.CheckMatterDetailAdapter;
import com.bellelia.zhonghua.zhdj.cili.adapter.SmallWishAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.CILI_NCOutBody;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

public class CheckMatterDetailActivity extends BaseActivity {

    private RecyclerView recycleView;
    private SmallWishAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int pageNumber = 0;
    private int pageSize = 10;
    private CheckMatterDetailAdapter checkMatterDetailAdapter;


    /**
     * prompt and promptContent control the optional dialog in showFinishDialog.
     */
    public static void open(Context context, String title, String matterId, String orgId,
                            String prompt, String promptContent) {
        Intent intent = new Intent(context, CheckMatterDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("matterId", matterId);
        intent.putExtra("orgId", orgId);
        intent.putExtra("prompt",prompt);
        intent.putExtra("promptContent",promptContent);
        context.startActivity(intent);
    }


    private AlertDialog finishDialog;

    /**
     * "Y".equals lets a missing prompt extra skip the dialog without throwing. The dialog is kept
     * in finishDialog so the button listener, created before the dialog exists, can dismiss it.
     */
    public void showFinishDialog() {
        if (!"Y".equals(getIntent().getStringExtra("prompt"))){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout
                .wasu_test_finish_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        ((TextView)view.findViewById(R.id.score)).setText(getIntent().getStringExtra("promptContent"));
        view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishDialog != null) {
                    finishDialog.dismiss();
                }
            }
        });
        finishDialog = builder.create();
        finishDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish);
        TextView title = (TextView) findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ((ImageView) findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView add = findViewById(R.id.tv_common_right_text);
        add.setText("+");
        add.setTextSize(35);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCheckMatterActivity.open(CheckMatterDetailActivity.this,getIntent().getStringExtra("title"),
                        getIntent().getStringExtra
                                ("matterId"), getIntent().getStringExtra("orgId"));
            }
        });
        // Created before initView because initView attaches it to the RecyclerView, and the first
        // refresh loads rows into it.
        checkMatterDetailAdapter = new CheckMatterDetailAdapter(this);
        checkMatterDetailAdapter.setShowTitle(getIntent().getStringExtra("title"));
        initView();
        showFinishDialog();
    }

    private PhotoView photoView;
    public void initView() {
        photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setVisibility(View.GONE);
            }
        });
        recycleView = findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which getData uses to choose between
                // replacing and appending rows; autoRefresh routes the first load here, so the
                // first request is for page 1.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load more advances the page before the request, and getData undoes this if the
                // request fails.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new SmallWishAdapter(this);
        adapter.setClickListener(new SmallWishAdapter.SmallWishAdapterClickListener() {
            @Override
            public void onWishClick(View v, int postion) {
                SmallWishDetailActivity.open(CheckMatterDetailActivity.this, adapter.getmData().get(postion).getId());
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(checkMatterDetailAdapter);
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void getData() {
        WASU_UserApi.supervisiondetail(getIntent().getStringExtra
                ("orgId"),getIntent().getStringExtra("matterId"),pageSize,pageNumber)
                .subscribe(new APIUtils.Result<CILI_NCOutBody<CheckMatterBody>>() {
            @Override
            public void error(String s) {
                showErrorMessage(s);
                // On failure the page counter steps back, so a failed load-more of page 3 returns
                // it to 2 and the next load-more asks for page 3 again; a failed refresh stays on
                // page 1.
                if (pageNumber == 1){
                    refreshLayout.finishRefresh(false);
                }else {
                    refreshLayout.finishLoadmore(false);
                    pageNumber--;
                }
            }

            @Override
            public void success(CILI_NCOutBody<CheckMatterBody> data) {
                // Page 1 replaces the list and sets the empty view from the new size; later pages
                // are appended without touching the empty view.
                if (pageNumber == 1){
                    refreshLayout.finishRefresh(true);
                    checkMatterDetailAdapter.setmData(data.getRows());
                    if (checkMatterDetailAdapter.getmData().size() == 0){
                        showEmptyView(R.drawable.cili_addcheck_bg,"亲，您还没有发布哦~ \n点击右上角 + 可以发布哦~");
                    }else{
                        hideEmptyView();
                    }
                }else {
                    refreshLayout.finishLoadmore(true);
                    checkMatterDetailAdapter.addData(data.getRows());
                }
            }
        });
    }

    /**
     * The overlay is made visible before loading, Glide fills it asynchronously, and the click
     * listener from initView hides it on tap.
     */
    public void openPhotoImage(String url){
        showErrorMessage("图片加载中...");
        photoView.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(url)
                .into(photoView);
    }
}
