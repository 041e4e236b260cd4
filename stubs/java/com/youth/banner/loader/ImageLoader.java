// Stand-in for Banner 1.4.x (youth5201314) ImageLoader: the app's hook that loads one banner image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads path (whatever was passed in setImages) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
