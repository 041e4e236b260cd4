/*
 * Shows a paged member roster in a four-column list and, when a row is tapped, a dialog with that
 * member's fuller record. The refresh listener sets pageNumber to 1 and load-more raises it; both
 * call getContent, which calls userList with the page and 25. getContent then rebuilds the adapter
 * from loadedRows, a running list that a page-1 success clears first. A title tab click only
 * triggers another refresh.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

public class Iron_MemberArchivesActivity extends BaseActivity implements View.OnClickListener, Iron_FourCloumnAdapter.OnItemClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener{

    /**
     * 0 until the first refresh sets it to 1, raised by load-more, and lowered again when a
     * current load-more fails.
     */
    private int pageNumber = 0;
    private RefreshLayout refreshLayout;
    private RecyclerView contentRlv,scrollTitleRlv;
    /**
     * Filled from the "id" extra in onCreate.
     */
    private String nowId = "";
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    /**
     * Every row fetched since the last page-1 success. The adapter gets a fresh copy each time,
     * never this list itself.
     */
    private final List<UserBody> loadedRows = new ArrayList<>();
    /**
     * The id travels as the "id" extra and is read into nowId.
     */
    public static void open(Context context,String id){
        Intent intent = new Intent(context,Iron_MemberArchivesActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_memberarchives);
        ((TextView)findViewById(R.id.tv_common_title)).setText("党员档案");
        ((ImageView)findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
       scrollTitleRlv = findViewById(R.id.scrollTitleRlv);
        contentRlv = findViewById(R.id.rlv_iron_content);
        nowId = getIntent().getStringExtra("id");
        LinearLayoutManager contentLlm = new LinearLayoutManager(this);
        contentLlm.setOrientation(LinearLayoutManager.VERTICAL);
        contentRlv.setLayoutManager(contentLlm);
        fourCloumnAdapter = new Iron_FourCloumnAdapter<UserBody>(this);
        contentRlv.setAdapter(fourCloumnAdapter);
        fourCloumnAdapter.setOnItemClickListener(this);
        // Maps each UserBody to the four columns in order: name, sex, work post and mobile number.
        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter<UserBody>() {
            @Override
            public String getCloumnOne(UserBody item) {
                return item.getName();
            }

            @Override
            public String getCloumnTwo(UserBody item) {
                return item.getSex();
            }

            @Override
            public String getCloumnThree(UserBody item) {
                return item.getWorkPost();
            }

            @Override
            public String getCloumnFour(UserBody item) {
                return item.getMobieTel();
            }
        });
        LinearLayoutManager scrollTitleLlm = new LinearLayoutManager(this);
        scrollTitleLlm.setOrientation(LinearLayoutManager.HORIZONTAL);
        scrollTitleRlv.setLayoutManager(scrollTitleLlm);
        scrollTitleAdapter = new Iron_ScrollTitleAdapter<>(this);
        scrollTitleRlv.setAdapter(scrollTitleAdapter);
        scrollTitleAdapter.setOnItemClickListener(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after a fixed 2000 ms. Page 1 tells getContent to clear
                // loadedRows when the response succeeds.
                refreshLayout.finishRefresh(2000);
                pageNumber = 1;
                getContent();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter advances before the fetch, and success appends the next page to the
                // rows already shown.
                refreshlayout.finishLoadmore(2000);
                pageNumber++;
                getContent();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {

    }

    public void getData() {
    }

    public void getContent(){
        // The page is captured before the request so the callbacks know which page they are
        // answering.
        final int page = pageNumber;
        WASU_UserApi.userList( pageNumber,25).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // Only a load-more is rolled back, and only if no later load has moved the
                    // counter. Example: page 3 fails while pageNumber is still 3, so it becomes 2
                    // and the next load-more retries 3. A page-1 failure keeps the rows already
                    // shown.
                    if (page > 1 && page == pageNumber) pageNumber--;
                }

                @Override
                public void success(WASU_Data<UserBody> result) {
                    // Page 0 or 1 starts the list afresh; any higher page adds to what is already
                    // loaded.
                    if (page <= 1) {
                        loadedRows.clear();
                    }
                    loadedRows.addAll(result.getRows());
                    // A new list is passed so that later changes to loadedRows do not reach the
                    // list the adapter currently holds.
                    fourCloumnAdapter.setData(new ArrayList<>(loadedRows));
                }
            });

    }

    @Override
    public void OnColumnItemClick(int position) {
        // A new dialog is built for each tap and is dismissed by its close image.
        final RxDialog rxDialog = new RxDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.iron_dialog_archives, null);
        // The cast is needed because the adapter is used raw; position indexes all rows loaded
        // so far.
        UserBody userBody = (UserBody) fourCloumnAdapter.getItem(position);
        ((TextView) view.findViewById(R.id.name_iron_dialog)).setText(userBody.getName());
        ((TextView) view.findViewById(R.id.sex_iron_dialog)).setText(userBody.getSex());
        ((TextView) view.findViewById(R.id.nation_iron_dialog)).setText(userBody.getNation());
        ((TextView) view.findViewById(R.id.birth_iron_dialog)).setText(userBody.getBirthday());
        ((TextView) view.findViewById(R.id.origin_iron_dialog)).setText(userBody.getHomeAddress());
        ((TextView) view.findViewById(R.id.cardNum_iron_dialog)).setText(userBody.getCredentialNum());
        ((TextView) view.findViewById(R.id.workPlace_iron_dialog)).setText(userBody.getWorkPost());
        ((TextView) view.findViewById(R.id.phoneNum_iron_dialog)).setText(userBody.getMobieTel());
        view.findViewById(R.id.closeImg_iron_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialog.dismiss();
            }
        });
        rxDialog.setContentView(view);
        rxDialog.show();
    }

    @Override
    public void OnTitleItemClick(int position) {
        // Reloads from page 1; the tab position is not used in the request.
        refreshLayout.autoRefresh();
    }
}
