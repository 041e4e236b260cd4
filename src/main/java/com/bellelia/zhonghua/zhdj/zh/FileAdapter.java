/*
 * Lists FileBody items in a RecyclerView, each row built from sy_adapter_filed and showing the
 * file's title and an icon picked from the extension at the end of that title. onBindViewHolder
 * takes the text after the last dot, logs it and maps it to a drawable. mData starts empty and is
 * extended by addData or replaced by setmData, and both call notifyDataSetChanged. A listener set
 * through setClickListener receives each tapped row's view and the position it had when bound.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.FileBody;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.WishViewHolder> {

    /**
     * Must not be null, since getItemCount calls size() on it. setmData stores the given list
     * without copying it.
     */
    private List<FileBody> mData;
    private Context context;
    private String month="1";

    public FileAdapter(Context context) {

        this.context = context;
        mData = new ArrayList<FileBody>();

    }

    public void addData(List<FileBody> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected TextView title;
        protected ImageView img;

        public WishViewHolder(View v) {
            super(v);
            this.item = v;
            title = (TextView) v.findViewById(R.id.title);
            img = v.findViewById(R.id.img);
        }
    }

    public static interface MailListAdapterClickListener {

        void onItemClick(View view, int postion);

    }

    private MailListAdapterClickListener clickListener;

    public MailListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MailListAdapterClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public List<FileBody> getmData() {

        return mData;
    }

    public void setmData(List<FileBody> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sy_adapter_filed, parent, false);
        return new WishViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WishViewHolder holder, final int position) {

        // A null entry is skipped, so this bind sets no title, icon or click handler for the row.
        if (mData.get(position) == null) {

            return;
        }

        FileBody h = mData.get(position);
        holder.title.setText(h.getTitle());

        String fileTitle=h.getTitle();
        // lastIndexOf returns -1 when there is no dot, so +1 gives 0 and the whole title becomes
        // the type. For "plan.v2.docx" the last dot is at index 7, so the type is "docx".
        String fileType=fileTitle.substring(h.getTitle().lastIndexOf(".")+1);
        // Logs the title and the extracted type under the tag fileTitle on every bind.
        Log.i("fileTitle",h.getTitle()+"---"+fileType);
        // The match is case-sensitive and covers only these four values. For any other extension,
        // such as "doc" or "PDF", the ImageView is cleared.
        switch (fileType){

            case "docx":

                holder.img.setImageResource(R.drawable.word);
                break;

            case "ppt":

                holder.img.setImageResource(R.drawable.ppt);
                break;

            case "xlsx":

                holder.img.setImageResource(R.drawable.excel);
                break;

            case "pdf":

                holder.img.setImageResource(R.drawable.sy_pdf);
                break;

            default:

                holder.img.setImageDrawable(null);
                break;
        }


        // Attached only if a listener is set when the row binds, and the click reports the
        // position captured at that time.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
