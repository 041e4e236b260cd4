// Stand-in for ImagePicker 0.6.x (jeasonlzy) ImagePicker: the shared settings read by ImageGridActivity,
// and the result code and extra it answers with.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    /** Key of the ArrayList&lt;ImageItem&gt; in the result Intent. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;

    private static ImagePicker sInstance;

    private ImageLoader mImageLoader;
    private boolean mShowCamera = true;
    private boolean mMultiMode = true;
    private boolean mCrop = true;
    private boolean mSaveRectangle = false;
    private CropImageView.Style mStyle = CropImageView.Style.RECTANGLE;
    private int mFocusWidth = 280;
    private int mFocusHeight = 280;
    private int mOutPutX = 800;
    private int mOutPutY = 800;
    private int mSelectLimit = 9;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader == null ? new GlideImageLoader() : mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    public boolean isCrop() {
        return mCrop;
    }

    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    /** Accepted for compatibility; the stand-in always saves the rectangular crop. */
    public void setSaveRectangle(boolean saveRectangle) {
        mSaveRectangle = saveRectangle;
    }

    /** Accepted for compatibility; the stand-in shows no crop frame. */
    public void setStyle(CropImageView.Style style) {
        mStyle = style;
    }

    /** Accepted for compatibility; the crop follows the output size. */
    public void setFocusWidth(int focusWidth) {
        mFocusWidth = focusWidth;
    }

    /** Accepted for compatibility; the crop follows the output size. */
    public void setFocusHeight(int focusHeight) {
        mFocusHeight = focusHeight;
    }

    public int getOutPutX() {
        return mOutPutX;
    }

    public void setOutPutX(int outPutX) {
        mOutPutX = outPutX;
    }

    public int getOutPutY() {
        return mOutPutY;
    }

    public void setOutPutY(int outPutY) {
        mOutPutY = outPutY;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }
}
