/*
 * Renders each paragraph of a previewed note as one list row with a thumbnail image and its text.
 * Rows are inflated once and then reused through a ViewHolder kept in the view's tag, and data and
 * mContext come from the base adapter.
 */
package com.bellelia.zhonghua.zhdj.main.note.notepreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.model.Note;

final class NotePreviewAdapter extends BaseAdapter<Note.Paragraph> {

    NotePreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the list supplies the row's layout params when it adds
            // it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_note_preview, null, false);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_item_note_preview_image);
            holder.text = (TextView) convertView.findViewById(R.id.tv_item_note_preview_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position counts paragraphs only, because the list's header wrapper has already taken
        // out the header row.
        Note.Paragraph paragraph = data.get(position);
        // The image is requested on every bind, so a reused row is pointed at this paragraph's
        // thumbnail instead of keeping the previous one.
        ImageLoader.getInstance().displayImage(paragraph.getThumbedImgUrl(), holder.img);
        holder.text.setText(paragraph.getContent());
        return convertView;
    }

    private class ViewHolder {
        public ImageView img;
        public TextView text;
    }
}
