// Stand-in for the GlideImageLoader of ImagePicker 0.6.x's demo (jeasonlzy): loads local image files
// with Glide 3.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (width > 0 && height > 0) {
            Glide.with(activity).load(new File(path)).override(width, height).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else {
            Glide.with(activity).load(new File(path)).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }
}
