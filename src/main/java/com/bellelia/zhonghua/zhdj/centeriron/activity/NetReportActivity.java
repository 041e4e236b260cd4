/*
 * Collects a complaint about a named person, optionally with the reporter's own details, picked
 * photos and one video, and submits it. onClick checks the four required fields and calls
 * upReport, which copies the form into reportUpBody and then runs upImg followed by checkVideo.
 * Both uploads run asynchronously and share upCount, isUpComplete and isVideoComplete, so
 * whichever side finishes last sees both flags set and calls postReportBody. Photos are added to
 * the adapter as they are picked, while the video path is only stored in onActivityResult and is
 * uploaded at submit time.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.GuideCardPhoto;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_UpLoadFileBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ReportUpBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.UriUtils;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.SampleControlVideo;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class NetReportActivity extends BaseActivity implements View.OnClickListener {
    private TextView commit;
    private EditText reportedName, reportedCompany_iron_apply, reportedWork_iron_apply, reportContent_iron_apply;
    private EditText reportName, reportCompany_iron_apply, reportWork_iron_apply;
    private LinearLayout reportLayout;
    private SampleControlVideo videoPlay;
    private TextView upVideo, selectImg;
    private RecyclerView imgRlv;
    private GuideCardAdapter adapter;
    /**
     * Built once in onCreate and filled in place by upReport and the upload callbacks, so a value
     * from an earlier submit stays on it until something overwrites it.
     */
    private ReportUpBody reportUpBody;
    /**
     * Local path of the chosen video; the empty default means no video, which checkVideo treats as
     * already complete.
     */
    private String videoUrl = "";

    /**
     * isReport decides whether the reporter's own name, unit and duty section is shown and later
     * copied into the body.
     */
    public static void open(Context context, boolean isReport) {
        Intent intent = new Intent(context, NetReportActivity.class);
        intent.putExtra("isReport", isReport);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_netreport);
        ((TextView) findViewById(com.bellelia.zhonghua.zhdj.R.id.tv_common_title)).setText("网上举报");
        ((ImageView) findViewById(com.bellelia.zhonghua.zhdj.R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter holds the picked photos; upImg reads its item count and path array.
        adapter = new GuideCardAdapter(this);
        imgRlv = findViewById(R.id.photoRlv);
        imgRlv.setLayoutManager(new GridLayoutManager(this, 3));
        imgRlv.setAdapter(adapter);
        reportUpBody = new ReportUpBody();
        reportedName = (EditText) findViewById(R.id.reportedName);
        reportedCompany_iron_apply = (EditText) findViewById(R.id.reportedCompany_iron_apply);
        reportedWork_iron_apply = (EditText) findViewById(R.id.reportedWork_iron_apply);
        reportContent_iron_apply = (EditText) findViewById(R.id.reportContent_iron_apply);
        reportName = (EditText) findViewById(R.id.reportName);
        reportCompany_iron_apply = (EditText) findViewById(R.id.reportCompany_iron_apply);
        reportWork_iron_apply = (EditText) findViewById(R.id.reportWork_iron_apply);
        reportLayout = (LinearLayout) findViewById(R.id.reportLayout);
        // A missing extra counts as true, so the reporter section shows unless the caller passed
        // false; upReport reads the same extra with the same default.
        if (getIntent().getBooleanExtra("isReport", true)) {
            reportLayout.setVisibility(View.VISIBLE);
        } else {
            reportLayout.setVisibility(View.GONE);
        }
        videoPlay = findViewById(R.id.videoPlay);
        // The player stays hidden until a video upload succeeds in checkVideo.
        videoPlay.setVisibility(View.GONE);
        videoPlay.getBackButton().setVisibility(View.GONE);
        upVideo = findViewById(R.id.addVideoTv);
        selectImg = findViewById(R.id.addPhotoTv);
        upVideo.setOnClickListener(this);
        selectImg.setOnClickListener(this);
        commit = (TextView) findViewById(R.id.commit_iron_apply);
        commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addVideoTv:
                chooseVideo();
                break;
            case R.id.addPhotoTv:
                // The picker is a shared singleton, so its options are set again before every
                // launch.
                initImagePicker();
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.commit_iron_apply:
                // Only the reported person's three fields and the content are required; the
                // reporter fields may stay blank.
                if (TextUtils.isEmpty(reportedName.getText().toString())) {
                    showErrorMessage("请填写被举报人姓名!");
                    return;
                }
                if (TextUtils.isEmpty(reportedCompany_iron_apply.getText().toString())) {
                    showErrorMessage("请填写被举报人单位!");
                    return;
                }
                if (TextUtils.isEmpty(reportedWork_iron_apply.getText().toString())) {
                    showErrorMessage("请填写被举报人职务!");
                    return;
                }
                if (TextUtils.isEmpty(reportContent_iron_apply.getText().toString())) {
                    showErrorMessage("请填写被举报内容!");
                    return;
                }
                // This message appears before any upload starts; per-file progress messages follow
                // from the callbacks.
                showErrorMessage("提交中...");
                upReport();
                break;
        }
    }

    /**
     * Reporter fields are copied only when the section is shown and the field is non-empty, so a
     * blank entry leaves whatever reportUpBody already held.
     */
    public void upReport() {
        if (getIntent().getBooleanExtra("isReport", true)) {
            if (!TextUtils.isEmpty(reportName.getText().toString())) {
                //获取输入框内容
                reportUpBody.setJbpeople(reportName.getText().toString());
            }
            if (!TextUtils.isEmpty(reportCompany_iron_apply.getText().toString())) {
                //获取输入框内容
                reportUpBody.setIngBirthplace(reportCompany_iron_apply.getText().toString());
            }
            if (!TextUtils.isEmpty(reportWork_iron_apply.getText().toString())) {
                //获取输入框内容
                reportUpBody.setIngLive(reportWork_iron_apply.getText().toString());
            }
        }
        //获取输入框内容
        reportUpBody.setEdName(reportedName.getText().toString());//被举报人姓名
        reportUpBody.setEdDepartment(reportedCompany_iron_apply.getText().toString());//被主体单位
        reportUpBody.setEdDuty(reportedWork_iron_apply.getText().toString());//职务
        reportUpBody.setProblemdetail(reportContent_iron_apply.getText().toString());//举报内容
        // Needs a logged-in user in PreferManager, whose id goes into the body as appId.
        reportUpBody.setAppId(PreferManager.getInstance().getUserBean().getUserId());
        // upImg must run before checkVideo because it clears both completion flags; in the other
        // order, a finished video flag would be cleared and the report would never be posted.
        upImg();
        checkVideo();
    }

    /**
     * Sets single selection with a circular crop box 200 dp on each side, saved as a 140 by 140
     * pixel image.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth((int) Util.dp2px(200, this));   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight((int) Util.dp2px(200, this));  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(140);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(140);//保存文件的高度。单位像素
    }

    /**
     * Any app that can open video content may answer; its result comes back under PICK_VIDEO.
     */
    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_VIDEO);
    }

    private final short PICK_CITY = 0;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private final short PICK_IMAGE = 1;
    private final short PICK_VIDEO = 3;
    /**
     * Path of the most recently picked image, checked on disk before it is added to the grid.
     */
    private String tempPortraitPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the path is kept, so a later pick replaces the earlier one; this branch runs
            // whenever data is non-null, whatever the resultCode.
            case PICK_VIDEO:
                if (data != null) {
                    Uri uri = data.getData();
                    String v_path = UriUtils.getPath(this, uri);
                    Log.e("v_path=", v_path);
                    videoUrl = v_path;
                }
                break;
            case PICK_IMAGE:
                if (data != null) {
                    // In single mode only the first item is read; a path that no longer exists on
                    // disk is rejected with a toast and is not added.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    tempPortraitPath = images.get(0).path;
                    if (!new File(tempPortraitPath).exists()) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    GuideCardPhoto bean = new GuideCardPhoto();
                    bean.setImgUrl(tempPortraitPath);
                    adapter.addData(bean);
                }
                break;
        }
    }

    /**
     * With a video, the flag is set only in the success callback, so an upload error leaves it
     * false and nothing is posted. Without a video the flag is set at once, and in both branches
     * posting happens only if the images have already finished.
     */
    public void checkVideo() {
        if (!TextUtils.isEmpty(videoUrl)) {
            WASU_UserApi.uploadVideo(videoUrl).subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage("视频上传失败!请检查网络!");
                    isVideoComplete = false;
                }

                @Override
                public void success(MeetingOutData<Iron_UpLoadFileBody> body) {
                    isVideoComplete = true;
                    // The playable address is the server root, then fileService, then the path the
                    // server returned.
                    videoPlay.setUp(APIUtils.getServerUrl() + "fileService" + body.getRows().getPath(), false, "");
                    videoPlay.setVisibility(View.VISIBLE);
                    // The report carries the server's file id for the video, not its path.
                    reportUpBody.setJbdata(body.getRows().getId());
                    showErrorMessage("视频上传成功！" + body.getRows().getPath());
                    if (isUpComplete)
                        postReportBody();
                }
            });
        } else {
            isVideoComplete = true;
            if (isUpComplete)
                postReportBody();
        }
    }

    /**
     * Upload progress shared by the image callbacks and checkVideo; upImg resets all three at the
     * start of each submit.
     */
    private int upCount = 0;
    private boolean isUpComplete = false, isVideoComplete = false;

    public void upImg() {
        upCount = 0;
        isUpComplete = false;
        isVideoComplete = false;
        // With no photos the image side is done at once; isVideoComplete was just cleared, so
        // posting is left to checkVideo.
        if (adapter.getItemCount() == 0) {
            isUpComplete = true;
            if (isVideoComplete)
                postReportBody();
            return;
        }
        // Each stored path is emitted once, and each emission starts the upload of that path.
        Observable.from(adapter.getItemArray()).subscribe(new Action1<String>() {
            @Override
            public void call(String filePath) {
                WASU_UserApi.uploadImg(filePath).subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                    }

                    @Override
                    public void success(MeetingOutData<Iron_UpLoadFileBody> body) {
                        // upCount counts only successes, so a failed upload keeps it below the
                        // item count and this path never posts.
                        showErrorMessage("第" + (upCount + 1) + "/" + adapter.getItemCount() + "张图片上传成功！");
                        ++upCount;
                        if (upCount == 1) {
                            // Ids are joined in the order the uploads finish, not the order they
                            // were picked: if ids a, c, b come back in that order, imgurl becomes
                            // a,c,b.
                            reportUpBody.setImgurl(body.getRows().getId());
                        } else {
                            reportUpBody.setImgurl(reportUpBody.getImgurl() + "," + body.getRows().getId());
                        }
                        // The target is the adapter's item count as read at each callback.
                        if (upCount == adapter.getItemCount()) {
                            isUpComplete = true;
                            if (isVideoComplete)
                                postReportBody();
                        } else {
                            isUpComplete = false;
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the assembled body; on success the screen closes, and on error it stays open and shows
     * the message.
     */
    public void postReportBody() {
        WASU_UserApi.jubaoAddInfo(reportUpBody).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(Object body) {
                showErrorMessage("上传成功！");
                finish();
            }
        });
    }

    /**
     * No presenter; this screen calls WASU_UserApi directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
