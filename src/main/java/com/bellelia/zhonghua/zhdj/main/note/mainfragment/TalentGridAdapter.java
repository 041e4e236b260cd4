/*
 * Grid adapter for the header's recommended experts. Each cell shows the expert's avatar, alias
 * and signature, and the avatar border colour is picked by position from a fixed set. getView
 * inflates a cell and its ViewHolder only when no recycled view is given, stores the holder in the
 * view's tag, and reuses it on later calls. Items come from the data list and context held by
 * BaseAdapter.
 */
package com.bellelia.zhonghua.zhdj.main.note.mainfragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.model.Expert;
import com.bellelia.zhonghua.zhdj.utils.Util;

final class TalentGridAdapter extends BaseAdapter<Expert> {

    /**
     * The four border colours are cycled by item position in update.
     */
    @ColorInt
    private static final int[] borderColors = {
            Color.parseColor("#DE852D"),
            Color.parseColor("#8AB9E8"),
            Color.parseColor("#88D8D6"),
            Color.parseColor("#E6C547")
    };

    TalentGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only new cells are inflated and searched for their child views. A recycled cell brings
        // its holder back through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_tatsu_header_expert,
                            parent, false);
            viewHolder.findViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position is passed along so the border colour follows the item, not the recycled
        // view.
        viewHolder.update(data.get(position), position);
        return convertView;
    }

    private class ViewHolder {
        private RoundedImageView ivAvatar;
        private TextView tvName;
        private TextView tvSignature;

        void findViews(View rootView) {
            ivAvatar = (RoundedImageView)
                    rootView.findViewById(R.id.item_tatsu_header_expert_iv_avatar);
            tvName = (TextView)
                    rootView.findViewById(R.id.item_tatsu_header_expert_tv_name);
            tvSignature = (TextView)
                    rootView.findViewById(R.id.item_tatsu_header_expert_tv_signature);
        }

        void update(Expert data, int position) {
            ImageLoader.getInstance().
                    displayImage(data.getHeadImg(), ivAvatar, Util.UILPortraitOptions);
            // Worked example: position 5 gives 5 % 4 = 1, the second colour, and position 4 wraps
            // back to the first.
            ivAvatar.setBorderColor(borderColors[position % borderColors.length]);
            tvName.setText(data.getTalentAlias());
            tvSignature.setText(data.getSignature());
        }
    }
}
