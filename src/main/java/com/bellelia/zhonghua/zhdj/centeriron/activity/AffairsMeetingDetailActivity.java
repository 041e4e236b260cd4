/*
 * Shows one meeting's details from intent extras, its attendee list, an auto-playing banner, and
 * sign-in and registration actions. open packs the extras, and onCreate wires the views and click
 * handlers. getData then fills the header text and loads attendees into the four-column adapter.
 * Taps on either sign-in view branch on isPresenter. A presenter gets a dialog with a QR code of
 * the meeting id, which generateQRCode and bitMatrix2Bitmap build and cache in qrcode; anyone else
 * opens the scanner with the id and type. The registration view calls one of two apply endpoints,
 * chosen by the type extra.
 */
package com.bellelia.zhonghua.zhdj.centeriron.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bellelia.zhonghua.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.zhonghua.zhdj.centeriron.bean.UserBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AffairsMeetingDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView personalName,time,content,people,tite,signUp_iron_meetingDetail;
    private Banner banner;
    private TextView signIn;
    private RecyclerView recycleview;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    /**
     * Cached QR bitmap, filled by the first successful generateQRCode call and returned by later
     * calls, so reopening the dialog skips the encoding loop.
     */
    private Bitmap qrcode;
    /**
     * Holds the most recently created dialog so onDestroy can dismiss it; each showDialog call
     * replaces it.
     */
    Dialog dia;

    private int height_px;
    private int width_px;
    int mSize;
    /**
     * Encoding hints that initQRCodeParams rebuilds before each uncached QR generation and that
     * are passed to the writer.
     */
    private Hashtable<EncodeHintType, Object> hints;

    /**
     * Every argument becomes an extra under its own key, and the rest of the class reads them back
     * through getIntent instead of copying them into fields, so these keys must match those reads.
     * type is stored as an int, and isPresenter decides which sign-in path onClick takes.
     */
    public static void open(Context context, String title, String id, String subject, String releaseName, String time, String content, boolean hasMe, int type, boolean isPresenter) {
        Intent intent = new Intent(context, AffairsMeetingDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("subject", subject);
        intent.putExtra("releaseName", releaseName);
        intent.putExtra("time", time);
        intent.putExtra("content", content);
        intent.putExtra("hasMe", hasMe);
        intent.putExtra("type", type);
        intent.putExtra("isPresenter", isPresenter);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_activedetail);
        ((TextView) findViewById(R.id.tv_common_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleview = findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        recycleview.setAdapter(fourCloumnAdapter);
        tite = findViewById(R.id.title_iron_meetingDetail);
        personalName = findViewById(R.id.personName_iron_meetingDetail);
        time = findViewById(R.id.time_iron_meetingDetail);
        content = findViewById(R.id.content_iron_meetingDetail);
        people = findViewById(R.id.people_iron_meetingDetail);
        signIn = findViewById(R.id.signIn_iron_meetingDetail);
        signIn.setOnClickListener(this);
        people.setOnClickListener(this);

        signUp_iron_meetingDetail = findViewById(R.id.signUp_iron_meetingDetail);
        // The sign-up view is forced visible and relabelled as meeting sign-in; onClick gives it
        // the same branch as signIn.
        signUp_iron_meetingDetail.setVisibility(View.VISIBLE);
        signUp_iron_meetingDetail.setText("会议签到");
        signUp_iron_meetingDetail.setOnClickListener(this);

        // The image and title lists hold three entries each, so the banner has as many titles as
        // slides.
        List<String> images = new ArrayList<>();
        images.add("");
        images.add("");
        images.add("");
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add("");
        banner = findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        //设置图片集合
        banner.setImages(images);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        people.setOnClickListener(this);
        signIn.setOnClickListener(this);

        // getData runs last because it writes into the text views and the adapter bound above.
        getData();
    }

    /**
     * Banner passes each image entry to this loader. Glide loads the path and falls back to the
     * banner_holder drawable when loading fails.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path)
                    .error(R.drawable.banner_holder)
                    .into(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始轮播
        banner.start();
    }

    /**
     * Fills the header from the extras, then asks for page 1 with up to 100 attendee rows for this
     * meeting id. If the call fails, the error message is shown and the list stays as it was.
     */
    public void getData() {
        tite.setText(getIntent().getStringExtra("subject"));
        time.setText(getIntent().getStringExtra("time"));
        content.setText(getIntent().getStringExtra("content"));
        personalName.setText(getIntent().getStringExtra("releaseName"));
        WASU_UserApi.stuObjec(1, 100, getIntent().getStringExtra("id"))
                .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                    @Override
                    public void success(WASU_Data<UserBody> data) {
                        fourCloumnAdapter.setData(data.getRows());
                    }

                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signIn_iron_meetingDetail: {
                // A missing isPresenter extra counts as false, so the scanner path is the default.
                // The type extra goes to the scanner as a string, and a missing value becomes "0".
                if (getIntent().getBooleanExtra("isPresenter", false)){
                    showDialog();
                }else {
                    Intent intent = new Intent(this, QRCodeScanActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("type", String.valueOf(getIntent().getIntExtra("type", 0)));
                    startActivity(intent);
                }
                break;
            }
            case R.id.people_iron_meetingDetail:{
                // Only type 1 uses activityApply; any other value, including the default 0 when
                // the extra is missing, goes to lactivityApply. Both report success with the same
                // message through showErrorMessage.
                if(getIntent().getIntExtra("type", 0) == 1) {
                    WASU_UserApi.activityApply(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {
                       @Override
                       public void error(String message) {
                           showErrorMessage(message);
                       }
                       @Override
                       public void success(Object result) {
                           showErrorMessage("报名成功!");
                       }
                   });
                }else{
                    WASU_UserApi.lactivityApply(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {
                       @Override
                       public void error(String message) {
                           showErrorMessage(message);
                       }
                       @Override
                       public void success(Object result) {
                           showErrorMessage("报名成功!");
                       }
                   });
                }
                break;
            }
            case R.id.signUp_iron_meetingDetail:{
                // Same branch as the signIn case, so both views act the same way.
                if (getIntent().getBooleanExtra("isPresenter", false)){
                    showDialog();
                }else {
                    Intent intent = new Intent(this, QRCodeScanActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("type", String.valueOf(getIntent().getIntExtra("type", 0)));
                    startActivity(intent);
                }
                break;
            }
        }
    }
    /**
     * A new dialog is built on every call, while the bitmap comes from the cache after the first
     * success. Tapping the QR image or anywhere outside the dialog closes it.
     */
    public void showDialog() {
        dia = new Dialog(this, R.style.MyDialog);//创建Dialog并设置样式主题
        dia.setContentView(R.layout.wasu_layout_qr);
        ImageView image = (ImageView) dia.findViewById(R.id.qrIv);
        // Null when encoding failed; generateQRCode has already shown a toast in that case.
        Bitmap qrBitmap = generateQRCode();
        image.setImageBitmap(qrBitmap);
        dia.setCanceledOnTouchOutside(true);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dia.dismiss();// 关闭dialog
            }
        });
        //显示dialog
        dia.show();
    }

    /**
     * MARGIN 0 asks the encoder for no quiet-zone border, so the modules reach the bitmap's edges,
     * and CHARACTER_SET makes any text outside ASCII encode as UTF-8.
     */
    private void initQRCodeParams() {
        hints = new Hashtable<EncodeHintType, Object>();
        //这里可以自定义编码为utf-8
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        //设置图片的边距
        hints.put(EncodeHintType.MARGIN, 0);
        //输出二维码的宽度
        height_px = width_px = mSize;
    }

    /**
     * 生成二维码
     */

    private Bitmap generateQRCode() {
        // The cache check comes first, so the id below is encoded only once per activity instance,
        // however often the dialog is opened.
        if (qrcode != null) {
            return qrcode;
        }

        //设置二维码参数
        initQRCodeParams();

        // The encoded text is the meeting id. String concatenation turns a missing extra into the
        // four letters null instead of a null argument.
        String QRString = String.format("" + getIntent().getStringExtra("id"));

        BitMatrix bitMatrix = null;

        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            // Width and height are both 150 dp converted to pixels, so the code is square; on a
            // screen where dp2px(150) yields 450, the matrix is 450 by 450.
            bitMatrix = writer.encode(QRString, BarcodeFormat.QR_CODE
                    , ScreenUtil.dp2px(150), ScreenUtil.dp2px(150), hints);
        } catch (WriterException e) {
            // On failure the user sees a toast and null is returned without touching qrcode, so
            // the next call tries encoding again.
            e.printStackTrace();
            Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
            return null;
        }

        qrcode = bitMatrix2Bitmap(bitMatrix);

        return qrcode;
    }


    /**
     * Copies the matrix cell by cell into an ARGB_8888 bitmap of the same size, with set cells
     * black and clear cells white; a 450 by 450 matrix costs 202,500 setPixel calls.
     */
    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int h = matrix.getHeight();
        int w = matrix.getWidth();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                //从BitMatrix上吧数据一个一个“画”到bitmap上，一个像素单位是一个点的颜色，这样就有了二维码
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-visible dialog before the activity is torn down keeps the dialog's
        // window from outliving the activity.
        if (dia != null && dia.isShowing()) {
            dia.dismiss();
        }
        super.onDestroy();
    }
}
