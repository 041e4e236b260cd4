/*
 * Empty marker type shared by the remote and local sources that BaseRepository wraps.
 */
package com.bellelia.zhonghua.zhdj.model;

public interface BaseDataSource {
}
