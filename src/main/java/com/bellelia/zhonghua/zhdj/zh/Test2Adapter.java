/*
 * Shows the options of one question and tracks the chosen ones; itemType 2 allows several choices,
 * and any other value allows one. selectData, keyed by row position, holds the choice. selectList
 * is rebuilt from it after each click, and each option's selected flag sets its background in
 * convert. Test1Adapter creates one instance per question, sets its type and options, and routes
 * clicks to updateSelectPostion. A SubjectOptionSelectAdapter.selectNotify listener hears whether
 * anything is chosen.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Test2Adapter extends BaseQuickAdapter<SubjectItem.SubjectOptionItem, BaseViewHolder> {
    private int itemType = 1;
    private SubjectOptionSelectAdapter.selectNotify selectNotify;
    private int selectPos = -1;

    private Context mContext;

    private List<SubjectItem.SubjectOptionItem> selectList;
    private Map<Integer, SubjectItem.SubjectOptionItem> selectData;

    public Test2Adapter(Context context, int layoutResId, @Nullable List<SubjectItem.SubjectOptionItem> data) {
        super(R.layout.zh_adapter_test_detail, data);
        this.mContext = context;
        selectList = new ArrayList<>();
        selectData = new HashMap<>();

    }

    public void setSelectNotify(SubjectOptionSelectAdapter.selectNotify selectNotify) {
        this.selectNotify = selectNotify;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void updateSelectPostion(int position) {
        Log.d("notify","selectList.size="+selectList.size()+"selectData.size = "+selectData.size());
        // Clicking a chosen row unchooses it in every mode.
        if (selectData.containsKey(position)) {
            //如果点击的是已选，就从已选择的列表删除
            Log.d("notify","remove");
            selectData.remove(position);
            getItem(position).setSelected(false);
        } else {
            // Single choice: the previous choice is dropped and every option's flag is cleared
            // before the new one is set, so exactly one row shows as chosen.
            if (itemType != 2) {
                //如果不是多选的话，多次点击要一直刷新
                selectData.clear();
                for (SubjectItem.SubjectOptionItem option : getData()) {
                    option.setSelected(false);
                }
            }
            selectData.put(position, getItem(position));
            getItem(position).setSelected(true);
        }
        // Single choice keeps at most one option in selectList: the clicked one, or none if the
        // click unchose it. Example: picking row 1 and then row 3 leaves selectList as [row 3] and
        // selectData with key 3.
        if (itemType != 2) {
            for (SubjectItem.SubjectOptionItem option : selectList) {
                option.setSelected(false);
            }
            selectList.clear();
            //只显示，只显示第一个
            if (selectData.get(position) != null) {
                selectList.add(selectData.get(position));
            }
        } else {
            // Multiple choice copies every chosen option in HashMap order, which is not sorted,
            // unlike SubjectOptionSelectAdapter.
            selectList.clear();
            //多选，显示所有选的
            for (Map.Entry<Integer, SubjectItem.SubjectOptionItem> entry : selectData.entrySet()) {
                selectList.add(entry.getValue());
            }
        }

        // Fires after the state change, and only when a listener is set.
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
     * Returns the live map, so any change the caller makes alters this adapter's selection.
     */
    public Map<Integer, SubjectItem.SubjectOptionItem> getSelectData() {

        return selectData;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItem.SubjectOptionItem item) {
        if (item == null) {
            return;
        }

        TextView tvName = helper.getView(R.id.content);
        // The row text is four spaces, the option's describe value, a full-width colon, then its
        // candid value.
        String label = "    " + item.getDescribe() + " ：" + item.getCandid();
        tvName.setText(label);

        if (item.isSelected()) {
            tvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_test_detail_zh));
        }else{
            tvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_test_detail_zh_normal));
        }
    }

    public interface selectNotify {
        void notifyEmpty();

        void notifyHasSelected();
    }
}
