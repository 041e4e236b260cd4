/*
 * Shows the detail of one reported activity and drives its sign-in step, using the id, type and
 * canSign extras put on the intent by open. onCreate binds the views, sets up a two-slide banner
 * and fetches the detail through actionDetailQuery, filling the text views from the first returned
 * row, which is kept in body. Tapping sign-in does something only when canSign was true and body
 * has arrived. If the current user's id is in the comma-separated presenter list, a dialog shows a
 * QR code that encodes the activity id; otherwise QRCodeScanActivity is started with a remapped
 * type. The QR bitmap is built once and cached in qrcode, and onDestroy closes any dialog still
 * showing.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingBody;
import com.bellelia.zhonghua.zhdj.centeriron.bean.ReportedActiveTypeOne;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 上报活动详情页面
 */

public class ReportedActiveDetailActivity extends BaseActivity implements View.OnClickListener{

    private TextView tite;
    private TextView personalName;
    private TextView time;
    private TextView content;
    private TextView people;
    private TextView signIn;
    private MeetingBody meetingBody;
    private boolean isPresenter = false;

    private Banner banner;
    private ReportedActiveTypeOne body;

    private int height_px;
    int mSize;
    private int width_px;
    private Hashtable<EncodeHintType, Object> hints;
    private Bitmap qrcode;
    Dialog dialog;
    /**
     * @param context 上下文
     * @param id 活动ID
     * @param type 活动的类型
     * @param canSign 是否可以签到
     */
    public static void open(Context context,String id,String type,boolean canSign){
        // The extras set here are read back later: canSign in onCreate, id and type in getData and
        // onClick, and id again in generateQRCode.
        Intent intent = new Intent(context, ReportedActiveDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        intent.putExtra("canSign",canSign);
        context.startActivity(intent);
    }


    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is used; the activity calls WASU_UserApi directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_reported_activity_detail);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("详情");
        ImageView leftArrow = findViewById(R.id.iv_common_left);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tite = findViewById(R.id.title_iron_meetingDetail);
        personalName = findViewById(R.id.personName_iron_meetingDetail);
        time = findViewById(R.id.time_iron_meetingDetail);
        content = findViewById(R.id.content_iron_meetingDetail);
        people = findViewById(R.id.people_iron_meetingDetail);
        signIn = findViewById(R.id.signIn_iron_meetingDetail);
        people.setOnClickListener(this);
        // When canSign is false no click listener is attached, so taps on signIn never reach
        // onClick and the button only shows the done state.
        if(this.getIntent().getBooleanExtra("canSign",false)){
            signIn.setOnClickListener(this);
        }else {
            //不能签到
            signIn.setText("已签到");
            signIn.setBackgroundColor(Color.parseColor("#E6E6E6"));
        }

        // Each list holds two entries, giving the banner two slides whose titles match the images
        // by position.
        List<String> images = new ArrayList<>();
        images.add("");
        images.add("");
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");

        banner = findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        banner.setImages(images);
        banner.setBannerTitles(titles);
        // Slides rotate every 3000 ms once playback is started in onResume, so the loader and
        // lists must be set here first.
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        getData();
    }

    /**
     * Banner calls displayImage for each slide with that slide's entry from images; Glide loads it
     * and shows iron_placeholder if the load fails.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path)
                    .error(R.drawable.iron_placeholder)
                    .into(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始轮播
        banner.start();
    }

    //准备数据
    public void getData(){
        // The request uses the id and type extras. body stays null until success runs, so sign-in
        // taps made before the response are ignored by the null check in onClick.
        WASU_UserApi.actionDetailQuery(getIntent().getStringExtra("id"),
                getIntent().getStringExtra("type"))
                .subscribe(new APIUtils.Result<WASU_Data<ReportedActiveTypeOne>>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void success(WASU_Data<ReportedActiveTypeOne> reportedActiveTypeOneWASU_data) {
                        // Only the first row is shown; an empty row list leaves the page unfilled.
                        if (reportedActiveTypeOneWASU_data.getRows().isEmpty()) {
                            return;
                        }
                        body = reportedActiveTypeOneWASU_data.getRows().get(0);
                        tite.setText("活动负责人"+body.getName());
                        // For example, a start of "09:00" and an end of "11:00" display as
                        // "活动时间09:00-11:00".
                        time.setText("活动时间"+body.getStartTime()+"-"+body.getEndTime());
                        content.setText(body.getContent());
                        // The raw presenter string is shown as is; it is the same comma-separated
                        // id list that onClick splits.
                        personalName.setText(body.getPresenter());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.signIn_iron_meetingDetail:
                if(body!=null) {
                    // For example, presenter "12,34" with current user id "34" matches on the
                    // second element. isPresenter is a field that is only ever set to true, so
                    // after one match every later tap goes straight to the dialog.
                    String[] strs = body.getPresenter().split(",");
                    for (int i = 0; i < strs.length; i++) {
                        if (strs[i].equals(PreferManager.getInstance().getUserBean().getUserId())) {
                            isPresenter = true;
                            break;
                        }
                    }
                    if(isPresenter){
                        showDialog();
                    }else {
                        // Type mapping: intent type "4" becomes "1", "5" becomes "2", and "6" or
                        // any other value stays "6".
                        String type="6";
                        if(getIntent().getStringExtra("type").equals("4")){
                            type="1";
                        }else if(getIntent().getStringExtra("type").equals("6")){
                            type="6";
                        }else if(getIntent().getStringExtra("type").equals("5")){
                            type="2";
                        }
                        Intent intent = new Intent(this, QRCodeScanActivity.class);
                        intent.putExtra("id",getIntent().getStringExtra("id"));
                        intent.putExtra("type",type);
                        startActivity(intent);
                    }
                }
                break;
        }
    }


    /**
     * 主持人查看二维码
     */
    public void showDialog(){
        // The dialog is kept in a field so onDestroy can close it; a new one is built on each tap,
        // but the bitmap comes from the cache.
        dialog = new Dialog(this,R.style.MyDialog);
        dialog.setContentView(R.layout.wasu_layout_qr);
        ImageView imageView = dialog.findViewById(R.id.qrIv);
        // The bitmap is read from the qrcode field, which stays null if encoding failed and a
        // toast was shown.
        generateQRCode();
        imageView.setImageBitmap(qrcode);
        dialog.setCanceledOnTouchOutside(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //////////////////////////生成二维码///////////////////
    private void initQRCodeParams() {
        // UTF-8 lets non-ASCII ids be encoded, and a margin of 0 drops the white border around the
        // code.
        hints = new Hashtable<>();
        // 设置编码字符集   
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        //  设置空白边距的宽度 
        hints.put(EncodeHintType.MARGIN, 0); //default is 4  
        // 指定生成的二维码的宽度与高
        width_px = mSize;
        height_px = mSize;
    }

    //将字符串转成二维码
    private Bitmap generateQRCode() {
        // After the first successful encode the same bitmap is returned; the id extra is fixed for
        // the activity, so the cached code stays valid.
        if (qrcode != null) {
            return qrcode;
        }
        initQRCodeParams();
        String data = getIntent().getStringExtra("id");
        String content = String.format("" + data);

        int heightPx = ScreenUtil.dp2px(150);
        int widthPx = ScreenUtil.dp2px(150);
        // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败  
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthPx, heightPx, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
            return null;
        }
        //一定记得将生成的二维码返回
        return qrcode = bitMatrix2Bitmap(matrix);
    }

    /**
     * Each set cell becomes one black pixel and each clear cell one white pixel, so the bitmap
     * matches the matrix size exactly with no scaling.
     */
    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        // The bitmap is width by height, with x walking columns and y walking rows.
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        //create bitmap
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int color = Color.BLACK;
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++) {
                color = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                bmp.setPixel(x, y, color);
            }
        return bmp;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity when it is destroyed
        // while the code is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
