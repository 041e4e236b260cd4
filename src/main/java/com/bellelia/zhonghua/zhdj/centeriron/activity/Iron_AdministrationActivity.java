/*
 * Shows an organization's key members, its full member list and its description. A horizontal
 * title strip and a dropdown popup switch between a members view and an introduction view. open()
 * passes the organization id and name. onCreate wires the two member lists, the title strip and
 * the popup, then autoRefresh fires the refresh listener, which calls getContent for nowId. On
 * success, getContent fills the all-members list from the response rows, the introduction text
 * from the organization, and the key-members list with the secretary followed by the linkman.
 * Picking a title changes nowId and reloads, and the strip's arrow toggles the popup, whose two
 * rows show or hide the introduction section.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_MainMemberAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_FourCloumnBean;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.cili.bean.OrgBody_Cili;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.List;

//行政管理
public class Iron_AdministrationActivity extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener, Iron_ScrollTitleAdapter.onArrowClickListener{
    private LinearLayout parentLayout;
    private LinearLayout introduceLayout;
    private PopupWindow popupWindow;
    private RecyclerView titleRlv;
    private Iron_ScrollTitleAdapter titleAdapter;
    private RecyclerView memberRlv;
    private RecyclerView allRlv;
    private Iron_MainMemberAdapter mainMemberAdapter;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private TextView memberTv, introduceTv;
    private TextView name,content;
    private ImageView memberImg, introduceImg;
    private LinearLayout memberLayout, introduceLayoutPop;
    /**
     * Set to true or false by the two popup rows in onClick, according to which one was chosen.
     */
    private boolean isMember = true;
    /**
     * The organization that getContent loads. It starts as the "id" extra and is replaced in
     * OnTitleItemClick.
     */
    private String nowId = "";
    private RefreshLayout refreshLayout;
    public static void open(Context context,String subject,String id) {
        Intent intent = new Intent(context, Iron_AdministrationActivity.class);
        intent.putExtra("subject",subject);
        intent.putExtra("id",id);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_administration);

        TextView titleTV = (TextView) findViewById(R.id.tv_common_title);
        titleTV.setText("组织管理");

        ImageView iv_common_left = (ImageView)findViewById(R.id.iv_common_left);
        iv_common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nowId = getIntent().getStringExtra("id");
        name = (TextView) findViewById(R.id.title);
        name.setText(getIntent().getStringExtra("subject"));
        content = (TextView) findViewById(R.id.content);

        memberRlv = (RecyclerView) findViewById(R.id.mainMemberRlv_iron_administration);
        allRlv = (RecyclerView) findViewById(R.id.allMemberRlv_iron_administration);
        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        // Maps UserBody fields onto the four columns: id, work post, name and sex, in that order.
        // Each getter casts the bean to UserBody, so every row passed to fourCloumnAdapter.setData
        // must be a UserBody.
        fourCloumnAdapter.setCloumnGeter(new Iron_FourCloumnAdapter.CloumnGeter() {
            @Override
            public String getCloumnOne(Iron_FourCloumnBean bean) {
                return ((UserBody)bean).getId();
            }

            @Override
            public String getCloumnTwo(Iron_FourCloumnBean bean) {
                return ((UserBody)bean).getWorkPost();
            }

            @Override
            public String getCloumnThree(Iron_FourCloumnBean bean) {
                return ((UserBody)bean).getName();
            }

            @Override
            public String getCloumnFour(Iron_FourCloumnBean bean) {
                return ((UserBody)bean).getSex();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allRlv.setLayoutManager(linearLayoutManager);
        allRlv.setAdapter(fourCloumnAdapter);
        mainMemberAdapter = new Iron_MainMemberAdapter(this);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        memberRlv.setLayoutManager(linearLayout);
        memberRlv.setAdapter(mainMemberAdapter);

        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        introduceLayout = (LinearLayout) findViewById(R.id.introduceLayout);
        titleRlv = (RecyclerView) findViewById(R.id.titleRlv_iron_administration);
        titleAdapter = new Iron_ScrollTitleAdapter(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRlv.setLayoutManager(linearLayoutManager1);
        titleRlv.setAdapter(titleAdapter);
        // This activity receives both title taps and arrow taps. setShowArrow(true) makes the
        // strip show the arrow that leads to onArrowClick.
        titleAdapter.setOnItemClickListener(this);
        titleAdapter.setOnArrowClickListener(this);
        titleAdapter.setShowArrow(true);

        LayoutInflater inflater = (LayoutInflater) this.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with parentLayout only to supply layout params (attach is false). The view then
        // becomes the content of a full-width, content-height popup.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.iron_popwindow_select, parentLayout, false);
        popupWindow = new PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These views live inside the popup, not in the activity layout, so they are looked up on
        // view.
        memberTv = (TextView) view.findViewById(R.id.membertv);
        introduceTv = (TextView) view.findViewById(R.id.introducetv);
        memberImg = (ImageView) view.findViewById(R.id.memberImg);
        introduceImg = (ImageView) view.findViewById(R.id.introduceImg);
        memberLayout = (LinearLayout) view.findViewById(R.id.memberLayout);
        memberLayout.setOnClickListener(this);
        introduceLayoutPop = (LinearLayout) view.findViewById(R.id.introduceLayoutPop);
        introduceLayoutPop.setOnClickListener(this);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Pull-to-refresh and load-more both call the same getContent, which always asks for page
        // 1 with 25 rows. Each indicator is closed after 2000 ms, whenever the request itself
        // finishes.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                getContent();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                getContent();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // autoRefresh fires the refresh listener above, which makes the first getContent call when
        // the screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public void getData() {
    }
    /**
     * Fetches members of nowId and fills both lists and the description on success. Server errors
     * are shown through showErrorMessage, and a JsonSyntaxException thrown while setting up the
     * call is ignored.
     */
    public void getContent() {
        try {
            WASU_UserApi.organizationMember(nowId,25,1).subscribe(new APIUtils.Result<OrgBody_Cili>() {
                @Override
                public void error(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void success(OrgBody_Cili cili) {
                    fourCloumnAdapter.setData(cili.getRows());
                    content.setText(cili.getOrg().getCondite());
                    // The key-members list always gets two entries, secretary first and linkman
                    // second, in whatever form the response holds them.
                    List<UserBody> list = new ArrayList<>();
                    list.add(cili.getSecretary());
                    list.add(cili.getLinkman());
                    mainMemberAdapter.setData(list);
                }
            });
        } catch(JsonSyntaxException e){

        }

    }

    @Override
    public void onClick(View v) {
        // Both popup rows share this handler. The chosen row turns red (#C21E36) with its image
        // shown, and the other turns grey (#898989) with its image hidden. The introduction
        // section is visible only when the introduction row is chosen, and the popup closes in
        // both cases.
        switch (v.getId()) {
            case R.id.memberLayout:
                isMember = true;
                memberTv.setTextColor(Color.parseColor("#C21E36"));
                memberImg.setVisibility(View.VISIBLE);
                introduceTv.setTextColor(Color.parseColor("#898989"));
                introduceImg.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.GONE);
                popupWindow.dismiss();
                break;
            case R.id.introduceLayoutPop:
                isMember = false;
                introduceTv.setTextColor(Color.parseColor("#C21E36"));
                introduceImg.setVisibility(View.VISIBLE);
                memberTv.setTextColor(Color.parseColor("#898989"));
                memberImg.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void OnTitleItemClick(int position) {
        OrganizationalBody bean = (OrganizationalBody) titleAdapter.getItem(position);
        nowId = bean.getId();
        getContent();
    }

    @Override
    public void onArrowClick(View v, int position) {
        if (popupWindow.isShowing()) {
            Log.i("popwindow", "click");
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(v);
        }
    }
}
