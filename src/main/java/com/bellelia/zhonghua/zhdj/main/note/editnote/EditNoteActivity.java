/*
 * Screen for composing or editing a note made of a header image, a title and an ordered list of
 * paragraphs, each with text and an image. The activity holds only views and forwards each user
 * action to the presenter. The presenter owns the Note and calls back through the contract methods
 * to update the screen. Picking images and editing text happen in child activities started for
 * result. In onActivityResult the request code selects the branch, and editingPosition carries the
 * paragraph index across that round trip. The done button commits the title and starts the image
 * upload. Success goes on to a preview screen, whose OK result closes this screen too.
 */
package com.bellelia.zhonghua.zhdj.main.note.editnote;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.widgets.draggableRecyclerListAdapter.helper.ItemTouchHelperAdapter;

import java.util.ArrayList;

public final class EditNoteActivity extends BaseActivity<EditNoteContract.Presenter>
        implements EditNoteContract.View, View.OnClickListener, EditNoteAdapter.NoteAdapterOnClickListener {
    /**
     * Intent extras read by refresh: the type must be TYPE_NEW_NOTE or TYPE_EDIT_NOTE, and an edit
     * also needs a nonzero note id.
     */
    public static final String KEY_ACTIVITY_TYPE = "activity_type";
    public static final int TYPE_NEW_NOTE = 11;
    public static final int TYPE_EDIT_NOTE = 12;
    public static final String KEY_EDIT_NOTE_ID = "edit_note_id";

    /**
     * Request codes for the child activities; they must stay distinct because onActivityResult
     * switches on them.
     */
    public static final int REQUEST_SELECT_IMAGE_TO_EDIT_PARAGRAPH = 31;
    public static final int REQUEST_SELECT_IMAGE_TO_ADD_PARAGRAPH = 32;
    public static final int REQUEST_EDIT_TEXT_TO_EDIT_PARAGRAPH = 41;
    public static final int REQUEST_EDIT_TEXT_TO_ADD_PARAGRAPH = 42;
    public static final int REQUEST_SELECT_IMAGE_TO_EDIT_HEADER = 33;
    public static final int REQUEST_PREVIEW_NOTE = 51;
    /**
     * Paragraph index being edited in a child activity. It is set just before the launch, read
     * when the result arrives, then reset to 0.
     */
    private int editingPosition = 0;

    private EditNoteAdapter adapter;
    private RecyclerView recycler;
    private ItemTouchHelper itemTouchHelper;
    private View popupView;
    private PopupWindow popupWindow;

    private ImageView headerImg;
    private EditText headerTitle;
    private View uploadLayer;
    private TextView uploadProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note);

        TextView tvTitle = (TextView) this.findViewById(R.id.tv_common_title);
        View ivLeft = this.findViewById(R.id.iv_common_left);
        View ivRight = this.findViewById(R.id.iv_common_right);
        TextView tvRight = (TextView) this.findViewById(R.id.tv_common_right_text);
        tvTitle.setText(getResources().getString(R.string.edit_my_note));
        ivLeft.setOnClickListener(this);
        ivRight.setVisibility(View.GONE);
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);

        headerTitle = (EditText) findViewById(R.id.et_activity_edit_note_header_title);
        // Losing focus pushes the title to the presenter. onActivityResult clears focus first, so
        // the title is also saved each time a child screen returns.
        headerTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    mPresenter.setNoteTitle(headerTitle.getText().toString());
                }
            }
        });
        headerImg = (ImageView) findViewById(R.id.iv_activity_edit_note_header_img);
        uploadLayer = findViewById(R.id.ll_activity_edit_note_upload_layer);
        uploadProgress = (TextView) findViewById(R.id.tv_activity_edit_note_upload_progress);
        ((TextView) findViewById(R.id.tv_activity_edit_note_header_change_img)).setOnClickListener(this);

        // Drag callbacks only forward indices to the presenter. The presenter changes the list,
        // then calls contentItemMoved or contentItemDismissed to animate the adapter.
        ItemTouchHelperAdapter itemTouchAdapter = new ItemTouchHelperAdapter() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                mPresenter.moveParagraph(fromPosition, toPosition);
                return false;
            }

            @Override
            public void onItemDismiss(int position) {
                showErrorMessage("item dismiss");
                mPresenter.deleteParagraph(position);
            }
        };
        adapter = new EditNoteAdapter(this);
        recycler = (RecyclerView) this.findViewById(R.id.rv_activity_edit_note);
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The helper built by the adapter has swipe turned off and keeps the footer from being
        // dragged.
        itemTouchHelper = EditNoteAdapter.getItemTouchHelper(itemTouchAdapter);
        itemTouchHelper.attachToRecyclerView(recycler);

        // Popup offering a new text paragraph or new image paragraphs, anchored to the footer's
        // plus button. It is inflated against the recycler without attaching, so its layout params
        // resolve.
        popupView = getLayoutInflater().inflate(R.layout.popup_window_for_edit_note, recycler, false);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.findViewById(R.id.popup_window_for_edit_note_new_text).setOnClickListener(this);
        popupView.findViewById(R.id.popup_window_for_edit_note_new_images).setOnClickListener(this);
        // Setting a background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        // ImagePicker is a shared singleton, so every launch below reconfigures it first for its
        // own purpose.
        initImagePicker();
        // Posting to the decor view delays loading until after the first layout pass, when the
        // views are attached.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Picker settings for adding paragraphs: up to 9 images, camera allowed, no crop.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(9);
        imagePicker.setCrop(false);
    }

    /**
     * Picker settings for the header: one image, cropped and saved as a 900x500 rectangle.
     */
    private void initImagePickerForHeader() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setFocusWidth(900);
        imagePicker.setFocusHeight(500);
        imagePicker.setOutPutX(900);
        imagePicker.setOutPutY(500);
        imagePicker.setSelectLimit(1);
        imagePicker.setCrop(true);
    }

    /**
     * Picker settings for replacing one paragraph's image: one image, no crop.
     */
    private void initImagePickerForExistingParagraph() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setCrop(false);
    }

    @Override
    protected EditNoteContract.Presenter createPresenter() {
        return new EditNotePresenter();
    }

    /**
     * The case is chosen as follows. TYPE_NEW_NOTE resumes the draft. TYPE_EDIT_NOTE with a
     * nonzero id loads that note. Anything else, such as missing extras giving type 0, shows an
     * error and closes the screen.
     */
    private void refresh() {
        Intent data = getIntent();
        int type = data.getIntExtra(KEY_ACTIVITY_TYPE, 0);
        long noteId = data.getLongExtra(KEY_EDIT_NOTE_ID, 0);
        if (type == TYPE_NEW_NOTE) { // edit a new note
            mPresenter.loadNoteFromDraft();
        } else if (type == TYPE_EDIT_NOTE && noteId != 0) { // previously saved note
            mPresenter.loadExistingNote(noteId);
        } else {
            this.showErrorMessage("参数错误");
            this.finish();
        }
    }

    @Override
    public void contentUpdated(Note content) {
        // Called by the presenter whenever the whole note is loaded or replaced; it rebinds the
        // list, header image and title.
        stopLoadingView();
        adapter.setData(content);
        ImageLoader.getInstance().displayImage(content.getMainImgUrl(), headerImg);
        headerTitle.setText(content.getTitle());
        // A note with no header image (neither local path nor URL) and no paragraphs is a blank
        // new note, so the multi-image picker opens at once to start it.
        if (TextUtils.isEmpty(content.getMainImg()) && TextUtils.isEmpty(content.getMainImgUrl()) && content.getContents().size() == 0) {
            selectImagesToAddNewParagraphs();
        }
    }

    @Override
    public void locationUpdated(Note content) {
    }

    @Override
    public void contentItemMoved(int fromPosition, int toPosition) {
        // Animation only; the presenter has already reordered its list.
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void contentItemDismissed(int position) {
        // Invalidating the parent redraws the area the removed row left behind.
        adapter.notifyItemRemoved(position);
        ((View) recycler.getParent()).invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow asks for confirmation; the cancel button has a null listener, so it
            // only closes the dialog.
            case R.id.iv_common_left: // ask before discarding changes
                new AlertDialog.Builder(this)
                        .setMessage("放弃修改？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.popup_window_for_edit_note_new_images:
                selectImagesToAddNewParagraphs();
                break;
            case R.id.popup_window_for_edit_note_new_text:
                editTextToAddNewParagraph();
                break;
            case R.id.tv_activity_edit_note_header_change_img:
                selectImageToChangeHeader();
                break;
            case R.id.tv_common_right_text: // set the title, then upload the images
                // setNoteTitle reports whether the title was accepted. If it was not, no upload
                // starts and the user is asked for a title.
                if(mPresenter.setNoteTitle(headerTitle.getText().toString())){
                    mPresenter.uploadImages();
                }else{
                    showErrorMessage("请填写笔记标题");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoteItemClick(View v, int indexInList) {
        switch (v.getId()) {
            case R.id.iv_list_item_edit_note_new:
                // The popup is measured with unspecified specs so its height is known before it is
                // shown. The y offset -(anchorH + popupH)/2 centres it on the anchor: with anchor
                // 40 and popup 100, the offset is -70. The popup top then sits 30 above the anchor
                // top, so both centres line up. The x offset places it to the anchor's right.
                popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                popupWindow.showAsDropDown(v, v.getMeasuredWidth(), -(v.getMeasuredHeight() + popupView.getMeasuredHeight()) / 2);
                break;
            case R.id.iv_list_item_edit_note_delete:
                mPresenter.deleteParagraph(indexInList);
                break;
            case R.id.tv_list_item_edit_note_text:
                editTextToEditExistingParagraph(indexInList);
                break;
            case R.id.iv_list_item_edit_note_image:
                selectImageToEditExistingParagraph(indexInList);
                break;
            default:
                break;
        }
    }

    @Override
    public void selectImageToEditExistingParagraph(int indexInList) {
        // The picker is set to single image before EditNoteImageActivity opens with the
        // paragraph's current image URL.
        initImagePickerForExistingParagraph();
        this.editingPosition = indexInList;
        EditNoteImageActivity.startForResult(this, REQUEST_SELECT_IMAGE_TO_EDIT_PARAGRAPH,
                mPresenter.getParagraphImageUrlForEdit(indexInList));
    }

    @Override
    public void selectImagesToAddNewParagraphs() {
        initImagePicker();
        // ImageGridActivity follows the ImagePicker settings applied just above.
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_SELECT_IMAGE_TO_ADD_PARAGRAPH);
    }

    @Override
    public void selectImageToChangeHeader() {
        initImagePickerForHeader();
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_SELECT_IMAGE_TO_EDIT_HEADER);
    }

    @Override
    public void editTextToAddNewParagraph() {
        startActivityForResult(new Intent(this, EditNoteParagraphActivity.class), REQUEST_EDIT_TEXT_TO_ADD_PARAGRAPH);
    }

    @Override
    public void editTextToEditExistingParagraph(int indexInList) {
        this.editingPosition = indexInList;
        Intent intent = new Intent(this, EditNoteParagraphActivity.class);
        // The current text goes out under key_old_text; the edited text returns under
        // result_key_new_text in onActivityResult.
        intent.putExtra("key_old_text", mPresenter.getParagraphTextForEdit(indexInList));
        startActivityForResult(intent, REQUEST_EDIT_TEXT_TO_EDIT_PARAGRAPH);
    }

    @Override
    public void gotoPreviewActivity(Intent intent) {
        startActivityForResult(intent, REQUEST_PREVIEW_NOTE);
    }

    @Override
    public void showUploadProgress(int noteId, int totalNum, int uploadedNum) {
        uploadLayer.setVisibility(View.VISIBLE);
        // The format string image_upload_progress receives uploadedNum, totalNum and noteId in
        // that order.
        uploadProgress.setText(getString(R.string.image_upload_progress, uploadedNum, totalNum, noteId));
    }

    @Override
    public void showImageUploadFailed() {
        showErrorMessage("图片上传失败");
        uploadLayer.setVisibility(View.GONE);
    }

    @Override
    public void imageUploadSucceeded() {
        showErrorMessage("图片上传全部成功");
        uploadLayer.setVisibility(View.GONE);
        mPresenter.goingToPreviewActivity(this);
    }

    @Override
    public void loadNoteFailed(String msg) {
        showErrorMessage("笔记加载错误:" + msg);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing focus first commits any typed title through the focus listener. The popup is
        // dismissed because any child result ends its add action.
        headerTitle.clearFocus();
        popupWindow.dismiss();
        switch (requestCode) {
            case REQUEST_SELECT_IMAGE_TO_EDIT_HEADER:
                // The picker signals success with its own result code rather than RESULT_OK.
                // Header mode is single-select, so only the first item is used.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    mPresenter.changeHeaderImage(images.get(0).path);
                }
                break;
            case REQUEST_SELECT_IMAGE_TO_EDIT_PARAGRAPH:
                if (resultCode == RESULT_OK && data != null) {
                    String path = data.getStringExtra("result_image_url");
                    mPresenter.changeParagraphImage(this.editingPosition, path);
                    // Resetting keeps a stale index from being applied by a later result.
                    this.editingPosition = 0; // to avoid anomaly
                }
                break;
            case REQUEST_SELECT_IMAGE_TO_ADD_PARAGRAPH:
                // A null result on an empty note means the user backed out of the first picker,
                // which contentUpdated opens automatically. With nothing to edit, the screen
                // closes.
                if (mPresenter.isNoteEmpty() && data == null) {
                    finish();
                    return;
                }
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    ArrayList<String> imagePaths = new ArrayList<String>();
                    // Only file paths are passed on, in the order the picker returned them.
                    for (ImageItem image : images) {
                        imagePaths.add(image.path);
                    }
                    mPresenter.newParagraphsByImages(imagePaths);
                }
                break;
            case REQUEST_EDIT_TEXT_TO_EDIT_PARAGRAPH:
                if (resultCode == RESULT_OK && data != null) {
                    String text = data.getStringExtra("result_key_new_text");
                    mPresenter.editParagraphText(this.editingPosition, text);
                    // Reset for the same reason as after the image edit result above.
                    this.editingPosition = 0; // to avoid anomaly
                }
                break;
            case REQUEST_EDIT_TEXT_TO_ADD_PARAGRAPH:
                if (resultCode == RESULT_OK && data != null) {
                    String text = data.getStringExtra("result_key_new_text");
                    mPresenter.newParagraphByText(text);
                }
                break;
            case REQUEST_PREVIEW_NOTE:
                // A confirmed preview passes RESULT_OK back to this screen's caller and closes it
                // without a transition animation.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
            default:
                break;
        }
    }
}
