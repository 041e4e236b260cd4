/*
 * Shows a tree of organisations as an indented flat list that can be expanded and collapsed. Input
 * rows are kept flat in mData. sort links each row to its children by department number, sets
 * levels and keeps only level-1 roots, and the result becomes showData, the list that is actually
 * drawn. Expanding a row inserts its son list right after it in showData. Collapsing calls
 * closeExpand, which removes the row's visible descendants recursively. Positions passed to
 * TreeListAdapterClickListener index into showData, which getmData also returns.
 */
package com.bellelia.zhonghua.zhdj.cili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TreeListAdapter extends RecyclerView.Adapter<TreeListAdapter.ViewHolder> {
    private Context context;
    /**
     * The flat input as given. It is read only by sort and is never drawn directly.
     */
    private List<OrganizationalBody> mData;
    /**
     * The visible rows in display order, starting as the roots from sort. Its length and indices
     * change whenever a row is expanded or collapsed.
     */
    private List<OrganizationalBody> showData;
    private TreeListAdapterClickListener clickListener;
    /**
     * Index in showData of the highlighted row. The default of -1 matches no row. The setter does
     * not refresh anything, so a change appears only after the next bind.
     */
    private int selectPos=-1;

    public TreeListAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        showData = new ArrayList<>();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    /**
     * An empty batch is ignored. Otherwise the whole tree is rebuilt from all of mData, so
     * showData goes back to roots only and any rows expanded before are collapsed again.
     */
    public void addData(List<OrganizationalBody> sData) {
        if(sData.size()==0){
            return;
        }
        mData.addAll(sData);
        showData=sort(mData);
        notifyDataSetChanged();
    }

    public TreeListAdapterClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(TreeListAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<OrganizationalBody> getmData() {
        return showData;
    }

    /**
     * As with addData, an empty list is ignored and the old data is kept. A non-empty list is
     * stored as is, without a copy, and the tree is rebuilt from it.
     */
    public void setmData(List<OrganizationalBody> mData) {
        if(mData.size()==0){
            return;
        }
        this.mData = mData;
        showData=sort(mData);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treelist_adapter_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (showData.get(position) == null) {
            return;
        }
        // The background is set in both branches because holders are reused, and a reused holder
        // would otherwise keep the gray of a row that was selected before.
        if(position==selectPos){
            holder.parent.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
        }else{
            holder.parent.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        OrganizationalBody body = showData.get(position);
        holder.title.setText(body.getOu());
        holder.expand.setVisibility(View.VISIBLE);
        // Indents by level in pixels: level 1 gives a left padding of 16, and level 3 gives 36.
        holder.titlelayout.setPadding(body.getLevel()*10+6, 3, 3, 3);
        // Only rows with children get an arrow, pointing down when expanded and right when
        // collapsed. Leaf rows hide it with INVISIBLE, so their titles stay aligned with the
        // others.
        if(body.getSonList().size()>0){
            if(body.isExpand()){
                holder.expand.setText("");
                holder.expand.setBackground(context.getResources().getDrawable(R.mipmap.down_arrow));
            }else{
                holder.expand.setText("");
                holder.expand.setBackground(context.getResources().getDrawable(R.mipmap.right_arrow));
            }
        }else{
            holder.expand.setVisibility(View.INVISIBLE);
        }
        holder.expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state is read from the row object, not from the holder, so the same
                // node toggles correctly even after its holder has been reused for a different
                // row.
                if(showData.get(position).isExpand()){//合并
                    //递归合并所有子叶
                    closeExpand(position,showData.get(position).getDepartmentnumber());
                    showData.get(position).setExpand(false);
                }else{//展开
                    // Inserts the node's son list objects themselves right below it, which shifts
                    // every later position down by the number of children.
                    showData.addAll(position+1,showData.get(position).getSonList());
                    for(int i=0;i<showData.get(position).getSonList().size();i++){
                        Log.i("sonListOrgData","size:"+showData.get(position).getSonList().size()+"---"+showData.get(position).getSonList().get(i).getTitle()+"---"+showData.get(position).getSonList().get(i).getId()+"--position"+position+i+"1");
                    }
                    showData.get(position).setExpand(true);
                }

                // Positions have shifted, so the whole list is redrawn before the listener runs.
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });

        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the same way as the arrow handler. This handler does not call
                    // notifyDataSetChanged, so the listener receives a showData that has already
                    // changed but has not yet been redrawn.
                    if(showData.get(position).isExpand()){//合并
                        //递归合并所有子叶
                        closeExpand(position,showData.get(position).getDepartmentnumber());
                        showData.get(position).setExpand(false);
                    }else{//展开
                        showData.addAll(position+1,showData.get(position).getSonList());
                        for(int i=0;i<showData.get(position).getSonList().size();i++){
                            Log.i("sonListOrgData","size:"+showData.get(position).getSonList().size()+"---"+showData.get(position).getSonList().get(i).getTitle()+"---"+showData.get(position).getSonList().get(i).getId()+"--position"+position+i+"1");
                        }
                        showData.get(position).setExpand(true);
                    }
                    clickListener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return showData.size();
    }

    /**
     * 合并内部可折叠节点
     * @param selfPos
     * @param parent
     */
    public void closeExpand(int selfPos, String parent ) {
        // Scans from selfPos to the end of the list and removes every row supervised by parent. An
        // expanded row first has its flag cleared and is then recursed into with its own number,
        // so its descendants go too. Example: with [A expanded "01", B sup "01", C sup "01", D],
        // the call (0,"01") clears A's flag and recurses from 1. B is removed, then C, which has
        // slid into B's place. D is kept, leaving [A, D].
        for (int i=selfPos;i < showData.size(); i++) {
            if (showData.get(i).isExpand()) {
                //展开
                String sonNumber = showData.get(i).getDepartmentnumber();//选merge时，展开的子节点应该合并
                showData.get(i).setExpand(false);
                int sonPos = i + 1;
                // After a removal, i is moved back one place so the row that slid into this slot
                // is checked, and the recursion starts at that slot, where the removed row's
                // children now sit.
                if(showData.get(i).getCusupervisorydepartment().equals(parent)){
                    showData.remove(i);
                    i--;
                    sonPos=i+1;
                }
                closeExpand(sonPos, sonNumber);
            } else {//收起
                if(showData.get(i).getCusupervisorydepartment().equals(parent)){
                    showData.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * 合并内部可折叠节点
     * @param Data
     * @param selfPos
     */
    @Deprecated
    public void closeExpand(List<OrganizationalBody> Data, int selfPos) {
        for(int i=0;i<Data.get(selfPos).getSonList().size();i++){
            if(Data.get(selfPos).getSonList().get(i).isExpand()){
                closeExpand(Data.get(selfPos).getSonList(),selfPos+i+1);
                Data.get(selfPos).getSonList().get(i).setExpand(false);
            } else{
                showData.remove(selfPos+i+1);
                i--;
            }
        }
    }

    /**
     * 将拥有子集的扁平集合排序
     * @param list
     */
    public List<OrganizationalBody> sort(List<OrganizationalBody> list){
        // Links every pair in O(n²): a row whose supervising department equals another's
        // department number joins its son list and then gets that row's level plus one. For
        // example, A at level 1 numbered "01" and B supervised by "01" give B level 2 and A's son
        // list [B].
        try {
            List<OrganizationalBody> tmpList;
            // Linking and level changes are made on the copy from Util.deepCopy, not on the list
            // passed in.
            tmpList = Util.deepCopy(list);//深拷贝
            for(int i=0;i<tmpList.size();i++){
                for(int j=0;j<tmpList.size();j++){
                    if(tmpList.get(j).getCusupervisorydepartment().equals(tmpList.get(i).getDepartmentnumber())){//子节点
                        tmpList.get(i).getSonList().add(tmpList.get(j));
                    }
                }
            }
            // Levels are pushed down one generation per pass until a pass changes nothing, so a
            // chain A→B→C at level 1 ends with C at 3 after two passes. Passes are capped at the
            // list size, so circular supervision cannot loop forever. Roots are never given a
            // level here and must already be 1 in the data.
            boolean changed=true;
            for(int k=0;changed&&k<tmpList.size();k++){
                changed=false;
                for(int i=0;i<tmpList.size();i++){
                    for(OrganizationalBody son:tmpList.get(i).getSonList()){
                        if(son.getLevel()!=tmpList.get(i).getLevel()+1){
                            son.setLevel(tmpList.get(i).getLevel()+1);//子节点层级加1
                            changed=true;
                        }
                    }
                }
            }
            // Children were added in input order, so reversing puts them in reverse input order:
            // inputs B then C give the son list [C, B].
            for(int i=0;i<tmpList.size();i++){
                if(tmpList.get(i).getSonList().size()>0){
                    Collections.reverse(tmpList.get(i).getSonList());
                }
            }
            //筛出最外层
            for(int i=0;i<tmpList.size();i++){
                // Only rows at level 1 stay as the top of the tree. Deeper rows remain reachable
                // through their parents' son lists, and rows left at any other level are dropped.
                if(tmpList.get(i).getLevel()!=1){
                    tmpList.remove(i);
                    i--;
                }
            }
            return tmpList;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the deep copy throws, in which case callers store null as showData.
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View item;
        protected TextView expand;
        protected LinearLayout titlelayout;
        protected TextView title;
        private View parent;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            title = (TextView) itemView.findViewById(R.id.title);
            expand = (TextView) itemView.findViewById(R.id.expand);
            // The row's background container, which onBindViewHolder colors to mark the selected
            // row.
            parent=itemView.findViewById(R.id.parent);
            titlelayout = (LinearLayout) itemView.findViewById(R.id.titlelayout);
        }
    }

    public interface TreeListAdapterClickListener {
        void onItemClick(View v, int position);
    }
}
