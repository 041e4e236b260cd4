/*
 * Shows one theme-education activity, passed in as a serialized ThemeEducationBody, and lets the
 * user sign up for it or take part in sign-in. onCreate fills a two-image banner and the text
 * fields from the body; a tap on the people view calls the apply endpoint, and a tap on the
 * sign-in view checks whether the current user is listed among the activity's charge persons. A
 * listed user gets a dialog with a QR code encoding the activity id, which generateQRCode builds
 * once and caches in qrcode; anyone else is sent to the scanner screen with that id. The dialog is
 * held in dia so that onDestroy can dismiss it.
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
import com.bellelia.zhonghua.zhdj.centeriron.bean.ThemeEducationBody;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/*
 *
 * 主题教育活动详情页面
 *
 * */
public class ThemeEducationDetailActivity extends BaseActivity implements View.OnClickListener {
    private Banner banner;
    private TextView people;
    private TextView signIn;
    private TextView tite;
    private TextView personalName;
    private TextView time;
    private TextView content;
    private ThemeEducationBody body;
    private MeetingBody meetingBody;
    private Hashtable<EncodeHintType, Object> hints;
    private int height_px;
    private int width_px;
    private Bitmap qrcode;
    int mSize;

    /**
     * The id is stored twice: inside the serialized body and as a separate "id" string extra,
     * which the QR content and the scanner intent both read.
     */
    public static void open(Context context, ThemeEducationBody body) {
        Intent intent = new Intent(context, ThemeEducationDetailActivity.class);
        intent.putExtra("body", body);
        intent.putExtra("id", body.getId());
        context.startActivity(intent);

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_theme_education_detail);
        ((TextView) findViewById(R.id.tv_common_title)).setText("主题教育活动");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tite = (TextView) findViewById(R.id.title_iron_meetingDetail);
        personalName = (TextView) findViewById(R.id.personName_iron_meetingDetail);
        time = (TextView) findViewById(R.id.time_iron_meetingDetail);
        content = (TextView) findViewById(R.id.content_iron_meetingDetail);
        people = (TextView) findViewById(R.id.people_iron_meetingDetail);
        signIn = (TextView) findViewById(R.id.signIn_iron_meetingDetail);
        // The body is required: the banner and text fields below dereference it without a null
        // check.
        body = (ThemeEducationBody) getIntent().getSerializableExtra("body");


        // The banner gets exactly two slides, the cover photo then the picture, and one empty
        // title per slide, because the title-inside indicator style pairs titles with images by
        // position.
        List<String> imgList = new ArrayList<>();
        imgList.add(body.getCoverPhoto());
        imgList.add(body.getPicture());
        List<String> titleList = new ArrayList<>();
        titleList.add("");
        titleList.add("");


        banner = (Banner) findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        banner.setImages(imgList);
        banner.setBannerTitles(titleList);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.RIGHT);

        people.setOnClickListener(this);
        signIn.setOnClickListener(this);

        tite.setText(body.getActivityTheme());
        time.setText(body.getActivityTime());
        content.setText(body.getIntroduction());
        personalName.setText(body.getChargePerson());


        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starting the banner in onResume, after its images and loader were set in onCreate,
        // begins autoplay with the 3000 ms delay set above.
        banner.start();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (dia != null && dia.isShowing()) {
            dia.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.people_iron_meetingDetail:
                WASU_UserApi.educationApply(body.getId(), "").subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void success(Object data) {
                        showErrorMessage("报名成功!");
                    }

                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }
                });
                break;
            case R.id.signIn_iron_meetingDetail:
                if (body != null) {
                    // chargePersonId holds comma-separated user ids, and a match with the
                    // logged-in user's id marks that user as a presenter; for example, "12,34"
                    // with user 34 matches on the second entry.
                    String[] strings = body.getChargePersonId().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        if (strings[i].equals(PreferManager.getInstance().getUserBean().getUserId())) {
                            isPresenter = true;
                            break;
                        }
                    }
                    // Presenters display the code for others to scan; all other users open the
                    // scanner, which is passed the activity id and type "6".
                    if (isPresenter) {
                        showDialog();
                    } else {
                        Intent intent = new Intent(ThemeEducationDetailActivity.this, QRCodeScanActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("type", "6");
                        startActivity(intent);
                    }
                }
                break;

        }
    }

    boolean isPresenter = false;
    Dialog dia;

    /**
     * Builds a fresh Dialog on every call, while the QR bitmap itself is reused from the cache.
     * Tapping the code or the area outside it closes the dialog.
     */
    public void showDialog() {
        dia = new Dialog(ThemeEducationDetailActivity.this, R.style.MyDialog);
        dia.setContentView(R.layout.wasu_layout_qr);
        ImageView codeIv = (ImageView) dia.findViewById(R.id.qrIv);

        Bitmap bitmap = generateQRCode();
        codeIv.setImageBitmap(bitmap);

        dia.setCanceledOnTouchOutside(true);
        codeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.show();
    }

    private void initQRCodeParams() {
        hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8"); // 设置编码字符集
        hints.put(EncodeHintType.MARGIN, 0);
        width_px = mSize;
        height_px = mSize;
    }


    /**
     * Returns the cached bitmap when one exists, so the code is encoded at most once per activity
     * instance. On a WriterException it shows a toast and returns null without caching, so the
     * next call tries again.
     */
    private Bitmap generateQRCode() {

        if (qrcode != null) {
            return qrcode;
        }
        initQRCodeParams();

        String text = String.format(getIntent().getStringExtra("id") + "");
        BitMatrix bitMatrix = null;
        try {
            // Encodes the id text at 150 dp, converted to pixels, in each dimension, using the
            // UTF-8 and zero-margin hints from initQRCodeParams, so no extra quiet-zone border is
            // added.
            bitMatrix = new MultiFormatWriter().encode(text,
                    BarcodeFormat.QR_CODE, ScreenUtil.dp2px(150), ScreenUtil.dp2px(150), hints);
        } catch (WriterException e) {
            e.printStackTrace();
            Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
            return null;
        }

        qrcode = bitMatrix2Bitmap(bitMatrix);

        return qrcode;
    }

    /**
     * 将bitMatrix转为bitmap
     *
     * @return 黑白二维码图片
     */
    private static Bitmap bitMatrix2Bitmap(BitMatrix bitMatrix) {
        int h = bitMatrix.getHeight();
        int w = bitMatrix.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Each matrix cell maps to one pixel, black when set and white otherwise; a 450×450 matrix
        // means 202,500 setPixel calls.
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if (bitMatrix.get(x, y)) {
                    bitmap.setPixel(x, y, Color.BLACK);
                } else {
                    bitmap.setPixel(x, y, Color.WHITE);
                }
            }
        }
        return bitmap;
    }

    public void getData() {

    }

    /**
     * Adapts Glide to the banner's ImageLoader: each slide path is loaded into its ImageView, and
     * banner_holder is shown if the load fails.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).error(R.drawable.banner_holder).into(imageView);
        }
    }

}
