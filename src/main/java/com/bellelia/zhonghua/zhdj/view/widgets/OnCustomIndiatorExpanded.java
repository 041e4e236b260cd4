/*
 * Declares an empty marker annotation; with no retention given, it is kept only in class files and
 * cannot be read through reflection.
 */
package com.bellelia.zhonghua.zhdj.view.widgets;

public @interface OnCustomIndiatorExpanded {
}
