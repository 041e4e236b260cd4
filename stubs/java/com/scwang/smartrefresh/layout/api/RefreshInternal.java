// Stand-in for SmartRefreshLayout 1.0.x (scwang90): what the layout tells its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {

    /** The view the layout places above (header) or below (footer) its content. */
    View getView();

    /** How far the indicator is pulled out: 0 hidden, 1 fully shown, more when pulled further. */
    void onMoving(float percent);

    void onStateChanged(RefreshState state);

    /** The refresh or load ended, with success or failure. */
    void onFinish(boolean success);
}
