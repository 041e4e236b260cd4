/*
 * Common view of a news item: implementers must return a non-null id and title, while the other
 * five getters may return null, so callers check those.
 */
package com.bellelia.zhonghua.zhdj.centeriron.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface NewsBeanInterface {
    @NonNull
    String getBaseId();

    @NonNull
    String getBaseTitle();

    @Nullable
    String getBaseDescribe();

    @Nullable
    String getBaseCover();

    @Nullable
    String getBaseAuited();

    @Nullable
    String getBaseTime();

    @Nullable
    String getBaseImg();
}
