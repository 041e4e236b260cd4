/*
 * Shows SecretarySayBody items as expandable rows built from zh_adapter_newsinfolist. Each row has
 * a title and, inside sonLayout, a nested RecyclerView that a SecreTarySonAdapter fills with the
 * item's son title list. Whether sonLayout is shown is kept per adapter position in the open map,
 * so the choice survives when a row scrolls away and is rebound. Tapping the arrow image flips
 * that entry and updates the row directly, without notifying the adapter. addData and setmData
 * change mData and call notifyDataSetChanged, while setMenu only changes a flag that is read at
 * the next bind.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.SecretarySayBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionNewsInfoAdapter extends RecyclerView.Adapter<InspectionNewsInfoAdapter.WishViewHolder> {

    private List<SecretarySayBody> mData;
    private Context context;
    /**
     * Used as a set of expanded positions: the stored string is always empty and only the keys are
     * read. addData and setmData do not clear it, so expansion stays tied to position numbers, not
     * to items.
     */
    private Map<Integer,String> open=new HashMap<>();//记录打开的二级列表
    private boolean isMenu=false;//是否含有角标图标

    public InspectionNewsInfoAdapter(Context context) {

        this.context = context;
        mData = new ArrayList<SecretarySayBody>();

    }

    public boolean isMenu() {
        return isMenu;
    }

    public void setMenu(boolean menu) {
        isMenu = menu;
    }

    public void addData(List<SecretarySayBody> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public static class WishViewHolder extends RecyclerView.ViewHolder {

        protected View item;
        protected TextView title;
        protected TextView time;
        protected TextView name;
        protected ImageView img;
        protected RecyclerView recyclerView;
        protected LinearLayout sonLayout;
        protected ImageView arrowText;

        public WishViewHolder(View v) {
            super(v);
            this.item = v;
            // img holds the view with id arrow, which serves as the expand and collapse toggle.
            title = v.findViewById(R.id.title);
            recyclerView = v.findViewById(R.id.rlv);
            img = v.findViewById(R.id.arrow);
            sonLayout = v.findViewById(R.id.sonLayout);
            arrowText = v.findViewById(R.id.arrowText);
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

    public List<SecretarySayBody> getmData() {

        return mData;
    }

    public void setmData(List<SecretarySayBody> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zh_adapter_newsinfolist, parent, false);
        return new WishViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final WishViewHolder holder, final int position) {

        if (mData.get(position) == null) {

            return;
        }

        SecretarySayBody h = mData.get(position);//获取数据

        // arrowText is only ever made visible here. When isMenu is false, its visibility is
        // whatever the layout or an earlier bind left.
        if (isMenu){

            holder.arrowText.setVisibility(View.VISIBLE);
        }

        holder.title.setText(h.getTitle());
        // A new child adapter and layout manager are created on every bind, and the child list is
        // handed over after setAdapter.
        SecreTarySonAdapter sonAdapter = new SecreTarySonAdapter(context);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setAdapter(sonAdapter);
        sonAdapter.setmData(h.getSonTitleList());

        // The arrow is made INVISIBLE on each bind, before its icon and the sub-list visibility
        // are chosen from open.
        holder.img.setVisibility(View.INVISIBLE);
        if (open.containsKey(position)) {
            holder.img.setImageResource(R.drawable.zh_icon_say_close);
            holder.sonLayout.setVisibility(View.VISIBLE);
        } else {
            holder.img.setImageResource(R.drawable.zh_adapter_say_open);
            holder.sonLayout.setVisibility(View.GONE);
        }

        //打开二级页面
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, tapping row 2 while it is collapsed puts key 2 into open and shows
                // sonLayout. Tapping again removes key 2 and hides sonLayout.
                if (open.containsKey(position)) {

                    holder.img.setImageResource(R.drawable.zh_adapter_say_open);
                    holder.sonLayout.setVisibility(View.GONE);
                    open.remove(position);

                } else {

                    holder.img.setImageResource(R.drawable.zh_icon_say_close);
                    holder.sonLayout.setVisibility(View.VISIBLE);

                    open.put(position,"");
                }
            }
        });

        // Row taps reach the listener only if it was set at bind time, and they report the
        // captured position.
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
