/*
 * Fills a ListView with message-centre entries. Each row shows an icon picked by message type, the
 * type name, the message title, and an unread marker that appears only while the item's read flag
 * is zero. Rows are recycled by keeping a holder of the looked-up child views as the row view's
 * tag. setAllRead changes the items in place and then asks the list to redraw.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.MessageListItem;

/**
 * 消息中心的 ListViewAdapter
 */
public class MessageCenterAdapter extends BaseAdapter<MessageListItem> {
    /**
     * 下标即为 msgType
     * MessageListItem 对象的 msgType 直接作为该数组的下标，取得对应 icon 的 resId
     */
    private int[] msgIconId = {
            0,                                      // 0 补齐
            R.drawable.icon_msg_route,              // 1 订单消息
            R.drawable.icon_msg_ticket,             // 2 电子票券
            R.drawable.icon_msg_system,             // 3 系统消息
            R.drawable.icon_msg_recommendation,     // 4 商品推荐
            R.drawable.icon_msg_note                // 5 干货秘籍
    };

    public MessageCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and searched once; recycled rows get their views back from the
        // tag, which saves repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_message_center_list_view_item, null, false);
            viewHolder.iv_msgIcon = (ImageView) convertView.findViewById(R.id.iv_activity_message_center_list_view_item_icon);
            viewHolder.tv_msgTypeName = (TextView) convertView.findViewById(R.id.tv_activity_message_center_list_view_item_type_name);
            viewHolder.tv_msgUnread = (TextView) convertView.findViewById(R.id.tv_activity_message_center_list_view_item_unread);
            viewHolder.tv_msgContent = (TextView) convertView.findViewById(R.id.tv_activity_message_center_list_view_item_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MessageListItem item = data.get(position);
        // msgType must be 0 through 5. Type 3, for example, picks icon_msg_system. Any larger or
        // negative value throws ArrayIndexOutOfBoundsException, and type 0 maps to id 0, which is
        // none of the listed icons.
        viewHolder.iv_msgIcon.setImageResource(msgIconId[item.getMsgType()]);   // 因为数组下标，刚刚好是msgType数字，所以用 msgType 作为下标获取相应的header的ResId
        viewHolder.tv_msgTypeName.setText(item.getMsgName());
        // Any non-zero flag counts as read. INVISIBLE rather than GONE keeps the marker's space,
        // so read and unread rows line up the same way.
        if (item.getReadFlag() != 0) {              // 已读则隐藏未读标记
            viewHolder.tv_msgUnread.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_msgUnread.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_msgContent.setText(item.getTitle());
        return convertView;
    }

    /**
     * 将每一条Item标记为已读并刷新列表
     */
    public void setAllRead(){
        // The items themselves are changed, so the read state stays on them beyond this adapter's
        // display. An empty list just triggers a refresh.
        for(MessageListItem item : data){
            item.setReadFlag((short)1);
        }
        notifyDataSetChanged(); // 通知列表更新UI
    }

    /**
     * Holds a row's four child views so a recycled row skips the lookups.
     */
    private class ViewHolder {
        ImageView iv_msgIcon;
        TextView tv_msgTypeName;
        TextView tv_msgUnread;
        TextView tv_msgContent;
    }
}
