/*
 * Shows a contacts screen titled 通讯录. onCreateView inflates the layout once, wires the search bar
 * to SearchTXLPeopleActivity, and sets up a RecyclerView with a CityAdapter, suspension headers
 * and an IndexBar that share the mDatas list. getConnectData then puts an OrgConnectAdapter on
 * that RecyclerView and fills it from WASU_UserApi.orgAll. initView and getData drive a separate
 * refreshable TestAdapter list, resetting pageNumber to 1 on refresh and advancing it on
 * load-more.
 */
package com.bellelia.zhonghua.zhdj.zh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;
import com.bellelia.zhonghua.zhdj.zh.CityAdapter;
import com.bellelia.zhonghua.zhdj.zh.OrgConnectAdapter;
import com.bellelia.zhonghua.zhdj.zh.TestAdapter;
import com.bellelia.zhonghua.zhdj.zh.activity.SearchTXLPeopleActivity;
import com.bellelia.zhonghua.zhdj.zh.bean.CenterSpiritBody;
import com.bellelia.zhonghua.zhdj.zh.bean.CityBean;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

public class TXLFragment extends BaseFragment {
    private static final String TAG="zxt";
    private View rootView;
    private RecyclerView mRv;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recycleView;
    private TestAdapter adapter;
    private OrgConnectAdapter orgConnectAdapter;
    private EditText et_activity_search_searchEditText;
    private LinearLayoutManager mManager;
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    private SuspensionDecoration mDecoration;
    private CityAdapter mAdapter;
    private List<CityBean> mDatas;
    private static final String INDEX_STRING_TOP = "↑";
    /**
     *  页码
     */
    private int pageNumber=1;

    /**
     *  页容量
     */
    private int pageSize=100;
    /**
     * mDatas is created before any view exists so CityAdapter and SuspensionDecoration are handed
     * this same list. Reassigning the field later would leave them holding the old list.
     */
    public TXLFragment()
    {
        mDatas = new ArrayList<>();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires everything only on the first call; later calls return the cached
        // rootView without refetching.
        if(rootView==null)
        {
           rootView=inflater.inflate(R.layout.zh_fragment_connect,container,false);
           rootView.findViewById(R.id.searchLayout).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   SearchTXLPeopleActivity.open(getContext());
               }
           });
           ((TextView)rootView.findViewById(R.id.tv_common_title)).setText("通讯录");
           rootView.findViewById(R.id.iv_common_left).setVisibility(View.INVISIBLE);
           mRv = rootView.findViewById(R.id.rv);
            // mManager is kept so the IndexBar below can be given this same layout manager.
            mRv.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
            mAdapter = new CityAdapter(getContext(), mDatas);
            mRv.setAdapter(mAdapter);
                    // The headers read the same mDatas that CityAdapter shows, so rows and headers
                    // stay in step.
                    mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mDatas));
//如果add两个，那么按照先后顺序，依次渲染。
            mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            mTvSideBarHint= rootView.findViewById(R.id.tvSideBarHint);//HintTextView
            mIndexBar = rootView.findViewById(R.id.indexBar);//IndexBar

//弹窗显示索引字母
            mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                    .setNeedRealIndex(true)//设置需要真实的索引
                    .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
            initDatas(getResources().getStringArray(R.array.provinces));
            //获取数据
            getConnectData();
        }
        return rootView;
    }

    /**
     * 汉字转换成拼音
     *
     * @param chinese
     * @return
     */
    public static String getPinYinHeadChar(String chinese) {
        // Builds initials from the first letter of each char's first pinyin reading, keeping chars
        // with no reading as they are, then uppercases the result. For example 东京 gives d and j
        // and returns DJ, while "a1" returns "A1". A char with several readings uses the first;
        // chinese must be non-null.
        String pinyinName = "";
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyins != null) {
                pinyinName += pinyins[0].charAt(0);
            } else {
                pinyinName += c;
            }
        }
        return pinyinName.toUpperCase();
    }

    public void updateDatas(View view) {
        // Appends ten entries, five pairs of 东京 and 大阪, to the shared mDatas. It then gives the
        // list to the IndexBar and redraws it before notifying the adapter.
        for (int i = 0; i < 5; i++) {
            mDatas.add(new CityBean("东京"));
            mDatas.add(new CityBean("大阪"));
        }
        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .invalidate();

        mAdapter.notifyDataSetChanged();
    }
    /**
     * Expects rootView already inflated with rlv and refreshLayout. The autoRefresh at the end
     * starts a refresh, whose listener resets pageNumber and calls getData.
     */
    public void initView()
    {
        ((TextView)rootView.findViewById(R.id.tv_common_title)).setText("待办提示");
        rootView.findViewById(R.id.iv_common_left).setVisibility(View.INVISIBLE);
        recycleView=rootView.findViewById(R.id.rlv);
        refreshLayout=rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            pageNumber=1;
                            getData();
                       }
                    }
                );
        refreshLayout.setOnLoadmoreListener(
                new OnLoadmoreListener() {
                        @Override
                        public void onLoadmore(RefreshLayout refreshlayout) {
                            pageNumber++;
                            getData();
                       }
                    }
                );
        refreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        adapter=new TestAdapter(getContext());
        adapter.setClickListener(new TestAdapter.MailListAdapterClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }
    /**
     * initView must run first, since it creates adapter and refreshLayout. This hands TestAdapter
     * four newly constructed CenterSpiritBody objects and ends the refresh animation without any
     * request.
     */
    public void getData()
    {
        CenterSpiritBody centerSpiritBody=new CenterSpiritBody();
        CenterSpiritBody centerSpiritBody1=new CenterSpiritBody();
        CenterSpiritBody centerSpiritBody2=new CenterSpiritBody();
        CenterSpiritBody centerSpiritBody3=new CenterSpiritBody();
        List<CenterSpiritBody> centerSpiritBodyZH_data=new ArrayList<>();
        centerSpiritBodyZH_data.add(centerSpiritBody);
        centerSpiritBodyZH_data.add(centerSpiritBody1);
        centerSpiritBodyZH_data.add(centerSpiritBody2);
        centerSpiritBodyZH_data.add(centerSpiritBody3);
        adapter.setmData(centerSpiritBodyZH_data);
        refreshLayout.finishRefresh();
        return;
    }
    /**
     * Puts the OrgConnectAdapter on mRv before the request starts, so arriving rows land in the
     * adapter on screen. Errors go to showErrorMessage, and on success the response rows become
     * the adapter data. mRv must already be set by onCreateView.
     */
    public void getConnectData()
    {
        orgConnectAdapter=new OrgConnectAdapter(getContext());
          mRv.setAdapter(orgConnectAdapter);
        WASU_UserApi.orgAll(5000,1, 0).subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<OrganizationalBody> wasu_data) {
                orgConnectAdapter.setmData(wasu_data.getRows());
            }
        });
    }
    /**
     * Supplies no presenter; this fragment calls the API directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
    private void initDatas(String[] provinces) {

    }

}
