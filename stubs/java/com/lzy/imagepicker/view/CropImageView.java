// Stand-in for ImagePicker 0.6.x (jeasonlzy) CropImageView: only its Style is used. The stand-in picker
// crops the centre of the picked image to the output size without showing a crop frame.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
