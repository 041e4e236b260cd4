package com.bellelia.zhonghua.zhdj.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.contract.TicketContract;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Ticket;
import com.bellelia.zhonghua.zhdj.presenters.TicketPresenter;
import com.bellelia.zhonghua.zhdj.view.activity.ProductDetailActivity;
import com.bellelia.zhonghua.zhdj.view.widgets.LoadDataListView;

import java.util.List;

/**
 * 门票列表（TicketListActivity 承载）：下拉刷新、滑到底部加载下一页，点击进入门票详情。
 */
public class TicketFragment extends BaseFragment<TicketContract.Presenter>
        implements TicketContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * TicketPresenter asks for pages of this size; a shorter page means there is no more.
     */
    private static final int PAGE_SIZE = 10;

    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadDataListView listView;
    private TicketAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ticket, container, false);
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_ticket);
            listView = (LoadDataListView) rootView.findViewById(R.id.lv_ticket);
            swipeRefreshLayout.setOnRefreshListener(this);
            adapter = new TicketAdapter(getContext());
            listView.setAdapter(adapter);
            listView.setSwipeRefreshLayout(swipeRefreshLayout);
            listView.setLoadMoreListener(new LoadDataListView.LoadMoreListener() {
                @Override
                public void loadMore() {
                    mPresenter.requestData(false);
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The load-more footer is a list row too.
                    if (view == listView.getFooter()) {
                        return;
                    }
                    ProductType productType = new ProductType();
                    productType.setId(adapter.getItem(position).getTicketId());
                    productType.setType(ProductType.Type.TICKETS);
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("key_product_type", productType);
                    startActivity(intent);
                }
            });
            // Posted so the spinner shows once the view is laid out.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            });
        }
        return rootView;
    }

    @Override
    protected TicketContract.Presenter createPresenter() {
        return new TicketPresenter();
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.requestData(true);
    }

    @Override
    public void dataReceived(List<Ticket> data, boolean refresh) {
        adapter.setData(data, refresh);
        listView.loadMoreSuccess(data == null || data.size() < PAGE_SIZE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadFailed(boolean refresh, String msg) {
        if (!refresh) {
            listView.loadMoreFailed();
        }
        showErrorMessage(msg);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 门票列表项：图片、名称、价格（与收藏的门票同一个列表项布局）
     */
    private static class TicketAdapter extends BaseAdapter<Ticket> {

        TicketAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_favorite_ticket_item, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_activity_my_favorite_ticket_item_image);
                holder.name = (TextView) convertView.findViewById(R.id.tv_activity_my_favorite_ticket_item_name);
                holder.price = (TextView) convertView.findViewById(R.id.tv_activity_my_favorite_ticket_item_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Ticket ticket = getItem(position);
            ImageLoader.getInstance().displayImage(ticket.getImgMainUrl(), holder.image);
            holder.name.setText(ticket.getTicketName());
            holder.price.setText("￥" + ticket.getPrice());
            return convertView;
        }

        private static class ViewHolder {
            private ImageView image;
            private TextView name;
            private TextView price;
        }
    }
}
