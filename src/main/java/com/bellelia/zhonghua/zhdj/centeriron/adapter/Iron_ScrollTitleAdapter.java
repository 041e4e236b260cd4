/*
 * Shows Iron_ShowNameBaseBean items as selectable titles in wasu_adapter_scrolltitle rows. The
 * selected position gets white text on a red background, and all other rows get black text on
 * white. The selection starts at -1 and moves through a row click or through setSelectPosition,
 * and each route reports the position to the OnTitleItemClickListener. Two optional settings
 * change binding: showArrow makes each row's arrow visible, and arrow clicks go to a separate
 * listener; fillCount splits the screen width evenly among rows. Only setData redraws, so changes
 * made by the other setters appear at the next bind.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_ShowNameBaseBean;

import java.util.List;

/**
 * 通用滚动Adapter
 */

public class Iron_ScrollTitleAdapter<T extends Iron_ShowNameBaseBean> extends RecyclerView.Adapter<Iron_ScrollTitleAdapter.ViewHolder> {

    private List<T> mData;
    // 定义当前选择的item的位置，默认不选中
    private int selectPosition = -1;
    // 是否显示右侧按钮
    private boolean showArrow = false;
    // 平分屏幕宽度
    private int fillCount = 0;

    private Context context;

    public Iron_ScrollTitleAdapter(Context context) {
        this.context = context;
    }

    public int getFillCount() {
        return fillCount;
    }

    /**
     * Rows already on screen keep their width until they are rebound.
     */
    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public void setData(List<T> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        // Binding makes the arrow visible when this is true and leaves it untouched when false.
        // With false, the arrow keeps whatever visibility the layout or an earlier bind gave it.
        this.showArrow = showArrow;
    }

    public onArrowClickListener getOnArrowClickListener() {
        return onArrowClickListener;
    }

    public void setOnArrowClickListener(onArrowClickListener onArrowClickListener) {
        this.onArrowClickListener = onArrowClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the position and calls the title listener the way a click does, but without
     * redrawing, so the highlight moves at the next bind. The value is not checked against the
     * list size.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;

        if (onItemClickListener != null) {
            onItemClickListener.OnTitleItemClick(selectPosition);
        }
    }

    //获取数据
    public T getItem(int position) {
        // Returns null only when no list is set; a position out of range throws from List.get.
        return mData != null ? mData.get(position) : null;
    }

    //定义同意接口对外提供
    //声明监听的成员变量，这是一个接口
    private OnTitleItemClickListener onItemClickListener;

    // 申明成员方法，给外提供
    public void setOnItemClickListener(OnTitleItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    //onCreateViewHolder 方法主要是Item的创建,需要将你的材质文件解析创建成View的Holder,然后在holder内部，会将View内部的所有的的控件添加对应的索引
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        // 设置wasu_adapter_scrolltitle的界面
        View view = LayoutInflater.from(p.getContext()).inflate(R.layout.wasu_adapter_scrolltitle, p, false);
        return new ViewHolder(view);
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
        if (data == null) {return;}

        if (showArrow) {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        if (fillCount != 0){
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The width is the display width in pixels divided by fillCount; for example, 1080 / 4
            // gives 270 pixels per row, and integer division drops any remainder. The height stays
            // WRAP_CONTENT because these params replace the inflated ones.
            params.width = wm.getDefaultDisplay().getWidth() / fillCount;
            holder.itemView.setLayoutParams(params);
        }

        holder.title.setText(data.getShowName());

        // Both branches set both colors, so a recycled row never keeps another row's highlight.
        if (selectPosition == position) {
            holder.title.setTextColor(Color.WHITE);
            holder.item.setBackgroundColor(Color.parseColor("#C21E36"));
        } else {
            holder.title.setTextColor(Color.BLACK);
            holder.item.setBackgroundColor(Color.WHITE);
        }

        // Arrow clicks report the row's position to the arrow listener and leave the selection
        // unchanged.
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onArrowClickListener!=null){
                    onArrowClickListener.onArrowClick(v, position);
                }
            }
        });

        // The title listener runs before the selection changes, so a click on the row that is
        // already selected notifies again without a redraw. A click on another row redraws every
        // row so the old highlight is cleared.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener!=null){
                    //主要是将在activity或者其他地方需要的参数在这里传递
                    onItemClickListener.OnTitleItemClick(position);
                }
                //点击条目时，改变选中的item的位置
                if (selectPosition != position) {
                    // 更新当前选择的position
                    selectPosition = position;
                    // 刷新数据
                    notifyDataSetChanged();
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
     * 维舒菜单 ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //*************各种控件的索引(声明子控件)
        protected View item;
        protected ImageView image;
        protected TextView startTime;
        protected TextView title;
        protected View bottomBar;
        private ImageView arrow;

        public ViewHolder(View view) {
            super(view);
            item = view;
            //各种控件的索引(初始化自控件)
            title = (TextView) view.findViewById(R.id.wasuNews_wasu_news);
            bottomBar = view.findViewById(R.id.wasuNewsBar_wasu_news);
            // onBindViewHolder uses this view without a null check, so the layout must contain the
            // arrow id.
            arrow = view.findViewById(R.id.arrow);
        }
    }

    public interface onArrowClickListener{
        void onArrowClick(View v , int position );
    }

    public interface OnTitleItemClickListener {
        void OnTitleItemClick(int position);
    }

    /**
     * Null until setOnArrowClickListener is called; while it is null, arrow clicks do nothing.
     */
    private onArrowClickListener onArrowClickListener;
}
