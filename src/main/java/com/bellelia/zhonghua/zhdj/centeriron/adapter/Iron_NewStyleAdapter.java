/*
 * Shows a list of ExcellentBody records as iron_adapter_newstyle rows, each with the record's
 * title and name and an image view filled from a fixed drawable resource. The caller supplies the
 * list with setData, which replaces it, or addData, which appends to it, and both redraw the whole
 * list. Each bound row is given a height of half the screen width. Each row passes clicks, with
 * its bound position, to the listener from setOnItemClickListener if one is set.
 */
package com.bellelia.zhonghua.zhdj.centeriron.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ExcellentBody;

import java.util.List;

/**
 * 便民服务Item
 */

public class Iron_NewStyleAdapter extends RecyclerView.Adapter<Iron_NewStyleAdapter.ViewHolder> {

    /**
     * Null until setData runs, and getItemCount reports 0 while it is null. The caller's list is
     * held by reference, so the caller's own later changes show up on the next redraw.
     */
    private List<ExcellentBody> mData;

    private Context context;



    public Iron_NewStyleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExcellentBody> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list passed to setData, so setData must already have run with a list that
     * supports addAll; otherwise this call throws.
     */
    public void addData(List<ExcellentBody> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    //获取数据
    public ExcellentBody getItem(int position) {
        // Returns null only when no list is set; a position outside the list throws from List.get.
        return mData != null ? mData.get(position) : null;
    }

    //定义同意接口对外提供
    //声明监听的成员变量，这是一个接口
    private NoticeAdapterOnItemClickListener onItemClickListener;

    // 申明成员方法，给外提供
    public void setOnItemClickListener(NoticeAdapterOnItemClickListener listener) {
        // A null listener is allowed, and clicks are then ignored.
        this.onItemClickListener = listener;
    }

    //onCreateViewHolder 方法主要是Item的创建,需要将你的材质文件解析创建成View的Holder,然后在holder内部，会将View内部的所有的的控件添加对应的索引
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        // 设置iron_adapter_newstyle的界面
        View view = LayoutInflater.from(p.getContext()).inflate(R.layout.iron_adapter_newstyle, p, false);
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
        ExcellentBody data = getItem(position);
        if (data == null) {
            return;
        }
        Glide.with(context).load("").error(R.drawable.cili_banner_1).into(holder.image);
        holder.title.setText(data.getTitle());
        holder.releaseName.setText(data.getName());

        // Item高度为屏幕宽度的一半
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is half the display width in pixels; for example, a 1080-pixel-wide screen
        // gives 540-pixel-tall rows. The width stays WRAP_CONTENT because these new params replace
        // the ones set at inflation.
        params.height = wm.getDefaultDisplay().getWidth() / 2;
        holder.item.setLayoutParams(params);
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound to.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener!=null){
                    //主要是将在activity或者其他地方需要的参数在这里传递
                    onItemClickListener.onStyleItemClick(v, position);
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
     * 便民服务新 ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected ImageView image;
        protected TextView startTime;
        protected TextView title;
        private TextView releaseName;

        public ViewHolder(View view) {
            super(view);
            item = view;
            // 图片
            image = (ImageView) view.findViewById(R.id.img_iron_newStyle);
            title = (TextView) view.findViewById(R.id.name_iron_newStyle);
            releaseName = (TextView) view.findViewById(R.id.achieve_iron_newStyle);
        }
    }

    /**
     * 便民服务Item的click监听
     */
    public interface NoticeAdapterOnItemClickListener{
        void onStyleItemClick(View v, int position);
    }
}
