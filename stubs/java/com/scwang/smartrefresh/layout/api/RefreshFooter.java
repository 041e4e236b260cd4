// Stand-in for SmartRefreshLayout 1.0.x (scwang90): marker for views usable as load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
