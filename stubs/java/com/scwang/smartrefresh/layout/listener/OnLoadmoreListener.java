// Stand-in for SmartRefreshLayout 1.0.x (scwang90): load-more callback (1.0.x spelling, lower-case m).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
