/*
 * Renders each note paragraph as a list row with an optional image card and optional text. It uses
 * the data list and mContext from BaseAdapter, and keeps view lookups in a holder stored in each
 * row's tag.
 */
package com.bellelia.zhonghua.zhdj.main.note.notedetail;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.model.Note;

final class NoteDetailAdapter extends BaseAdapter<Note.Paragraph> {

    NoteDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; recycled rows reuse the cached
        // holder instead of repeating findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_note_detail, null, false);
            holder.imgCard = (CardView) convertView.findViewById(R.id.card_view_note_detail_image);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_item_note_detail_image);
            holder.text = (TextView) convertView.findViewById(R.id.tv_item_note_detail_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Note.Paragraph paragraph = data.get(position);
        // Visibility is reset on every bind because recycled rows keep the previous row's state.
        // For example, a text-only paragraph drawn into a row that last showed an image must hide
        // the card again.
        ImageLoader.getInstance().displayImage(paragraph.getThumbedImgUrl(), holder.img);
        holder.imgCard.setVisibility(TextUtils.isEmpty(paragraph.getThumbedImgUrl()) ? View.GONE
                : View.VISIBLE);
        holder.text.setText(paragraph.getContent());
        // An empty or null paragraph text hides the text view, so an image-only paragraph shows
        // just the card.
        holder.text.setVisibility(TextUtils.isEmpty(paragraph.getContent()) ? View.GONE
                : View.VISIBLE);

        return convertView;
    }

    private class ViewHolder {
        public TextView text;
        public ImageView img;
        public CardView imgCard;
    }
}
