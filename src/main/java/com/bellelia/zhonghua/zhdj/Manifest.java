/*
 * Holds a custom permission name string as a constant for code.
 */
package com.bellelia.zhonghua.zhdj;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.bellelia.zhonghua.zhdj.permission.MIPUSH_RECEIVE";
    }
}
