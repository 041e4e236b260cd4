/*
 * Binds notes to list rows and handles the upvote tap on each row. Recycled rows carry a
 * ViewHolder as their main tag, plus a ViewItemClickListener stored under a second tag key.
 * getView rebinds that listener to the row's current note. A tap comes back to onViewItemClick,
 * which upvotes for the logged-in user through NoteAPI. On success it raises the note's local
 * count and redraws the list.
 */
package com.bellelia.zhonghua.zhdj.main.note.mynotes;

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
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.NoteAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.AdapterItemClickContract;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.User;

final class UserNotesAdapter extends BaseAdapter<Note> implements AdapterItemClickContract<Note> {
    UserNotesAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ViewItemClickListener<Note> upvoteClickListener;
        // A new row gets its holder and listener once; a recycled row gets both back from its
        // tags.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_user_note, parent, false);
            holder.findView(convertView);

            upvoteClickListener = new ViewItemClickListener<>(this);
            convertView.setTag(holder);
            // Keyed tags need a resource id as the key; the upvote view's id is used, which keeps
            // this tag apart from the holder stored by setTag(holder).
            convertView.setTag(R.id.tv_item_user_note_upvote_count, upvoteClickListener);
        } else {
            holder = (ViewHolder) convertView.getTag();
            upvoteClickListener = (ViewItemClickListener<Note>) convertView.getTag(R.id.tv_item_user_note_upvote_count);
        }

        holder.update(data.get(position));

        // Listeners are reused across recycled rows, so each one is pointed at the note now shown;
        // otherwise a tap could upvote the note the row showed before.
        upvoteClickListener.setData(data.get(position));
        holder.tvUpvoteCount.setOnClickListener(upvoteClickListener);

        return convertView;
    }

    @Override
    public void onViewItemClick(View view, final Note data) {
        if (view.getId() == R.id.tv_item_user_note_upvote_count) {
            User user = PreferManager.getInstance().getDefaultUserBean();
            // A missing user or a user id of 0 counts as not logged in, and no request is sent.
            if (user == null || user.getUserIdAsLong() == 0) {
                showMessage("请先登录");
                return;
            }
            NoteAPI.upvoteTatsuNote(user.getUserIdAsLong(), data.getNoteId())
                    .subscribe(new APIUtils.Result<Object>() {
                        @Override
                        public void success(Object o) {
                            showMessage("点赞成功!");
                            // Only the in-memory count is raised after the server accepts; the
                            // list is redrawn without reloading from the server.
                            data.setFavorNum(data.getFavorNum() + 1);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void error(String message) {
                            showMessage(message);
                        }
                    });
        }
    }

    /**
     * Caches a row's child views so rebinding a recycled row skips findViewById.
     */
    private class ViewHolder {
        ImageView ivMain;
        TextView tvTitle;
        TextView tvLocation;
        TextView tvDate;
        TextView tvReadCount;
        TextView tvUpvoteCount;

        void findView(View convertView) {
            ivMain = (ImageView) convertView.findViewById(R.id.iv_list_item_user_note_main);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_list_item_user_note_title);
            tvLocation = (TextView) convertView.findViewById(R.id.tv_item_user_note_location);
            tvDate = (TextView) convertView.findViewById(R.id.tv_item_user_note_date);
            tvReadCount = (TextView) convertView.findViewById(R.id.tv_item_user_note_read_count);
            tvUpvoteCount = (TextView) convertView.findViewById(R.id.tv_item_user_note_upvote_count);
        }

        void update(Note item) {
            ImageLoader.getInstance().displayImage(item.getMainImgUrl(), ivMain);
            tvTitle.setText(item.getTitle());
            tvLocation.setText(item.getCityName());
            // The location line is hidden when the note has no city name.
            tvLocation.setVisibility(TextUtils.isEmpty(item.getCityName()) ? View.GONE : View.VISIBLE);
            tvDate.setText(item.getPublishDate());
            // The numbers are turned into text first, because an int passed straight to setText
            // would be taken as a string resource id.
            tvReadCount.setText("" + item.getReadNum());
            tvUpvoteCount.setText("" + item.getFavorNum());
        }
    }
}
