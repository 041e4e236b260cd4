/*
 * Shows the detail page for an activity, meeting or topical training, built from the Intent extras
 * that open() packs; no request fills the text fields. onCreate wires the views and a one-image
 * banner, then getData copies the extras into the TextViews, and onResume starts the banner's
 * auto-play. Tapping the people view sends an enrollment request for the item's id. Tapping
 * sign-in branches on the "isPresenter" extra: a presenter gets a dialog showing a QR code that
 * encodes the id, and anyone else is sent to the scanner screen with the id and type. The QR
 * bitmap is built once, cached in qrcode and reused by later dialogs, and onDestroy dismisses any
 * dialog still on screen.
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
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

//活动 会议 专题培训详情
public class Iron_ActivityDetailActivity extends BaseActivity implements View.OnClickListener{
    private TextView tite,personalName,time,content,people,signIn,signUp_iron_meetingDetail;
    private RecyclerView recycleview;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private Banner banner;
    /**
     * Holds the most recent dialog built by showDialog, so onDestroy can dismiss it if it is still
     * showing.
     */
    Dialog dia;
    int mSize;
    /**
     * Cached QR bitmap. Once it is non-null, generateQRCode returns it without encoding again.
     */
    private Bitmap qrcode;
    /**
     * Encoder options filled by initQRCodeParams: the UTF-8 character set and a zero quiet-zone
     * margin.
     */
    private Hashtable<EncodeHintType, Object> hints;
    private int width_px;
    private int height_px;

    /**
     * Packs every field the page shows into extras. The keys must match those read in onCreate,
     * getData and onClick; note that isIsSign is stored under "hasMe" and hasZBition under
     * "isPresenter".
     */
    public static void open(Context context,String title,String id,String subject,String releaseName,String time,String content,boolean isIsSign,String type,boolean hasZBition,String img){
        Intent intent = new Intent(context,Iron_ActivityDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        intent.putExtra("subject",subject);
        intent.putExtra("releaseName",releaseName);
        intent.putExtra("time",time);
        intent.putExtra("content",content);
        intent.putExtra("hasMe",isIsSign);
        intent.putExtra("type",type);
        intent.putExtra("isPresenter",hasZBition);
        intent.putExtra("img",img);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_activedetail);
        TextView titleTV = (TextView) findViewById(R.id.tv_common_title);
        String title = getIntent().getStringExtra("title");
        titleTV.setText(title);

        ImageView iv_common_left = (ImageView)findViewById(R.id.iv_common_left);
        iv_common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleview = (RecyclerView) findViewById(R.id.recycleview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        recycleview.setAdapter(fourCloumnAdapter);

        tite = (TextView) findViewById(R.id.title_iron_meetingDetail);
        personalName = (TextView) findViewById(R.id.personName_iron_meetingDetail);
        time = (TextView) findViewById(R.id.time_iron_meetingDetail);
        content = (TextView) findViewById(R.id.content_iron_meetingDetail);
        people = (TextView) findViewById(R.id.people_iron_meetingDetail);
        signIn = (TextView) findViewById(R.id.signIn_iron_meetingDetail);
        signIn.setOnClickListener(this);
        people.setOnClickListener(this);

        signUp_iron_meetingDetail = (TextView) findViewById(R.id.signUp_iron_meetingDetail);
        signUp_iron_meetingDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIntent().getBooleanExtra("hasMe",false);
            }

        });
        signUp_iron_meetingDetail.setVisibility(View.GONE);

        // The banner gets a one-element list holding the "img" extra, so it always has exactly one
        // page.
        List<String> paths = new ArrayList<>();
        String img = getIntent().getStringExtra("img");
        paths.add(img);

        // One empty title per image, so this list is the same size as paths, because the chosen
        // style draws titles inside the banner.
        List<String> strings = new ArrayList<>();
        strings.add("");
        banner = (Banner) findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        //设置图片集合
        banner.setImages(paths);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(strings);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);

        people.setOnClickListener(this);
        signIn.setOnClickListener(this);
        // Runs after every findViewById above, because getData writes straight into those
        // TextViews.
        getData();

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created; onClick calls WASU_UserApi directly.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始轮播
        banner.start();
    }

    /**
     * Fills the four text fields from the "subject", "time", "content" and "releaseName" extras.
     */
    public void getData() {
        tite.setText(getIntent().getStringExtra("subject"));
        time.setText(getIntent().getStringExtra("time"));
        content.setText(getIntent().getStringExtra("content"));
        personalName.setText(getIntent().getStringExtra("releaseName"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.people_iron_meetingDetail:
                //报名
                WASU_UserApi.activityApply(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void success(Object data) {
                        showErrorMessage("报名成功!");
                    }
                });
                break;
            case R.id.signIn_iron_meetingDetail:
                //签到
                if (getIntent().getBooleanExtra("isPresenter",false)){
                    //是主持人
                    showDialog();
                }else {
                    //非主持人 扫码签到
                    Intent intent = new Intent(Iron_ActivityDetailActivity.this,QRCodeScanActivity.class);
                    // The scanner screen receives the same id and type extras this page was opened
                    // with.
                    intent.putExtra("id",getIntent().getStringExtra("id"));
                    intent.putExtra("type",getIntent().getStringExtra("type"));
                    startActivity(intent);
                }
                break;

        }
    }
    //轮播图
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(path).error(R.drawable.banner_holder).into(imageView);
        }

    }
    /**
     * Builds a new dialog on every call and replaces dia. Tapping the QR image or tapping outside
     * the dialog closes it. If generateQRCode returned null, the image view is left without a
     * bitmap.
     */
    public void showDialog() {
        dia = new Dialog(this, R.style.MyDialog);
        dia.setContentView(R.layout.wasu_layout_qr);
        ImageView ip = (ImageView) dia.findViewById(R.id.qrIv);

        qrcode = generateQRCode();
        ip.setImageBitmap(qrcode);

        dia.setCanceledOnTouchOutside(true);
        ip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dia.dismiss();

            }
        });

        dia.show();
    }
    private void initQRCodeParams() {
        hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8"); // 指定编码格式
        hints.put(EncodeHintType.MARGIN, 0);
        width_px = height_px = mSize;

    }
    /**
     * Returns the cached bitmap if there is one. Otherwise it encodes the "id" extra as a QR code
     * of 150 dp square, converted to pixels by ScreenUtil.dp2px, using the hints. On
     * WriterException it shows a toast and returns null without caching, so the next call tries
     * again.
     */
    private Bitmap generateQRCode() {
        if (qrcode != null) {
            return qrcode;
        } else {
            initQRCodeParams();
            // String concatenation turns a missing id extra into the text "null" instead of
            // throwing.
            String text = String.format("" + getIntent().getStringExtra("id"));
            BitMatrix matrix = null;
            try {
                matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, ScreenUtil.dp2px(150),
                        ScreenUtil.dp2px(150), hints);
            } catch (WriterException e) {
                e.printStackTrace();
                Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
                return null;
            }

            qrcode = bitMatrix2Bitmap(matrix);

            return qrcode;
        }
    }
    /**
     * Copies the matrix cell by cell into an ARGB_8888 bitmap of the same size, with set cells
     * black and unset cells white. For example, a 300×300 matrix means 90,000 setPixel calls.
     */
    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int h = matrix.getHeight();
        int w = matrix.getWidth();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                bmp.setPixel(i, j, matrix.get(i, j) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before super.onDestroy so that it does not outlive the window it
        // belongs to.
        if (dia != null && dia.isShowing()) {
            dia.dismiss();
        }
        super.onDestroy();
    }
}
