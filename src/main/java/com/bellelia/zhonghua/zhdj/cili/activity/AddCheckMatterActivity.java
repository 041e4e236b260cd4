/*
 * Builds a form from the field rows the server returns for one matter and organisation, collects
 * the user's text, image and video input for each row, and submits it as one supervision record.
 * initView wires the list and pull-to-refresh, and each refresh calls getData to load the rows
 * into AddCheckMatterAdapter. The adapter calls back upImg or upVideo with a row index, which is
 * kept in position while a picker is launched. onActivityResult then uploads the chosen file and
 * stores the result in that row's state in the adapter. upContent reads that state back, checks
 * required fields and posts the record.
 */
package com.bellelia.zhonghua.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.centeriron.bean.GuideCardPhoto;
import com.bellelia.zhonghua.zhdj.centeriron.bean.Iron_UpLoadFileBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.cili.adapter.AddCheckMatterAdapter;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterUpBodyParent;
import com.bellelia.zhonghua.zhdj.cili.bean.CheckMatterUpBodySon;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.UriUtils;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's UpImg and UpVideo callbacks so each row can ask this screen to pick and
 * upload media for it.
 */
public class AddCheckMatterActivity extends BaseActivity implements AddCheckMatterAdapter.UpImg, AddCheckMatterAdapter.UpVideo {

    private RecyclerView recycleView;
    private AddCheckMatterAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int pageNumber = 0;
    private int pageSize = 10;
    private TextView commit;

    /**
     * The three extras are read back through getIntent() wherever they are needed, so renaming a
     * key here means changing every getStringExtra call in this class.
     */
    public static void open(Context context, String title, String matterId, String orgId) {
        Intent intent = new Intent(context, AddCheckMatterActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("matterId", matterId);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_add_checkmatter);
        commit = findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upContent();
            }
        });
        initView();
    }

    /**
     * Chooses each row's value by field type, stops with an error toast at the first empty
     * required row, and leaves out empty optional rows. For example, with a filled text row, an
     * empty optional image row and an empty required vod row, the image row is skipped and the vod
     * row shows "<label>不能为空", so nothing is sent.
     */
    public void upContent() {
        CheckMatterUpBodyParent upBodyParent = new CheckMatterUpBodyParent();
        for (int i = 0; i < adapter.getmData().size(); i++){
            // The index i is used for mData, the photo adapter list and the content list alike, so
            // the three lists are expected to line up row for row.
            if (adapter.getmData().get(i).getFieldType().equals("image")){
                // For image rows the value is the image-list string of that row's photo adapter,
                // which grows as onActivityResult adds uploaded photos.
                if (TextUtils.isEmpty(adapter.getPhotoAdapterList().get(i).getImgList())){
                    if (adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel() + "不能为空");
                        return;
                    }
                    continue;
                }
                adapter.getmData().get(i).setContent(adapter.getPhotoAdapterList().get(i).getImgList());
            }else if (adapter.getmData().get(i).getFieldType().equals("vod")){
                if (TextUtils.isEmpty(adapter.getContentList().get(i))){
                    if (adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel() + "不能为空");
                        return;
                    }
                    continue;
                }else{
                    adapter.getmData().get(i).setContent(adapter.getContentList().get(i));
                }
            }else{
                // Any other field type is taken as the text held in contentList.
                if (TextUtils.isEmpty(adapter.getContentList().get(i))){
                    if (adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel() + "不能为空");
                        return;
                    }
                    continue;
                }
                adapter.getmData().get(i).setContent(adapter.getContentList().get(i));
            }
            // These are set again on every filled row, but always with the same intent values.
            upBodyParent.setOrgId(getIntent().getStringExtra("orgId"));
            upBodyParent.setMattersId(getIntent().getStringExtra("matterId"));
            List<CheckMatterUpBodySon> sons = new ArrayList<>();
            // The row's id and type are copied into its mattersdetail fields, and from there into
            // the son that is sent.
            adapter.getmData().get(i).setMattersdetailId(adapter.getmData().get(i).getId());
            adapter.getmData().get(i).setMattersdetailType(adapter.getmData().get(i).getFieldType());
            CheckMatterUpBodySon son = new CheckMatterUpBodySon();
            son.setContent(adapter.getmData().get(i).getContent());
            son.setMattersdetailType(adapter.getmData().get(i).getMattersdetailType());
            son.setMattersdetailId(adapter.getmData().get(i).getMattersdetailId());
            sons.add(son);
            // All filled fields are collected into a single detail group
            if (upBodyParent.getMattersdetails().size() == 0){
                // The first filled field adds its one-element sons list as group 0, and every
                // later field is appended to that group.
                upBodyParent.getMattersdetails().add(sons);
            }else {
                upBodyParent.getMattersdetails().get(0).add(son);
            }
        }

        // Reached only when no required field was empty; on success the screen closes and returns
        // to the screen that opened it.
        WASU_UserApi.supervisionAdd(upBodyParent).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String s) {
                showErrorMessage(s);
            }

            @Override
            public void success(Object obj) {
                showErrorMessage("上传成功！");
                finish();
            }
        });
    }

    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycleView = findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets pageNumber and closes the refresh animation after a fixed 2000
                // ms delay, whenever getData's request actually finishes.
                pageNumber = 1;
                refreshLayout.finishRefresh(2000);
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNumber++;
                refreshLayout.finishLoadmore(2000);
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The adapter reports media taps through setUpImg and setUpVideo, so this activity must be
        // registered as the receiver before any row is tapped.
        adapter = new AddCheckMatterAdapter(this);
        adapter.setUpImg(this);
        adapter.setUpVideo(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        // autoRefresh fires the refresh listener above, which performs the first getData.
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Errors are shown to the user. When the response has no rows, the submit button is hidden,
     * and it is shown again when a later response has rows.
     */
    public void getData() {
        WASU_UserApi.inspectionmattersdetailList(getIntent().getStringExtra
                ("orgId"), getIntent().getStringExtra("matterId")).subscribe(new APIUtils.Result<WASU_Data<CheckMatterBody>>() {
            @Override
            public void error(String s) {
                showErrorMessage(s);
            }

            @Override
            public void success(WASU_Data<CheckMatterBody> checkMatterMoBodyWASU_Data) {
                // Each response replaces the adapter's whole row list.
                adapter.setmData(checkMatterMoBodyWASU_Data.getRows());
                if (checkMatterMoBodyWASU_Data.getRows().size() == 0){
                    commit.setVisibility(View.GONE);
                } else {
                    commit.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private final short PICK_CITY = 0;
    /**
     * Request codes matched in onActivityResult to tell image results from video results.
     */
    private final short PICK_IMAGE = 1;
    private final short PICK_VIDEO = 3;
    /**
     * Opens the system content picker limited to openable video files; onActivityResult resolves
     * the returned Uri to a file path.
     */
    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent,PICK_VIDEO);
    }

    private String videoUrl = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_IMAGE:
                if (data != null) {
                    // initImagePicker turns multi mode off, so only the first selected item is
                    // used.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    tempPortraitPath = images.get(0).path;
                    File f = new File(tempPortraitPath);
                    if (!f.exists()) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The row index and path are copied into finals so the upload callback targets
                    // the row that started the pick, even if another tap changes position in the
                    // meantime. For example, an image picked for row 2 followed by a video tap on
                    // row 5 sets position to 5, but the photo still goes to row 2.
                    final int pickPosition = position;
                    final String pickedPath = tempPortraitPath;
                    WASU_UserApi.uploadImg(tempPortraitPath).subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                        @Override
                        public void error(String s) {
                            showErrorMessage(s);
                        }
                        @Override
                        public void success(MeetingOutData<Iron_UpLoadFileBody> iron_upLoadFileBodyMeetingOutData) {
                            showErrorMessage("图片上传成功!");
                            // The photo keeps the local path for display and the server's id
                            // parsed as an int. It is added to the row's photo adapter, which is
                            // the list upContent reads through getImgList.
                            GuideCardPhoto photo = new GuideCardPhoto();
                            photo.setImgUrl(pickedPath);
                            photo.setId(Integer.parseInt(iron_upLoadFileBodyMeetingOutData.getRows().getId()));
                            adapter.getPhotoAdapterList().get(pickPosition).addData(photo);
                            Log.i("imgId", photo.getId() + "");
                        }
                    });
                }
                break;
            case PICK_VIDEO:
                if (data == null) {
                    break;
                }
                // The chosen Uri is turned into a filesystem path, which is what uploadVideo is
                // given.
                String v_path = UriUtils.getPath(AddCheckMatterActivity.this,data.getData());
                Log.e("v_path=", v_path);
                videoUrl = v_path;
                showErrorMessage("视频正在上传中!请稍候...");
                final int pickPosition = position;
                // Exceptions thrown while starting the upload land in this catch and are shown as
                // an oversized file; failures reported through the callback show the network
                // message instead.
                try {
                    WASU_UserApi.uploadVideo(videoUrl).subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                        @Override
                        public void error(String s) {
                            showErrorMessage("视频上传失败!请检查网络!");
                        }
                        @Override
                        public void success(MeetingOutData<Iron_UpLoadFileBody> iron_upLoadFileBodyMeetingOutData) {
                            // On success the row's player is pointed at the server path and shown,
                            // and contentList receives the server id that upContent submits for
                            // vod fields.
                            adapter.getVideoPlayList().get(pickPosition).setUp(iron_upLoadFileBodyMeetingOutData.getRows().getPath(),
                                    false,"");
                            adapter.getVideoPlayList().get(pickPosition).setVisibility(View.VISIBLE);
                            adapter.getContentList().set(pickPosition,iron_upLoadFileBodyMeetingOutData.getRows().getId());
                            showErrorMessage("视频上传成功！" +
                                    iron_upLoadFileBodyMeetingOutData.getRows().getPath());
                        }
                    }
                    );
                }catch (Exception e){
                    showErrorMessage("视频文件过大!");
                }
                break;
        }
    }

    private String tempPortraitPath;
    /**
     * Stays at -1 until a row asks for media. upImg and upVideo share it, so only the row of the
     * most recent tap is remembered.
     */
    private int position = -1;
    @Override
    public void upImg(int position) {
        this.position = position;
        initImagePicker();
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    public void upVideo(int position) {
        this.position = position;
        chooseVideo();
    }
    /** * Glide加载 */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // The camera entry lets the user take a photo instead of choosing one; cropping is off, so
        // the picked file is uploaded as it is.
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth((int) Util.dp2px(2000, this));
        imagePicker.setFocusHeight((int) Util.dp2px(2000, this));
        imagePicker.setOutPutX(140);
        imagePicker.setOutPutY(140);
    }
}
