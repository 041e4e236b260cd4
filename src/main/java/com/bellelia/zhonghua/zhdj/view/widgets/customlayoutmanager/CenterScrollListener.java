package com.bellelia.zhonghua.zhdj.view.widgets.customlayoutmanager;

import android.support.v7.widget.RecyclerView;

/**
 * 滑动停止时，把最接近中间的一项平滑地移到正中。只对 GalleryLayoutManager（及其子类）起作用。
 * 对齐后再次停止时距离为 0，不会反复滑动。
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GalleryLayoutManager) {
            int delta = ((GalleryLayoutManager) manager).getOffsetToCenter();
            if (delta != 0) {
                recyclerView.smoothScrollBy(delta, 0);
            }
        }
    }
}
