/*
 * Shows one activity's details and drives its sign-in button, whose label and click behaviour
 * follow the status string passed to open. getData fills the title, time and place from the server
 * and keeps the ActivityDetail. onClick needs that detail to tell whether the current user's id is
 * in the activity's presenter data. A user who is not gets a dialog with a QR code of their own
 * user id; one who is gets QRCodeScanActivity with the activity id. The QR bitmap is built once
 * and cached, and onDestroy closes the dialog if it is still open.
 */
package com.bellelia.zhonghua.zhdj.zh_view;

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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.zhonghua.zhdj.zh_view.api.WASU_PageApi;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.ActivityDetail;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.WASU_Data;

import java.util.Hashtable;

public class ActivitiesDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img;
    private TextView title;
    private TextView time;
    private TextView place;
    private TextView signIn_tv;
    /**
     * The four status values open may pass. They are compared with equals against the "status"
     * extra.
     */
    private String inTime = "inTime";
    private String overTime = "overTime";
    private String signIn = "signIn";
    private String signOver = "signOver";
    private ActivityDetail activityDetail;

    /**
     * Both extras are read back later by key. status must be non-null because onCreate and onClick
     * call equals on it.
     */
    public static void open(Context context, String id, String status) {
        Intent intent = new Intent(context, ActivitiesDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_detail);
        ((TextView) findViewById(R.id.tv_common_title)).setText("活动详情");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img = findViewById(R.id.img_wasu_activityDetail);
        title = findViewById(R.id.title_wasu_activityDetail);
        time = findViewById(R.id.publishTime_wasu_activityDetail);
        place = findViewById(R.id.publishPlace_wasu_activityDetail);
        signIn_tv = findViewById(R.id.signIn_wasu_activityDetail);
        // Clicks go to onClick, which switches on the same status extra. A status matching none of
        // the four leaves the label as the layout sets it and makes clicks do nothing.
        signIn_tv.setOnClickListener(this);
        // inTime and signIn show the same label and act the same on click.
        if (getIntent().getStringExtra("status").equals(inTime)) {
            signIn_tv.setText("签到");
        } else if (getIntent().getStringExtra("status").equals(overTime)) {
            signIn_tv.setText("已过期");
        } else if (getIntent().getStringExtra("status").equals(signIn)) {
            signIn_tv.setText("签到");
        } else if (getIntent().getStringExtra("status").equals(signOver)) {
            signIn_tv.setText("已签到");
        }
        getData();
    }


    Dialog dia;

    public void showDialog() {
        // A new Dialog is built on each call, but the bitmap comes from the cache in qrcode once
        // it has been generated.
        dia = new Dialog(this, R.style.MyDialog);
        dia.setContentView(R.layout.wasu_layout_qr);
        ImageView imageView = (ImageView) dia.findViewById(R.id.qrIv);
        generateQRCode();
        // Uses the qrcode field rather than the return value, so if encoding failed the image is
        // set to null.
        imageView.setImageBitmap(qrcode);
        dia.setCanceledOnTouchOutside(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.show();
    }

    private Bitmap qrcode;
    private int width_px;
    private int height_px;
    int mSize;
    private Hashtable<EncodeHintType, Object> hints;

    /**
     * 初始化生成二维码所需要的参数
     */
    private void initQRCodeParams() {
        hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8"); //设置字符编码
        //设置边框所占的空白区域大小
        hints.put(EncodeHintType.MARGIN, 0);

        height_px = width_px = mSize;
    }

    /**
     * 生成二维码
     *
     * @return qrCode
     */
    private Bitmap generateQRCode() {
        // Returns the cached code after the first success. A failed attempt caches nothing, so the
        // next call tries again.
        if (qrcode != null) return qrcode;

        initQRCodeParams();

        // The code holds only the current user's id as text.
        String contentStr = String.format("" + PreferManager.getInstance().getUserBean().getUserId());

        //二维码参数矩阵
        BitMatrix bitMatrix;
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // Encodes a square 150dp on each side, converted to pixels by ScreenUtil.dp2px.
            bitMatrix = multiFormatWriter.encode(contentStr,
                    BarcodeFormat.QR_CODE, ScreenUtil.dp2px(150), ScreenUtil.dp2px(150), hints);
        } catch (WriterException e) {
            e.printStackTrace();
            Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
            return null;
        }

        qrcode = bitMatrix2Bitmap(bitMatrix);
        return qrcode;
    }

    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        // Each matrix cell becomes one pixel, so a 300×300 matrix takes 90,000 setPixel calls. Set
        // cells are black and the rest white.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        return bmp;
    }


    public void getData() {
        WASU_PageApi.activityDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<WASU_Data<ActivityDetail>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<ActivityDetail> body) {
                // activityDetail stays null until this succeeds. Until then, sign-in taps for
                // inTime, signIn and signOver do nothing.
                if (body != null) {
                    activityDetail = body.getActivity();
                    title.setText(body.getActivity().getSubject());
                    time.setText(body.getActivity().getStartTime());
                    place.setText(body.getActivity().getPlace());
                }
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.signIn_wasu_activityDetail) {
            // For inTime and signIn, a user not found in the presenter data is shown their own QR
            // code. A user found there opens the scanner with the id from the intent and type "1".
            if (getIntent().getStringExtra("status").equals(inTime)) {
                if (activityDetail != null) {
                    if (!activityDetail.getPresenter().contains(PreferManager.getInstance().getUserBean().getUserId())) {
                        showDialog();
                    } else {
                        Intent intent = new Intent(ActivitiesDetailActivity.this, QRCodeScanActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                }
            } else if (getIntent().getStringExtra("status").equals(overTime)) {
                // overTime needs no loaded detail, so it answers even before getData finishes.
                showErrorMessage("该活动已过期");
            } else if (getIntent().getStringExtra("status").equals(signIn)) {
                if (activityDetail != null) {
                    if (!activityDetail.getPresenter().contains(PreferManager.getInstance().getUserBean().getUserId())) {
                        showDialog();
                    } else {
                        Intent intent = new Intent(ActivitiesDetailActivity.this, QRCodeScanActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                }
            } else if (getIntent().getStringExtra("status").equals(signOver)) {
                // For signOver, a user not in the presenter data is told they have already signed
                // in. A user in it opens the scanner using the id from the loaded detail instead
                // of the intent.
                if (activityDetail != null) {
                    if (!activityDetail.getPresenter().contains(PreferManager.getInstance().getUserBean().getUserId())) {
                        showErrorMessage("您已经签到过了!");
                    } else {
                        Intent intent = new Intent(ActivitiesDetailActivity.this, QRCodeScanActivity.class);
                        intent.putExtra("id", activityDetail.getId());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from staying attached to the window after the
        // activity is destroyed.
        if (dia != null && dia.isShowing()) {
            dia.dismiss();
        }
        super.onDestroy();
    }
}
