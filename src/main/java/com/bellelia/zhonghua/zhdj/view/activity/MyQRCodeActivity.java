/*
 * Shows an invitation QR code for inviting a client, salesman or introducer, chosen by the
 * intent's "type" extra. The type indexes both the screen title and the user-type code placed in
 * the link. The code is built in onWindowFocusChanged, once the window has been laid out. There
 * the image is sized from the screen width, the registration URL with the user id and type is
 * encoded with ZXing, and the bitmap is cached so later focus changes reuse it.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.utils.ScreenUtil;

import java.util.Hashtable;

public class MyQRCodeActivity extends AppCompatActivity {
  /**
   * Both arrays are indexed by type, whose constants 0 to 2 match these positions; any other type
   * throws ArrayIndexOutOfBoundsException.
   */
  private String[] title = { "邀请客户", "邀请业务员", "邀请介绍人"};
  private String[] userType = {"C", "DS", "DI"};
  public static final short TYPE_client = 0;
  public static final short TYPE_salesman = TYPE_client + 1;
  public static final short TYPE_intro = TYPE_client + 2;
  private short type;

  private ImageView iv_back;
  private ImageView iv_consult;
  private TextView tv_title;

  private ImageView iv_qrcode;
  private int width_px;
  private int height_px;
  private Hashtable<EncodeHintType, Object> hints;
  private Bitmap qrcode; //不要让他重复生成了

  private String userid;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_qrcode);

    type = getIntent().getShortExtra("type", TYPE_client); //没拿到就默认TYPE_client
    userid = getIntent().getStringExtra("userid");

    initViews();
    initViewsEvent();
  }

  private void initViews(){
    iv_back = (ImageView) findViewById(R.id.iv_common_left);
    iv_consult = (ImageView) findViewById(R.id.iv_common_right);
    tv_title = (TextView) findViewById(R.id.tv_common_title);
    iv_qrcode = (ImageView) findViewById(R.id.iv_activity_my_qrcode_qrcode);
  }
  private void initViewsEvent(){
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    iv_consult.setVisibility(View.GONE);
    tv_title.setText(title[type]);
  }

  private void initQRCodeParams(){
    hints = new Hashtable<>();
    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8"); // 字符转码格式设置
    hints.put(EncodeHintType.MARGIN, 0); // 边界空白大小

    // mSize is set in onWindowFocusChanged, so this has to run after it.
    width_px = mSize;
    height_px = mSize;
  }

  int mSize;
  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);

    // The content height is cached in a shared static field; if it is still 0 here, it is read
    // again on the next focus change.
    if (ScreenUtil.HEIGHT_WITHOUT_STATUS_BAR == 0)
      ScreenUtil.HEIGHT_WITHOUT_STATUS_BAR = getWindow().findViewById(android.R.id.content).getHeight();
    int height_withoutStatusBar = ScreenUtil.HEIGHT_WITHOUT_STATUS_BAR;
    int width_screen = ScreenUtil.getScreenWidth(this);

    // For example, a 1080 px wide screen gives a 464 px square with a 132 px left margin.
    mSize = (int) (width_screen * 0.43f);
    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mSize, mSize);
    linearParams.setMargins((int)(width_screen * 0.123), (int)(height_withoutStatusBar * 0.067), 0, 0);
    iv_qrcode.setLayoutParams(linearParams);
    // 等layout预测量完才能获取视图高度（UI线程）

    generateQRCode(userid, userType[type]);
    // If encoding failed, qrcode is still null, so the image is cleared and the next focus change
    // tries again.
    iv_qrcode.setImageBitmap(qrcode);
  }


  private Bitmap generateQRCode(String userid, String usertype) {
    // The cached bitmap keeps the size of the first successful call, even if the layout changes
    // later.
    if(qrcode != null)
      return qrcode;

    initQRCodeParams(); //需要在onWindowFocusChanged之后进行

    // A missing userid is formatted as the text "null".
    String url = String.format("http://register.example/app/service/user/html/goRegister?userId=%s&userType=%s", userid, usertype);
    Log.i("MyQRCodeActivity", "generateQRCode: "+"targetUrl="+url);
    BitMatrix matrix;
    try {
      // MARGIN 0 asks for no quiet zone, and ZXing scales the code to the requested size.
      matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, width_px, height_px, hints);
    } catch (WriterException e) {
      e.printStackTrace();
      Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
      return null;
    }
    qrcode = bitMatrix2Bitmap(matrix);
    return qrcode;
  }

  private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
    int w = matrix.getWidth();
    int h = matrix.getHeight();
    int[] rawData = new int[w * h];
    for (int i = 0; i < w; i++) {
      for (int j = 0; j < h; j++) {
        int color = Color.WHITE;
        if (matrix.get(i, j)) {
          color = Color.BLACK;
        }
        // The index is row-major: x + y * width.
        rawData[i + (j * w)] = color;
      }
    }
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
    return bitmap;
  }
}
