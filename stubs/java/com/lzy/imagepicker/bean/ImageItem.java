// Stand-in for ImagePicker 0.6.x (jeasonlzy) ImageItem: one picked image, returned in a Serializable
// ArrayList under ImagePicker.EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Absolute file path of the image. */
    public String path;
}
