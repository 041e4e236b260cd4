// Stand-in for SmartRefreshLayout 1.0.x (scwang90): marker for views usable as refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
