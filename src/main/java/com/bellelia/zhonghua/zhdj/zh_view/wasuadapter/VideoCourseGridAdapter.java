/*
 * Fills one cell per WASU_LiveBean for an AdapterView through the getView/convertView pattern,
 * using the same cell layout and child ids as the RecyclerView adapters. It reads its context and
 * item list from the fields mContext and data, which are inherited from BaseAdapter. Views are
 * recycled through their tag, and each item's image link, title and two counters are written into
 * the cached child views.
 */
package com.bellelia.zhonghua.zhdj.zh_view.wasuadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_LiveBean;

public class VideoCourseGridAdapter extends BaseAdapter<WASU_LiveBean> {

    public VideoCourseGridAdapter(Context context) {
        super(context);
    }

    private VideoCourseAdapter.VideoCourseAdapterOnItemClickListener onItemClickListener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first request for a cell inflates it and stores its child views in the tag; a
        // recycled convertView brings back that same holder, so findViewById runs once per cell
        // view.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent with false makes the parent's layout params apply while leaving
            // it to the AdapterView to attach the view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wasu_adapter_video_gridtype, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_videoAdapter_gridType);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.readCount = (TextView) convertView.findViewById(R.id.readCount);
            holder.likeCount = (TextView) convertView.findViewById(R.id.likeCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions come from the AdapterView and must be within data's range; List.get throws
        // otherwise.
        WASU_LiveBean courseBean = data.get(position);
        if (!TextUtils.isEmpty(courseBean.getIMAGELINK())) {
            ImageLoader.getInstance().displayImage(courseBean.getIMAGELINK(), holder.image);
        }
        holder.title.setText(courseBean.getTITLE());
        // The "" concatenation picks the CharSequence overload of setText, so the int is shown as
        // text and not treated as a resource id.
        holder.readCount.setText(courseBean.getHOT() + "");
        holder.likeCount.setText(courseBean.getNEWCOUNT() + "");
        return convertView;
    }

    private class ViewHolder {
        private ImageView image;
        public TextView title;
        public TextView amount;
        public TextView date;
        public TextView readCount;
        public TextView likeCount;
    }

}
