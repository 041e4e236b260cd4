package com.bellelia.zhonghua.zhdj.view.widgets.draggableRecyclerListAdapter.helper;

/**
 * 接收 SimpleItemTouchHelperCallback 的拖动和滑动删除事件。
 */
public interface ItemTouchHelperAdapter {

    /**
     * 一项被拖到新位置时调用。返回 true 表示已移动，RecyclerView 会随之更新拖动目标。
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 一项被滑出删除时调用。
     */
    void onItemDismiss(int position);
}
