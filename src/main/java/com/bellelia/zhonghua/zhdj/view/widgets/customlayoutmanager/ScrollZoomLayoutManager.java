package com.bellelia.zhonghua.zhdj.view.widgets.customlayoutmanager;

import android.content.Context;
import android.view.View;

/**
 * 横向缩放画廊：与 GalleryLayoutManager 相同的摆放方式，两侧的项缩得更小并变淡。
 */
public class ScrollZoomLayoutManager extends GalleryLayoutManager {

    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    public ScrollZoomLayoutManager(Context context, int itemSpace) {
        super(context, itemSpace);
    }

    @Override
    protected void setItemViewProperty(View view, float fraction) {
        float scale = 1f - (1f - MIN_SCALE) * fraction;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(1f - (1f - MIN_ALPHA) * fraction);
    }
}
