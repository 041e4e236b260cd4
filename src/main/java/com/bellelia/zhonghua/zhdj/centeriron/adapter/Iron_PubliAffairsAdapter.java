/*
 * A generic adapter for any NewsBeanInterface items that picks its row layout from one string type
 * set for the whole adapter. getItemViewType maps that string to a number, onCreateViewHolder
 * inflates a layout chosen from the same string, and onBindViewHolder fills the image, title and
 * time for every type. For the grid type it also fills the publisher name. The type is read at
 * creation and at every bind, and setType does not redraw, so a change appears only on rows bound
 * after it. Clicks go to the optional OnAffairsAdapterItemClickListener with the bound position.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.NewsBeanInterface;

import java.util.List;

/**
 * 党工活动&公共事务
 */

public class Iron_PubliAffairsAdapter<T extends NewsBeanInterface> extends RecyclerView.Adapter<Iron_PubliAffairsAdapter.ViewHolder> {

    /**
     * Null until setData runs; getItemCount counts it as empty.
     */
    private List<T> mData;
    private Context context;

    public Iron_PubliAffairsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Depends on setData having stored a list that supports addAll; otherwise this throws.
     */
    public void addData(List<T> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    //获取数据
    public T getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    //定义同意接口对外提供
    //声明监听的成员变量，这是一个接口
    private OnAffairsAdapterItemClickListener onItemClickListener;

    // 申明成员方法，给外提供
    public void setOnItemClickListener(OnAffairsAdapterItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * 设置Item类型 default: affair
     * @return style: affair djdt zglt gridType tzgg
     */
    private String type = "affair";
    /**
     * The type is compared with equals, so it must not be null.
     */
    public String getType() {return type;}
    /**
     * Nothing is redrawn here; call setData or a notify method afterwards so that existing rows
     * pick up the new type.
     */
    public void setType(String type) {this.type = type;}
    // 默认是1
    private final int  IRON_NORMAL_STYLE = 1;
    // 2 党建动态 3 中国共青团发现相似布局使用 使用租赁  4 orgNews 5 投资公告
    private final int  IRON_DJDT_STYLE = 2;
    private final int IRON_ZGGQT_STYLE = 3;
    private final int IRON_GRID_STYLE = 4;
    private final int IRON_INVEST_STYLE = 5;


    // 通过类型区分 可以用于支持多布局
    @Override
    public int getItemViewType (final int position) {
        // Every position gets the same view type, because only the adapter-wide type is checked;
        // for example, type "zglt" gives 3 for all rows. A string outside the five known ones
        // falls through to the base class value of 0.
        if (this.type.equals("affair")) {
            return IRON_NORMAL_STYLE;
        } else if (this.type.equals("djdt")) {
            return IRON_DJDT_STYLE;
        } else if (this.type.equals("zglt")) {
            return IRON_ZGGQT_STYLE;
        } else if (this.type.equals("gridType")) {
            return IRON_GRID_STYLE;
        } else if (this.type.equals("tzgg")) {
            return IRON_INVEST_STYLE;
        }
        return super.getItemViewType(position);
    }
    //onCreateViewHolder 方法主要是Item的创建,需要将你的材质文件解析创建成View的Holder,然后在holder内部，会将View内部的所有的的控件添加对应的索引
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        View view;
        // 按类型选择布局
        if (type.equals("affair")){
            view = LayoutInflater.from(p.getContext()).inflate(R.layout.iron_adapter_publicaffairs, p, false);
        } else if (type.equals("djdt")){
            view = LayoutInflater.from(p.getContext()).inflate(R.layout.iron_adapter_zglt_layout, p, false);
        } else if (type.equals("zglt")) {
            view = LayoutInflater.from(p.getContext()).inflate(R.layout.iron_adapter_zglt_layout, p, false);
        } else if (type.equals("gridType")){
            view = LayoutInflater.from(p.getContext()).inflate(R.layout.iron_adapter_news_grid, p, false);
        } else if (type.equals("tzgg")) {
            view = LayoutInflater.from(p.getContext()).inflate(R.layout.iron_adapter_publicaffairs, p, false);
        }  else {
            view = LayoutInflater.from(p.getContext()).inflate(R.layout.iron_adapter_publicaffairs, p, false);
        }
        ViewHolder viewHolder = new ViewHolder(view);
        // 发布人只在棋盘格样式中存在
        if (viewType == IRON_GRID_STYLE){
            viewHolder.releaseName = (TextView) view.findViewById(R.id.releaseName_iron_adapter);
        }
        return viewHolder;
    }

    /**
     * 在holder中获取到布局对象中资源的索引，这部分索引就可以再onBindViewHolder方法内使用
     *
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // 获取当前的实体类对象
        T data = getItem(position);
        if (data == null) {
            return;
        }
        // A non-empty image path is loaded, with a placeholder shown on failure. With no path, a
        // null load replaces whatever picture a recycled row still showed. The null check skips
        // this for layouts that have no img_iron_adapter view.
        if (!TextUtils.isEmpty(data.getBaseImg())) {
            Glide.with(context).load(data.getBaseImg()).error(R.drawable.iron_placeholder).into(holder.image);
        } else if (holder.image != null) {
            Glide.with(context).load((String) null).into(holder.image);
        }

        holder.title.setText(data.getBaseTitle());
        holder.startTime.setText(data.getBaseTime());

        if (type.equals("djdt") && !TextUtils.isEmpty(data.getBaseImg())){
            if(holder.image != null)
                Glide.with(context).load(data.getBaseImg()).error(R.drawable.iron_placeholder).into(holder.image);
        }

        if (type.equals("gridType")){
            // Guards against layouts without the publisher view, where the lookup returned null.
            if (holder.releaseName!=null){
                holder.releaseName.setText(data.getBaseAuited());
            }
        }

        // Attached again on every bind, so a recycled row reports its current position.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener!=null){
                    //主要是将在activity或者其他地方需要的参数在这里传递
                    onItemClickListener.onAffairsClick(v, position);
                }
            }
        });
    }

    //最后，getItemCount会得到当前的总个数
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 公共事务 ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected ImageView image;
        protected TextView startTime;
        // 为了兼容棋盘格列表新闻样式
        protected TextView releaseName;
        protected TextView title;

        public ViewHolder(View view) {
            super(view);
            item = view;
            // 标题
            title = (TextView) view.findViewById(R.id.title_iron_adapter);
            // 时间
            startTime = (TextView) view.findViewById(R.id.time_iron_adapter);
            // 图片
            image = (ImageView) view.findViewById(R.id.img_iron_adapter);
        }
    }

    /**
     * 公共事务Item的click监听
     */
    public interface OnAffairsAdapterItemClickListener{
        void onAffairsClick(View v, int position);
    }
}
