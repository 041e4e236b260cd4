package com.bellelia.zhonghua.zhdj.view.widgets.draggableRecyclerListAdapter.helper;

/**
 * 由 ViewHolder 实现，在被拖动/滑动选中和放开时得到通知，用来改变外观。
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
