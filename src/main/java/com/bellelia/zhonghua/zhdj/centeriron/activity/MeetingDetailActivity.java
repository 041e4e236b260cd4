/*
 * Shows one meeting's subject, start time, content and image banner, fetched by the id passed to
 * open(). It offers two actions: opening the participant list, and signing in. getData is the only
 * place that sets meetingBody, so sign-in taps do nothing until a fetch has succeeded. For
 * sign-in, if the current user's id is found in the meeting's presenter value, a dialog shows a QR
 * code that encodes the meeting id. Otherwise QRCodeScanActivity opens with that id and type "4".
 * The QR bitmap is built once and cached in qrcode, and onDestroy closes any dialog still showing.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MeetingDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tite;
    private TextView personalName;
    private TextView time;
    private TextView content;
    private TextView people;
    private TextView signIn;
    private Bitmap qrcode;
    /** 二维码的生成 **/
    private int height_px;
    private int width_px;
    int mSize;
    Dialog dia;
    /**
     * Encoder options filled in by initQRCodeParams: UTF-8 text and a quiet-zone margin of zero.
     */
    private Hashtable<EncodeHintType, Object> hints;
    /**
     * Stays null until a getData call succeeds. The sign-in branch checks it before reading the
     * presenter value.
     */
    private MeetingBody meetingBody;
    /**
     * "title" is used both as this screen's title and as the title forwarded to the participant
     * screen. "id" drives the fetch, the QR content and the scanner extra.
     */
    public static void open(Context context,String title,String id){
        Intent intent = new Intent(context,MeetingDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_meetingdetail);
        ((TextView)findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("title"));
        ((ImageView)findViewById(R.id.iv_common_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tite = findViewById(R.id.title_iron_meetingDetail);
        personalName = findViewById(R.id.personName_iron_meetingDetail);
        time = findViewById(R.id.time_iron_meetingDetail);
        content = findViewById(R.id.content_iron_meetingDetail);
        people = findViewById(R.id.people_iron_meetingDetail);
        signIn = findViewById(R.id.signIn_iron_meetingDetail);

        List<String> images = new ArrayList<>();
        images.add("");
        images.add("");
        images.add("");
        List<String> title =new ArrayList<>();
        title.add("");
        title.add("");
        title.add("");
        // The banner gets its Glide loader and a circle indicator with titles inside here. It is
        // not started until getData supplies the image list.
        banner = (Banner) findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        people.setOnClickListener(this);
        signIn.setOnClickListener(this);
        getData();
    }
    private Banner banner;
    /**
     * Loads each banner path with Glide into the page's ImageView. The banner_holder drawable is
     * shown when a load fails.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片
            Glide.with(context).load(path).error(R.drawable.banner_holder).into(imageView);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * A successful response fills the text views, keeps the rows in meetingBody for sign-in, and
     * rebuilds the banner. A null response leaves the screen unchanged.
     */
    public void getData(){
        WASU_UserApi.listBymeetingDetail(getIntent().getStringExtra("id") )
                .subscribe(new APIUtils.Result<MeetingOutData<MeetingBody>>() {
                    @Override
                    public void error(String errorMsg) {
                        showErrorMessage(errorMsg);
                    }

                    @Override
                    public void success(MeetingOutData<MeetingBody> meetingBodyMeetingOutData) {
                        if(meetingBodyMeetingOutData != null ){
                            meetingBody = meetingBodyMeetingOutData.getRows();
                            tite.setText(meetingBodyMeetingOutData.getRows().getSUBJECT());
                            time.setText(meetingBodyMeetingOutData.getRows().getStarttime());
                            content.setText(meetingBodyMeetingOutData.getRows().getCONTENT());
                            personalName.setText("") ;
                            List<String> mImageList = new ArrayList<>();
                            List<String> mImageList_name = new ArrayList<>();
                            // Builds one banner page per image path, each with an empty title, so
                            // both lists stay the same length. With a null or empty image array,
                            // three empty paths are used instead, so the banner still has three
                            // slides.
                            if(meetingBodyMeetingOutData.getRows().getImage()!= null && meetingBodyMeetingOutData.getRows().getImage().length>0){
                                for(int i=0;i<meetingBodyMeetingOutData.getRows().getImage().length;i++){
                                    mImageList.add(meetingBodyMeetingOutData.getRows().getImage()[i].getPath()) ;
                                    Log.i("imagePath",meetingBodyMeetingOutData.getRows().getImage()[i].getPath());
                                    mImageList_name.add("") ;
                                }
                            }else{
                                mImageList.add("") ;
                                mImageList.add("") ;
                                mImageList.add("") ;

                                mImageList_name.add("") ;
                                mImageList_name.add("") ;
                                mImageList_name.add("") ;
                            }

                            banner.setImages(mImageList);
                            banner.setBannerTitles(mImageList_name);
                            // Slides auto-play at 3000 ms each, with the indicator on the right.
                            // start() is called last so the images, titles and settings above are
                            // applied.
                            banner.isAutoPlay(true);
                            banner.setDelayTime(3000);
                            banner.setIndicatorGravity(BannerConfig.RIGHT);
                            banner.start();
                        }



                    }
                });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Forwards the same title and id so the participant screen loads the same meeting.
            case R.id.people_iron_meetingDetail://参会人
                MeetingAllPeopleActivity.open(this,getIntent().getStringExtra("title"),getIntent().getStringExtra("id"));
                break;
            case R.id.signIn_iron_meetingDetail://签到
                // Taps are ignored until meetingBody has been loaded.
                if(meetingBody != null){
                    // Shows the meeting QR code when the current user's id appears in the
                    // presenter value. Otherwise it opens the scanner with the meeting id and type
                    // "4".
                    if(meetingBody.getPresenter().contains(PreferManager.getInstance().getUserBean().getUserId())){
                        //生成二维码
                        showDialog();
                    }else{
                        Intent intent = new Intent(this,QRCodeScanActivity.class);
                        intent.putExtra("id",getIntent().getStringExtra("id"));
                        intent.putExtra("type","4");
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    /**
     * Builds a new MyDialog-style dialog on every call and keeps it in dia so onDestroy can close
     * it. Tapping the code or outside the dialog dismisses it. If generation failed, the image
     * view gets a null bitmap.
     */
    public void showDialog(){
        dia = new Dialog(this, com.bellelia.zhonghua.zhdj.R.style.MyDialog);
        dia.setContentView(com.bellelia.zhonghua.zhdj.R.layout.wasu_layout_qr);
        ImageView imageView = (ImageView)dia.findViewById(R.id.qrIv);
        Bitmap bitmap =  generateQRCode();
        imageView.setImageBitmap(bitmap);
        dia.setCanceledOnTouchOutside(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
        dia.show();

    }

    private void initQRCodeParams() {
        hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        width_px = mSize;
        height_px = width_px;
    }

    /**
     * Returns the cached bitmap when there is one. Otherwise it encodes the meeting id as a
     * 150dp-square QR code. On WriterException it shows a toast and returns null without caching,
     * so the next call tries again.
     */
    private Bitmap generateQRCode() {
        if (qrcode != null) {
            return qrcode; // 如果已经存在就直接返回
        }
        initQRCodeParams(); // 初始化一下
        // Concatenating with "" turns a missing "id" extra into the text "null" rather than a null
        // reference.
        String content = String.format("" + getIntent().getStringExtra("id"));
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, ScreenUtil.dp2px(150), ScreenUtil.dp2px(150), hints);
        } catch (WriterException e) {
            e.printStackTrace();
            Toast.makeText(MeetingDetailActivity.this, "无法生成二维码", Toast.LENGTH_SHORT).show();
            return null;
        }
        qrcode = bitMatrix2Bitmap(matrix);
        return qrcode;
    }


    /**
     * 矩阵转图片
     *
     * @param matrix 矩阵信息
     * @return 图片
     */
    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        // Paints every matrix cell as one pixel, black where the bit is set and white elsewhere. A
        // 450 by 450 matrix, for example, takes 202,500 setPixel calls.
        int h = matrix.getHeight();
        int w = matrix.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // An open dialog is dismissed before super.onDestroy() so its window is not left attached
        // to the destroyed activity.
        if (dia != null && dia.isShowing()) {
            dia.dismiss();
        }
        super.onDestroy();
    }
}
