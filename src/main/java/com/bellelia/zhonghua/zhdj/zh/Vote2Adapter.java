/*
 * Lists the options of one vote question and tracks which are chosen, in single or multiple choice
 * mode. A tap goes to updateSelectPostion, which toggles the option in a position-keyed map,
 * mirrors that map into selectList, sets each option's selected flag, tells an optional listener
 * whether anything is chosen and redraws. convert then paints each row from that flag, and callers
 * read the result through getSelectList.
 */
package com.bellelia.zhonghua.zhdj.zh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.zh.bean.VoteBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Vote2Adapter extends BaseQuickAdapter<VoteBody.VoteOption, BaseViewHolder> {
    private Context mContext;
    /**
     * 2 means multiple choice; any other value, including the default 1, behaves as single choice.
     */
    private int itemType = 1;
    /**
     * Chosen options as handed out by getSelectList; rebuilt from selectData after every tap.
     */
    private List<VoteBody.VoteOption> selectList;
    private Map<Integer, VoteBody.VoteOption> selectData; //选择的选项
    private int selectPos = -1;
    /**
     * Typed by SubjectOptionSelectAdapter's interface, not by the selectNotify interface declared
     * at the bottom of this class.
     */
    private SubjectOptionSelectAdapter.selectNotify selectNotify;

    public Vote2Adapter(Context context, int itemType, @Nullable List<VoteBody.VoteOption> data) {
        super(R.layout.zh_adapter_test_detail, data);
        this.mContext = context;
        this.itemType = itemType;
        selectList = new ArrayList<>();
        selectData = new HashMap<>();
    }



    public void setSelectNotify(SubjectOptionSelectAdapter.selectNotify selectNotify) {
        this.selectNotify = selectNotify;
    }

    /**
     * @param type 试题类型 1单选，2多选
     * @param data 全部item数据
     */
    public void updateSubjectData(int type, List<VoteBody.VoteOption> data, List<VoteBody.VoteOption> selectData,Map<Integer,VoteBody.VoteOption> selectDataMap) {
        // The old collections are cleared before the caller's are swapped in, so anything still
        // holding the previous list or map sees it emptied; from then on each tap edits the
        // caller's own list and map.
        this.itemType = type;
        selectList.clear();
        this.selectData.clear();
        this.selectList = selectData;
        this.selectData = selectDataMap;
        setNewData(data);
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void updateSelectPostion(int position) {
        Log.d("notify","selectList.size="+selectList.size()+"selectData.size = "+selectData.size());

        //更新所选的多选数据
        if (selectData.containsKey(position)) {//已选中，执行取消选中
            Log.d("notify","remove");
            selectData.remove(position);
            getItem(position).setSelected(false);
        } else {//没有选中操作
            if (itemType != 2) {//单选则只有当前的item选中，其余的全取消选中
                // Single choice drops the earlier pick from the map here; its selected flag is
                // cleared by the loop below, which walks the previous selectList.
                selectData.clear();
            }
            selectData.put(position, getItem(position));
            getItem(position).setSelected(true);
        }
        //更新与上传的选中list数据
        if (itemType != 2) {
            for (VoteBody.VoteOption s : selectList) {
                s.setSelected(false);
            }
            selectList.clear();
            if(selectData.get(position)!=null){
                selectList.add(selectData.get(position));

            }
        } else {

            selectList.clear();
            // Copies every map value; HashMap iteration order is not position order, so selectList
            // need not be sorted by option index.
            for (Map.Entry<Integer,VoteBody.VoteOption> entry : selectData.entrySet()) {
                selectList.add(entry.getValue());
            }
        }



        // Reports whether the map is empty after this tap, e.g. notifyEmpty once the last chosen
        // option is tapped again.
        if (selectNotify != null) {
            if (!selectData.isEmpty()) {
                Log.d("notify","select");
                selectNotify.notifyHasSelected();
            } else {
                Log.d("notify","empty");
                selectNotify.notifyEmpty();
            }
        }
        // Redraws every row because one tap in single choice mode can change the flags of two
        // rows.
        notifyDataSetChanged();
    }


    public List<VoteBody.VoteOption> getSelectList() {
        return selectList;
    }

    public Map<Integer, VoteBody.VoteOption> getSelectData() {
        return selectData;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteBody.VoteOption item) {
        if (item == null) {
            return;
        }

        TextView content = (TextView) helper.getView(R.id.content);

        content.setText("    " + item.getOptionTitle());
        // The background comes only from the option's selected flag, which updateSelectPostion
        // keeps in step with selectData.
        if (item.isSelected()) {
            content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_test_detail_zh));
        } else {
            content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_test_detail_zh_normal));

        }
    }

    public interface selectNotify {
        void notifyHasSelected();
        void notifyEmpty();
    }
}
