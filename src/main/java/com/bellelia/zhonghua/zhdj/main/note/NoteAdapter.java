/*
 * Binds each Note in the inherited data list to a recycled list row showing the main image, author
 * portrait, alias, title, read count and upvote count. Each inflated row gets one click listener
 * built with this adapter. It is stored as a tag and re-pointed at the row's current Note on every
 * bind. Portrait and upvote clicks reach onViewItemClick, which tells them apart by view id. A
 * portrait click opens the author's note list. An upvote click sends a request for the logged-in
 * user and, on success, raises the local count and redraws the list.
 */
package com.bellelia.zhonghua.zhdj.main.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.NoteAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.AdapterItemClickContract;
import com.bellelia.zhonghua.zhdj.main.note.mynotes.MyNotesActivity;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.utils.Util;

public final class NoteAdapter extends BaseAdapter<Note> implements AdapterItemClickContract<Note> {

    public NoteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // data and mContext come from BaseAdapter; position must lie inside data's bounds.
        final Note note = data.get(position);
        ViewHolder holder;
        AdapterItemClickContract.ViewItemClickListener listener;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent and attachToRoot false, the row is inflated standalone and the
            // list attaches it later.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_note_in_tatsufragment, null, false);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_item_tatsu_fragment_main);
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_item_tatsu_fragment_portrait);
            holder.username = (TextView) convertView.findViewById(R.id.tv_item_tatsu_fragment_username);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_tatsu_fragment_title);
            holder.readCount = (TextView) convertView.findViewById(R.id.tv_item_tatsu_fragment_read_count);
            holder.favorCount = (TextView) convertView.findViewById(R.id.tv_item_tatsu_fragment_upvote_count);
            // A listener is made only when a row is first inflated. Storing it under a keyed tag
            // lets recycled rows reuse it, while the holder keeps the unkeyed tag, so the two
            // never overwrite each other.
            listener = new ViewItemClickListener<>(this);
            convertView.setTag(holder);
            convertView.setTag(R.id.tv_item_tatsu_fragment_upvote_count, listener);
        } else {
            holder = (ViewHolder) convertView.getTag();
            listener = (ViewItemClickListener) convertView.getTag(R.id.tv_item_tatsu_fragment_upvote_count);
        }
        // Must run on every bind so a recycled row reports the Note it now shows rather than the
        // one it showed before.
        listener.setData(note);
        ImageLoader.getInstance().displayImage(
                note.getMainImgUrl(), holder.img);
        ImageLoader.getInstance().displayImage(
                note.getHeadImgUrl(), holder.portrait, Util.UILPortraitOptions);
        holder.username.setText(note.getTalentAlias());
        holder.title.setText(note.getTitle());
        // Appending "" turns the number into text. Passing a bare int to setText would be read as
        // a string resource id.
        holder.readCount.setText(note.getReadNum() + "");
        holder.favorCount.setText(note.getFavorNum() + "");
        // Both views share one listener; onViewItemClick separates them by v.getId().
        holder.favorCount.setOnClickListener(listener);
        holder.portrait.setOnClickListener(listener);
        return convertView;
    }

    @Override
    public void onViewItemClick(View v, final Note data) {
        switch (v.getId()) {
            case R.id.iv_item_tatsu_fragment_portrait:
                // Opens the author's notes by talent id; 1 is passed through to
                // MyNotesActivity.start as is.
                MyNotesActivity.start(mContext, 1, data.getTalentId());
                break;
            case R.id.tv_item_tatsu_fragment_upvote_count:
                User user = PreferManager.getInstance().getDefaultUserBean();
                // A missing user or a user id of 0 counts as not logged in. The request is then
                // skipped and a login prompt is shown instead.
                if (user == null || user.getUserIdAsLong() == 0L) {
                    showMessage("请先登录");
                    return;
                }
                NoteAPI.upvoteTatsuNote(user.getUserIdAsLong(), data.getNoteId())
                        .subscribe(new APIUtils.Result<Object>() {
                            @Override
                            public void error(String errorMsg) {
                                showMessage(errorMsg);
                            }

                            @Override
                            public void success(Object o) {
                                showMessage("点赞成功!");
                                // data is the same Note object held in the list, so bumping its
                                // count and calling notifyDataSetChanged shows the new value
                                // without reloading.
                                data.setFavorNum(data.getFavorNum() + 1);
                                notifyDataSetChanged();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Holds a row's child views so findViewById runs once per inflated row, not on every bind.
     */
    private class ViewHolder {
        public ImageView img;
        public ImageView portrait;
        public TextView username;
        public TextView title;
        public TextView readCount;
        public TextView favorCount;
    }
}
