/*
 * Shows an organization hierarchy as an indented, expandable list, and lets a childless department
 * open a nested list of its members fetched from the network. addData and setmData store the flat
 * input in mData and rebuild showData through sort, which links each entry to its children and
 * keeps only level-1 roots. Tapping a row with children either splices its sonList into showData
 * right after it or removes its shown descendants via closeExpand. Tapping a childless row toggles
 * its member list, loaded by getPeopleData. Rendering reads only showData, and each change to the
 * tree ends in notifyDataSetChanged.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrgConnectAdapter extends RecyclerView.Adapter<OrgConnectAdapter.ViewHolder> {
    /**
     * Flat list as passed in; it is never drawn, only used as the source sort rebuilds showData
     * from.
     */
    private List<OrganizationalBody> mData;
    private Context context;
    private OrgConnectAdapter.TreeListAdapterClickListener clickListener;
    /**
     * Rows currently visible, in display order: the roots from sort plus the children of every
     * expanded row spliced in after it. Positions in binding and in the click handlers index into
     * this list.
     */
    private List<OrganizationalBody> showData;
    /**
     * Row drawn with the gray background; -1 highlights none. Setting it does not refresh, so the
     * caller has to notify the adapter.
     */
    private int selectPos = -1;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public OrgConnectAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
        this.showData = new ArrayList<>();
    }

    /**
     * An empty list is ignored and a null one throws on size(); otherwise the entries join the
     * existing ones and the whole tree is rebuilt from the combined list.
     */
    public void addData(List<OrganizationalBody> data) {
        if (data.size() == 0) {
            return;
        }
        mData.addAll(data);
        showData = sort(mData);
        notifyDataSetChanged();
    }

    public OrgConnectAdapter.TreeListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OrgConnectAdapter.TreeListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the visible rows, not the flat input, so positions reported by the click listener
     * index into this list.
     */
    public List<OrganizationalBody> getmData() {
        return showData;
    }

    /**
     * Replaces the flat list instead of appending; an empty list is ignored, so this cannot clear
     * the adapter.
     */
    public void setmData(List<OrganizationalBody> data) {
        if (data.size() == 0) {
            return;
        }
        mData = data;
        showData = sort(mData);
        notifyDataSetChanged();
    }

    @Override
    public OrgConnectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.org_adapter_list_item, parent, false);
        return new OrgConnectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrgConnectAdapter.ViewHolder holder, final int position) {
        // A null row leaves the recycled holder showing whatever it showed before.
        if (showData.get(position) == null) {
            return;
        }
        if (position == selectPos) {
            holder.parent.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
        } else {
            holder.parent.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        final OrganizationalBody body = showData.get(position);
        // getPeopleData compares this tag with its department when the reply arrives, so members
        // fetched for a row that has since been rebound to another department are dropped.
        holder.connectRlv.setTag(body.getDepartmentnumber());
        holder.title.setText(showData.get(position).getOu());
        holder.expand.setVisibility(View.VISIBLE);
        // Each level adds 10 px of left padding on top of the base 6: a level-3 row starts at 6 +
        // 30 = 36.
        int paddingSize = body.getLevel() * 10;
        holder.titlelayout.setPadding(6 + paddingSize, 3, 3, 3);
        if (body.getSonList().size() > 0) {
            // A reused holder may still show a leaf row's member list.
            holder.connectRlv.setVisibility(View.GONE);
            if (body.isExpand()) {
                holder.expand.setText("");
                holder.expand.setBackground(context.getResources().getDrawable(R.mipmap.down_arrow));
            } else {
                holder.expand.setText("");
                holder.expand.setBackground(context.getResources().getDrawable(R.mipmap.right_arrow));
            }
        } else {
            // Both branches end the same way, so any rebind of a leaf row hides its member list
            // and shows the right arrow.
            if (holder.connectRlv.getVisibility() == View.GONE) {
                holder.expand.setBackground(context.getResources().getDrawable(R.mipmap.right_arrow));
            } else {
                holder.connectRlv.setVisibility(View.GONE);
                holder.expand.setBackground(context.getResources().getDrawable(R.mipmap.right_arrow));
            }
        }
        holder.expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An expanded row collapses by removing its shown descendants; a collapsed row
                // inserts only its direct children after itself. For example, roots [A, D] with
                // A's sonList [B, C] become [A, B, C, D], and B's own children stay hidden until B
                // is opened.
                if (showData.get(position).getSonList().size() > 0) {
                    if (showData.get(position).isExpand()) {
                        closeExpand(position, showData.get(position).getDepartmentnumber());
                        showData.get(position).setExpand(false);
                    } else {
                        showData.addAll(position + 1, showData.get(position).getSonList());
                        for (int i = 0; i < showData.get(position).getSonList().size(); i++) {
                            Log.i("sonListOrgData", "size:" + showData.get(position).getSonList().size() + "---" + showData.get(position).getSonList().get(i).getTitle() + "---" + showData.get(position).getSonList().get(i).getId() + "--position" + position + i + "1");
                        }
                        showData.get(position).setExpand(true);
                    }
                    // Rebinding every row also refreshes the position captured by each row's
                    // listeners, which the inserts and removals above have shifted.
                    notifyDataSetChanged();
                    if (clickListener != null) {
                        clickListener.onItemClick(view, position);
                    }
                } else {
                    // Childless rows toggle the nested member list instead; it only becomes
                    // visible once getPeopleData receives a non-empty reply.
                    if (holder.connectRlv.getVisibility() == View.GONE) {
                        holder.expand.setBackground(context.getResources().getDrawable(R.mipmap.down_arrow));
                        getPeopleData(holder.connectRlv, body.getDepartmentnumber());
                    } else {
                        holder.connectRlv.setVisibility(View.GONE);
                        holder.expand.setBackground(context.getResources().getDrawable(R.mipmap.right_arrow));
                    }
                }
            }
        });
        // Repeats the arrow's handler, so tapping anywhere on the row behaves like tapping the
        // arrow.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (body.getSonList().size() > 0) {
                    if (showData.get(position).isExpand()) {
                        closeExpand(position, showData.get(position).getDepartmentnumber());
                        showData.get(position).setExpand(false);
                    } else {
                        showData.addAll(position + 1, showData.get(position).getSonList());
                        for (int i = 0; i < showData.get(position).getSonList().size(); i++) {
                            Log.i("sonListOrgData", "size:" + showData.get(position).getSonList().size() + "---" + showData.get(position).getSonList().get(i).getTitle() + "---" + showData.get(position).getSonList().get(i).getId() + "--position" + position + i + "1");
                        }
                        showData.get(position).setExpand(true);
                    }
                    notifyDataSetChanged();
                    if (clickListener != null) {
                        clickListener.onItemClick(view, position);
                    }
                } else {
                    if (holder.connectRlv.getVisibility() == View.GONE) {
                        holder.expand.setBackground(context.getResources().getDrawable(R.mipmap.down_arrow));
                        getPeopleData(holder.connectRlv, body.getDepartmentnumber());
                    } else {
                        holder.connectRlv.setVisibility(View.GONE);
                        holder.expand.setBackground(context.getResources().getDrawable(R.mipmap.right_arrow));
                    }
                }
            }
        });
        // Attached only if a listener exists at bind time; rows bound earlier get it on their next
        // bind.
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
        return showData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView title, expand;
        private View parent;
        /**
         * Nested list for the members of a childless department, filled by getPeopleData.
         */
        private RecyclerView connectRlv;
        protected LinearLayout titlelayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            expand = (TextView) itemView.findViewById(R.id.expand);
            title = (TextView) itemView.findViewById(R.id.title);
            parent = itemView.findViewById(R.id.parent);
            connectRlv = (RecyclerView) itemView.findViewById(R.id.connectRlv);
            titlelayout = (LinearLayout) itemView.findViewById(R.id.titlelayout);
        }
    }

    //关闭展开的
    public void closeExpand(int position, String orgId) {
        // Removes, from position to the end of showData, every row whose supervisory department is
        // orgId, which is each direct child of the row being closed. An expanded child has its
        // flag cleared and is removed, then the call recurses on its own department from the index
        // it occupied; i-- keeps the next row from being skipped after a removal. Trace with [A,
        // B, C, D], where B and D are A's children, B is expanded and C is B's child: closing A
        // removes B, the recursion removes C, and the loop then removes D, leaving [A].
        for (int i = position; i < showData.size(); i++) {
            if (!showData.get(i).isExpand()) {
                if (showData.get(i).getCusupervisorydepartment().equals(orgId)) {
                    showData.remove(i);
                    i--;
                }
            } else if (showData.get(i).getCusupervisorydepartment().equals(orgId)) {
                String orgid2 = showData.get(i).getDepartmentnumber();
                showData.get(i).setExpand(false);
                // Index where the removed child's own children now start, passed on to the
                // recursive call.
                int datapotion = i + 1;
                if (showData.get(i).getCusupervisorydepartment().equals(orgId)) {
                    showData.remove(i);
                    i--;
                    datapotion--;
                }
                closeExpand(datapotion, orgid2);
            }
        }
    }

    @Deprecated
    public void closeExpand(List<OrganizationalBody> mData, int dataPosition) {
        // For each direct child of the entry at dataPosition: an expanded child is handled
        // recursively on its own sonList and then has its flag cleared; a collapsed child removes
        // the showData row just after dataPosition.
        for (int i = 0; i < mData.get(dataPosition).getSonList().size(); i++) {
            if (mData.get(dataPosition).getSonList().get(i).isExpand()) {
                closeExpand(mData.get(dataPosition).getSonList().get(i).getSonList(), dataPosition + i + 1);
                mData.get(dataPosition).getSonList().get(i).setExpand(false);
            } else {
                int datapotion = dataPosition + 1;

                Log.i("removeOrgData", showData.get(datapotion).getTitle() + "---datapotion:" + dataPosition + "1");
                showData.remove(datapotion);
            }
        }

    }

    public void getPeopleData(final RecyclerView connectRlv, final String departmentnumber) {
        // A fresh layout manager and CallAdapter are installed on every call, so each opening
        // starts from an empty member list.
        connectRlv.setLayoutManager(new LinearLayoutManager(context));
        final CallAdapter adapter = new CallAdapter(context);
        connectRlv.setAdapter(adapter);
        connectRlv.setTag(departmentnumber);
        // The error callback does nothing, so a failed request leaves the member list hidden.
        WASU_PageApi.orgUser(1000, 1, departmentnumber)
                .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                    @Override
                    public void error(String msg) {
                    }

                    @Override
                    public void success(WASU_Data<UserBody> result) {
                        // The tag check drops replies that arrive after the holder was rebound to
                        // another department; an empty result also leaves the list hidden.
                        if (departmentnumber.equals(connectRlv.getTag()) && result.getTels().size() > 0) {
                            connectRlv.setVisibility(View.VISIBLE);
                            adapter.setData(result.getTels());
                        }
                    }
                });
    }

    /**
     * Builds the tree on the list returned by Util.deepCopy and returns its roots, or null if that
     * call throws.
     */
    public List<OrganizationalBody> sort(List<OrganizationalBody> mDataCopy) {
        try {
            mDataCopy = Util.deepCopy(mDataCopy);
            // Compares every pair, so n entries take n*n checks; each entry whose
            // cusupervisorydepartment equals another's departmentnumber is appended to that
            // entry's sonList and given its level plus one.
            for (int i = 0; i < mDataCopy.size(); i++) {
                for (int j = 0; j < mDataCopy.size(); j++) {
                    if (mDataCopy.get(j).getCusupervisorydepartment().equals(mDataCopy.get(i).getDepartmentnumber())) {
                        mDataCopy.get(j).setLevel(mDataCopy.get(i).getLevel() + 1);
                        mDataCopy.get(i).getSonList().add(mDataCopy.get(j));
                    }
                }
            }
            // The first loop can set a child's level from a parent not yet updated; repeating the
            // parent-to-child update once per entry settles levels down to any depth. With the
            // flat list [C, B, A], A the parent of B, B of C, and A at level 1: C first gets B's
            // old level plus one, then these passes bring B to 2 and C to 3.
            for (int pass = 0; pass < mDataCopy.size(); pass++) {
                for (int i = 0; i < mDataCopy.size(); i++) {
                    for (OrganizationalBody son : mDataCopy.get(i).getSonList()) {
                        son.setLevel(mDataCopy.get(i).getLevel() + 1);
                    }
                }
            }
            // Children were collected in flat-list order; reversing puts them in the opposite
            // order.
            for (int k = 0; k < mDataCopy.size(); k++) {
                if (mDataCopy.get(k).getSonList().size() > 0) {
                    Collections.reverse(mDataCopy.get(k).getSonList());
                }
            }
            // Keeps only level-1 entries; the rest stay reachable through their parent's sonList.
            // m-- offsets the shift after each removal.
            for (int m = 0; m < mDataCopy.size(); m++) {
                if (mDataCopy.get(m).getLevel() != 1) {
                    mDataCopy.remove(m);
                    m--;
                }
            }
            return mDataCopy;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface TreeListAdapterClickListener {
        void onItemClick(View view, int position);
    }
}
