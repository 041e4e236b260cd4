/*
 * Wraps a remote and a local BaseDataSource, both required to be non-null, behind a single
 * BaseDataSource.
 */
package com.bellelia.zhonghua.zhdj.model;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

public class BaseRepository implements BaseDataSource {

    private final BaseDataSource mRemoteDataSource;
    private final BaseDataSource mLocalDataSource;

    private static BaseRepository INSTANCE = null;

    // Prevent direct instantiation.
    private BaseRepository(@NonNull BaseDataSource mRemoteDataSource,
              @NonNull BaseDataSource mLocalDataSource) {
        // checkNotNull throws NullPointerException at construction instead of letting a null
        // source fail later on first use.
        this.mRemoteDataSource = Preconditions.checkNotNull(mRemoteDataSource);
        this.mLocalDataSource = Preconditions.checkNotNull(mLocalDataSource);
    }
}
