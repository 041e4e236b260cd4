package com.bellelia.zhonghua.zhdj.zh_view.wasubean;

/**
 * Row type of findBySubject. No screen calls that endpoint or reads a row, so it has no members.
 */
public class SearchResultBody {
}
