/*
 * Shows the answer options of one question and tracks which are chosen; itemType 3 means multiple
 * choice, and any other value means single choice. selectData maps row positions to chosen options
 * and holds the selection. selectList is a display list rebuilt from it after each click, and each
 * option's selected flag drives its background in convert. A caller loads a question with
 * updateSubjectData and forwards row clicks to updateSelectPostion. It learns through selectNotify
 * whether anything is chosen, and reads the choice with getSelectData.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.SubjectItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectOptionSelectAdapter extends BaseQuickAdapter<SubjectItem.SubjectOptionItem, BaseViewHolder> {
    private int itemType = 1;
    private selectNotify selectNotify;
    private int selectPos = -1;

    private Context mContext;

    private List<SubjectItem.SubjectOptionItem> selectList;
    private Map<Integer, SubjectItem.SubjectOptionItem> selectData;

    /**
     * layoutResId is ignored; the row layout is always zh_adapter_test_detail.
     */
    public SubjectOptionSelectAdapter(Context context, int layoutResId, @Nullable List<SubjectItem.SubjectOptionItem> data) {
        super(R.layout.zh_adapter_test_detail, data);
        this.mContext = context;
        selectList = new ArrayList<>();
        selectData = new HashMap<>();

    }

    public void setSelectNotify(SubjectOptionSelectAdapter.selectNotify selectNotify) {
        this.selectNotify = selectNotify;
    }

    /**
     * The current selectList and selectData are emptied before being replaced, which also empties
     * them for anyone who kept them from an earlier call. The caller's collections then become
     * this adapter's state and are changed in place by later clicks.
     */
    public void updateSubjectData(int type, List<SubjectItem.SubjectOptionItem> data,
                                  List<SubjectItem.SubjectOptionItem> selectList,
                                  Map<Integer, SubjectItem.SubjectOptionItem> selectData) {
        this.itemType = type;
        this.selectList.clear();
        this.selectData.clear();
        this.selectList = selectList;
        this.selectData = selectData;
        setNewData(data);
    }

    public void updateSelectPostion(int position) {
        Log.d("notify","selectList.size="+selectList.size()+"selectData.size = "+selectData.size());
        // A click on a chosen row unchooses it in every mode.
        if (selectData.containsKey(position)) {
            //如果点击的是已选，就从已选择的列表删除
            Log.d("notify","remove");
            selectData.remove(position);
            getItem(position).setSelected(false);
        } else {
            //如果点击的是未选，未选就加入已选的列表里面
            if (itemType != 3) {
                //如果不是多选的话，多次点击要一直刷新
                selectData.clear();
            }
            // For any type other than 3, selectData was just emptied, so it holds one entry
            // afterwards. The old option's selected flag is reset further down, through
            // selectList.
            selectData.put(position, getItem(position));
            getItem(position).setSelected(true);

        }

        // Single choice: options in the old selectList lose their flag, and selectList then holds
        // only the option at this position, or stays empty if this click unchose it. Example:
        // choose row 0, then row 2; row 0 is cleared through selectList, and selectList becomes
        // [row 2].
        if (itemType != 3) {
            for (SubjectItem.SubjectOptionItem option : selectList) {
                option.setSelected(false);
            }
            selectList.clear();
            //只显示，只显示第一个
            if (selectData.get(position) != null) {
                selectList.add(selectData.get(position));
            }
        } else {
            // Multiple choice: selectList is rebuilt from every entry of selectData and sorted
            // with SubjectItem.newDesComparator, because HashMap order carries no meaning.
            selectList.clear();
            //多选，显示所有选的,排序
            for (Map.Entry<Integer, SubjectItem.SubjectOptionItem> entry : selectData.entrySet()) {
                selectList.add(entry.getValue());
            }
            Collections.sort(selectList, SubjectItem.newDesComparator);
        }

        // Fires after the selection is updated, so the listener sees the new state.
        if (selectNotify != null) {
            if (selectData.isEmpty()) {
                Log.d("notify","empty");
                selectNotify.notifyEmpty();
            } else {
                Log.d("notify","select");
                selectNotify.notifyHasSelected();
            }
        }
        notifyDataSetChanged();
    }

    public List<SubjectItem.SubjectOptionItem> getSelectList() {
        return selectList;
    }

    /**
     * Builds a new map on each call, with each value passed through createOptionItem on a new
     * SubjectItem under the same position key. Adding or removing entries in the returned map does
     * not touch selectData.
     */
    public Map<Integer, SubjectItem.SubjectOptionItem> getSelectData() {
        Map<Integer, SubjectItem.SubjectOptionItem> newMap = new HashMap<>();
        for (Map.Entry<Integer, SubjectItem.SubjectOptionItem> entry : selectData.entrySet()) {
            SubjectItem item = new SubjectItem();
            Integer key = entry.getKey();
            SubjectItem.SubjectOptionItem option = entry.getValue();
            SubjectItem.SubjectOptionItem newOption = item.createOptionItem(option);
            newMap.put(key, newOption);
        }
        return newMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItem.SubjectOptionItem item) {
        if (item == null) {
            return;
        }

        TextView tvName = helper.getView(R.id.content);
        // The row text is four spaces, the option's describe value, a colon, then its candid
        // value.
        String label = "    " + item.getDescribe() + " :  " + item.getCandid();
        tvName.setText(label);

        // The background follows the option's own selected flag rather than selectData, so both
        // have to be kept in step.
        if (item.isSelected()) {
            tvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_test_detail_zh));
        } else {
            tvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_test_detail_zh_normal));
        }
    }

    public interface selectNotify {
        void notifyEmpty();

        void notifyHasSelected();
    }
}
