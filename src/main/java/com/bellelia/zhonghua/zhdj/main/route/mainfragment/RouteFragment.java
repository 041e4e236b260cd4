/*
 * Home screen fragment that shows a pull-to-refresh list of routes beneath a header holding a
 * horizontal carousel, a two-column grid of bus entries and a four-column grid of icons. It builds
 * its view once and hands every data request and header click to the RouteContract presenter,
 * which answers through View callbacks such as dataReceived, imagesReceived, busSetReceived and
 * iconSetReceived. A refresh asks for carousel images, the first page of routes and the index set
 * together, while reaching the list end asks for a following page. The user type is remembered
 * between starts, so the screen reloads only on the first start or after that type changes. Share
 * and message taps send a logged-out user to login first.
 */
package com.bellelia.zhonghua.zhdj.main.route.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.RouteAdapter;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.main.h5.H5ACTIVITY;
import com.bellelia.zhonghua.zhdj.main.route.message.MessageActivity;
import com.bellelia.zhonghua.zhdj.main.route.promotiondetail.PromotionListActivity;
import com.bellelia.zhonghua.zhdj.main.route.recommendation.RecommendationActivity;
import com.bellelia.zhonghua.zhdj.main.route.ticketlist.TicketListActivity;
import com.bellelia.zhonghua.zhdj.model.IdxSet;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Promotion;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.RouteListFilter;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.utils.GsonUtil;
import com.bellelia.zhonghua.zhdj.view.activity.LoginActivity;
import com.bellelia.zhonghua.zhdj.view.activity.ProductDetailActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SearchActivity;
import com.bellelia.zhonghua.zhdj.view.activity.SearchResultActivity;
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;
import com.bellelia.zhonghua.zhdj.view.widgets.DividerGridItemDecoration;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadDataListView;
import com.bellelia.zhonghua.zhdj.view.widgets.customlayoutmanager.CenterScrollListener;
import com.bellelia.zhonghua.zhdj.view.widgets.customlayoutmanager.GalleryLayoutManager;
import com.bellelia.zhonghua.zhdj.view.widgets.customlayoutmanager.ScrollZoomLayoutManager;

import java.util.List;
import java.util.Timer;

/**
 * Implements the click interfaces of all three header adapters itself, so each adapter's tap
 * becomes a presenter call carrying the clicked data item.
 */
public final class RouteFragment extends BaseFragment<RouteContract.Presenter> implements RouteContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RouteHeaderAdapter.RouteHeaderAdapterOnItemClickListener, RouteBusSetAdapter.RouteBusSetAdapterOnItemClickListener, RouteIconSetAdapter.RouteIconSetAdapterOnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private View rootView;
    private View share;
    private LoadDataListView listView;

    private RouteAdapter adapter;
    private RouteHeaderAdapter headerAdapter;
    private ImageView hidingSearch;
    private RecyclerView rvSlider;

    private GalleryLayoutManager galleryLayoutManager;
    private ScrollZoomLayoutManager scrollZoomLayoutManager;

    /**
     * User type seen at the last onStart; it stays null until the first start, which makes that
     * first start always refresh.
     */
    private User.UserType type = null;

    private RouteBusSetAdapter busSetAdapter;
    private RouteIconSetAdapter iconSetAdapter;


    private PromotionAdapter promotionAdapter;

    private Timer timer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only once and kept in rootView; later calls return the same tree,
        // so adapters and listeners are never attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_route, container, false);
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_route);
            hidingSearch = (ImageView) rootView.findViewById(R.id.iv_route_search);
            hidingSearch.setOnClickListener(this);
            listView = (LoadDataListView) rootView.findViewById(R.id.lv_route_with_header);
            swipeRefreshLayout.setOnRefreshListener(this);

            View header = LayoutInflater.from(getContext()).inflate(R.layout.route_header, container, false);
            // Replaces the params produced by inflating against container with AbsListView params,
            // the type a ListView header needs; width fills the list and height wraps the content.
            header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            share = header.findViewById(R.id.iv_route_header_share);
            share.setOnClickListener(RouteFragment.this);
            header.findViewById(R.id.fl_route_header_search).setOnClickListener(this);
            header.findViewById(R.id.fl_route_header_search_tv).setOnClickListener(this);
            header.findViewById(R.id.iv_route_header_message).setOnClickListener(this);

            /**
             * 顶部轮播图设置
             */
            headerAdapter = new RouteHeaderAdapter(getContext());
            headerAdapter.setOnItemClickListener(this);
            galleryLayoutManager = new GalleryLayoutManager(getContext(), 0);
            scrollZoomLayoutManager = new ScrollZoomLayoutManager(getContext(), 0);
            rvSlider = (RecyclerView) header.findViewById(R.id.rv_route_header);
            rvSlider.addOnScrollListener(new CenterScrollListener());
            rvSlider.setLayoutManager(galleryLayoutManager);
            rvSlider.setAdapter(headerAdapter);

            //底下的每种车型
            busSetAdapter = new RouteBusSetAdapter(getContext());
            busSetAdapter.setOnItemClickListener(this);
            RecyclerView busSet = (RecyclerView) header.findViewById(R.id.rv_route_header_busSet);
            busSet.addItemDecoration(new DividerGridItemDecoration(getContext()));
            busSet.setLayoutManager(new GridLayoutManager(getContext(), 2));
            busSet.setAdapter(busSetAdapter);
            //自身不滑动
            rvSlider.setNestedScrollingEnabled(false);
            busSet.setNestedScrollingEnabled(false);

            iconSetAdapter = new RouteIconSetAdapter(getContext());
            iconSetAdapter.setOnItemClickListener(this);
            RecyclerView iconSet = (RecyclerView) header.findViewById(R.id.rv_route_iconSet);
            iconSet.setLayoutManager(new GridLayoutManager(getContext(), 4));
            iconSet.setAdapter(iconSetAdapter);
            iconSet.setNestedScrollingEnabled(false);

            // The header is added before setAdapter and then sits at list position 0, which shifts
            // every route one position down in item clicks.
            listView.addHeaderView(header);
            adapter = new RouteAdapter(getContext());
            listView.setAdapter(adapter);
            listView.setSwipeRefreshLayout(swipeRefreshLayout);
            listView.setLoadMoreListener(new LoadDataListView.LoadMoreListener() {
                @Override
                public void loadMore() {
                    // false asks for a following page rather than a reload; refresh passes true
                    // instead, and the answer comes back through dataReceived or loadFailed.
                    mPresenter.requestData(false);
                }
            });
            listView.setMyScrollListener(new LoadDataListView.MyScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // The floating search icon stays hidden while item 0, the header with its own
                    // search box, is at the top, and appears once the header scrolls off;
                    // visibility is only written when it actually changes.
                    int newVisible = firstVisibleItem == 0 ? View.GONE : View.VISIBLE;
                    if (newVisible != hidingSearch.getVisibility()) {
                        hidingSearch.setVisibility(newVisible);
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header and the footer view is skipped, so only route rows
                    // open details; position 3, for example, reads adapter item 2.
                    if (view != listView.getFooter() && position > 0) {
                        ProductType routeType = new ProductType();
                        Route route = (Route) adapter.getItem(position - 1);
                        routeType.setId(route.getRouteId());
                        routeType.setType(ProductType.Type.ROUTE);
                        gotoProductDetailActivity(routeType);
                    }
                }
            });
        }
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        /**
         * 判断用户类型，并且刷新
         */
        User.UserType userType = PreferManager.getInstance(getContext()).getUserType();
        // Refreshes on the first start, while type is still null, or when the stored user type
        // differs from the one last seen; coming back with the same type keeps the loaded data.
        if (type == null || userType != type) {
            type = userType;
            // The refresh is posted to rootView's queue rather than run inside onStart, so it
            // happens on a later pass of the main thread.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        Log.d("Routefragment", "refresh");
        refresh();
    }

    @Override
    public void refresh() {

        // Shows the spinner up front; in this class only dataReceived and loadFailed turn it off
        // again, and imagesReceived leaves it alone.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.requestImages();
        mPresenter.requestData(true);
        mPresenter.requestIdxSet();//首页各种推荐图和icon
    }

    @Override
    protected RouteContract.Presenter createPresenter() {
        mPresenter = new RoutePresenter();
        return mPresenter;
    }

    @Override
    public void dataReceived(List<Route> routeList, boolean needRefresh) {

        adapter.setData(routeList, needRefresh);
        // The flag is true when the page is null or has any size other than exactly 10: 10 routes
        // give false, while 7 routes or an empty list give true.
        listView.loadMoreSuccess(routeList == null || routeList.size() != 10);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void imagesReceived(List<IdxSet.Idx_Carousel> data) {

        // An empty carousel list hides the slider entirely; data must be non-null here, since
        // size() is called on it.
        if (data.size() == 0) {
            rvSlider.setVisibility(View.GONE);
        } else {
            rvSlider.setVisibility(View.VISIBLE);
        }
        headerAdapter.setData(data);
    }

    @Override
    public void loadFailed(boolean needRefresh, String msg) {
        // Only a failed follow-up page is reported to the list's load-more state; a failed reload
        // just shows the message and stops the spinner.
        if (!needRefresh) {
            listView.loadMoreFailed();
        }
        showErrorMessage(msg);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {

        // The first three ids fall through to one branch, so the floating icon, the header search
        // box and its text all open the same search screen.
        switch (v.getId()) {
            case R.id.iv_route_search:
            case R.id.fl_route_header_search:
                //顶部搜索
            case R.id.fl_route_header_search_tv:
                //搜索图标
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                mPresenter.prepareSearchIntent(intent, null, "");
                startActivity(intent);
                break;
            case R.id.iv_route_header_share:
                // Share and message both need a login: a logged-out user is sent to LoginActivity
                // for a result tagged START_LOGIN_FLAG, and the break skips the action.
                if (PreferManager.getInstance(getContext()).getLoginStatus() == false) {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent2, Constant.START_LOGIN_FLAG);
                    break;
                }
                mPresenter.share();
                break;
            case R.id.iv_route_header_message:
                if (PreferManager.getInstance(getContext()).getLoginStatus() == false) {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent2, Constant.START_LOGIN_FLAG);
                    break;
                }
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
        }
    }

    @Override
    public void toggleShareButtonVisibility() {
        User.UserType userType = PreferManager.getInstance(getActivity()).getUserType();
        // Only the DB and DS user types see the button; all others get INVISIBLE, which keeps its
        // space in the header layout, unlike GONE.
        if (userType == User.UserType.DB || userType == User.UserType.DS) {
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void gotoRecommendationActivity() {

        startActivity(new Intent(getContext(), RecommendationActivity.class));
    }


    @Override
    public void gotoSearchActivityByIdxSet(String keywords, String busLabel, int idxSetId) {
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        RouteListFilter filter = new RouteListFilter();
        filter.setKeyword(keywords);
        filter.setIdxSetId(idxSetId);
        // The filter travels as a JSON string under key_route_list_filter, with the bus label as a
        // separate extra; the receiving screen has to read these same keys.
        intent.putExtra("key_route_list_filter", GsonUtil.toJsonString(filter));
        intent.putExtra("buslabel", busLabel);
        startActivity(intent);
    }

    @Override
    public void gotoPromotionListActivity() {
        startActivity(new Intent(getContext(), PromotionListActivity.class));
    }

    @Override
    public void promotionReceived(List<Promotion> promotionList) {

    }

    @Override
    public void gotoTicketListActivity() {
        startActivity(new Intent(getContext(), TicketListActivity.class));
    }

    @Override
    public void gotoH5Activitiy(String h5url) {
        Intent intent = new Intent(getContext(), H5ACTIVITY.class);
        intent.putExtra("h5Url", h5url);
        startActivity(intent);
    }

    @Override
    public void busSetReceived(List<IdxSet.Bus> data) {
        busSetAdapter.setData(data);
    }

    @Override
    public void iconSetReceived(List<IdxSet.Icon> data) {
        iconSetAdapter.setData(data);
    }

    @Override
    public void gotoProductDetailActivity(ProductType product) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        // putExtra with an object compiles only if ProductType is Serializable or Parcelable; the
        // detail screen reads it under key_product_type.
        intent.putExtra("key_product_type", product);
        startActivity(intent);
    }

    @Override
    public void onRouteHeaderItemClick(View view, int position) {
        // Each header callback turns the clicked position back into its data item and hands that
        // item to the presenter rather than acting here.
        mPresenter.headerItemClicked(headerAdapter.getItem(position));
    }

    @Override
    public void RouteBusSetAdapterItemClick(View view, int position) {
        mPresenter.busItemClick(busSetAdapter.getItem(position));
    }

    @Override
    public void RouteIconSetAdapterItemClick(View view, int position) {
        mPresenter.iconItemClick(iconSetAdapter.getItem(position));
    }
}
