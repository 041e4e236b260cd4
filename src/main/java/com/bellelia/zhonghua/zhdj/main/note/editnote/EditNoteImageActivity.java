/*
 * Shows one paragraph image and lets the user keep it or pick a replacement, returning the result
 * under EXTRA_RESULT_IMAGE_URL. Callers start it through startForResult with the current URL. The
 * change button opens the image picker limited to a single image, and a pick finishes this screen
 * at once with RESULT_OK and the picked path. The done text returns the URL the screen was opened
 * with, and the back icon returns RESULT_CANCELED.
 */
package com.bellelia.zhonghua.zhdj.main.note.editnote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;

import java.io.File;
import java.util.ArrayList;

public final class EditNoteImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the picker launched from this screen; only this request is handled in
     * onActivityResult.
     */
    public static final int REQUEST_SELECT_NEW_IMAGE = 31;
    public static final String KEY_IMAGE_URL = "key_image_url";

    public static final String EXTRA_RESULT_IMAGE_URL = "result_image_url";

    ImageView imageView;

    /**
     * Holds the value to return to the caller. onCreate overwrites it with the intent extra, which
     * is null if the caller passed none, and a pick overwrites it with the picked path.
     */
    private String imageUrl = "";

    public static void startForResult (Activity from, int requestCode, String originalUrl) {
        final Intent intent = new Intent(from, EditNoteImageActivity.class);
        intent.putExtra(KEY_IMAGE_URL, originalUrl);
        from.startActivityForResult(intent, requestCode);
    }

    private static String autoPathToURI(String result) {
        if (result == null || result.equals("") ||
                result.startsWith("file:") || result.startsWith("http:") || result.startsWith("https:")) {
            return result;
        } else {
            return Uri.fromFile(new File(result)).toString();
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note_image);

        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        tvTitle.setText("编辑");

        findViewById(R.id.iv_common_left).setOnClickListener(this);

        findViewById(R.id.iv_common_right).setVisibility(View.GONE);

        TextView tvRight = (TextView) findViewById(R.id.tv_common_right);
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);

        imageView = (ImageView) findViewById(R.id.activity_edit_note_image_image);

        ((Button) findViewById(R.id.activity_edit_note_image_change_button)).setOnClickListener(this);

        // Only a non-null extra is displayed; without one the image view stays empty and the done
        // button returns null.
        imageUrl = getIntent().getStringExtra(KEY_IMAGE_URL);
        if (imageUrl != null) {
            ImageLoader.getInstance().displayImage(autoPathToURI(imageUrl), imageView);
        }
    }

    /**
     * The picker is a shared singleton whose settings stay set on it, so they are applied right
     * before each launch: one image, camera option shown, no cropping.
     */
    private void initImagePickerForExistingParagraph() {
        ImagePicker pickerForChangingExisting = ImagePicker.getInstance();
        pickerForChangingExisting.setMultiMode(false);
        pickerForChangingExisting.setImageLoader(new GlideImageLoader());
        pickerForChangingExisting.setShowCamera(true);
        pickerForChangingExisting.setSelectLimit(1);
        pickerForChangingExisting.setCrop(false);
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.iv_common_left:
                setResult(RESULT_CANCELED);
                // setResult is called before going back, so the caller receives RESULT_CANCELED
                // with no data.
                onBackPressed();
                break;
            case R.id.activity_edit_note_image_change_button:
                initImagePickerForExistingParagraph();
                final Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_NEW_IMAGE);
                break;
            case R.id.tv_common_right:
                // Returns the current URL, which is unchanged if no new image was picked; the
                // second setResult replaces the first with one that carries the data.
                setResult(RESULT_OK);
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT_IMAGE_URL, imageUrl);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker reports a selection with its own result code rather than RESULT_OK, so that
        // code is what is checked.
        if (requestCode == REQUEST_SELECT_NEW_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first item is read, which matches the single-image limit; the picked
                // path is returned right away without being shown here.
                imageUrl = images.get(0).path;
                setResult(RESULT_OK);
                Intent data1 = new Intent();
                data1.putExtra(EXTRA_RESULT_IMAGE_URL, imageUrl);
                setResult(RESULT_OK, data1);
                finish();
            }
        }
    }
}
