package com.bellelia.zhonghua.zhdj.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 通用工具: 尺寸换算, 日期, 校验, 分享, 上传.
 */
public class Util {

    private static final String TAG = "Util";

    /** 头像: 圆形, 加载中/失败时显示默认头像. */
    public static final DisplayImageOptions UILPortraitOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.portrait_placeholder)
            .showImageForEmptyUri(R.drawable.portrait_placeholder)
            .showImageOnFail(R.drawable.portrait_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new CircleBitmapDisplayer())
            .build();

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static void Log(String msg) {
        android.util.Log.d(TAG, msg);
    }

    /** dp 转 px. */
    public static float dp2px(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** android.resource://包名/drawable/名称 */
    public static Uri getUriFromDrawableRes(Context context, int id) {
        Resources r = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + r.getResourcePackageName(id) + "/"
                + r.getResourceTypeName(id) + "/"
                + r.getResourceEntryName(id));
    }

    /** "yyyy-MM-dd" */
    public static String getYYYYMMDD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** 解析 "yyyy-MM-dd", 无法解析时返回 null. */
    public static Date getDate(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    /** 解析 "yyyy-MM-dd HH:mm:ss" (也接受 "yyyy-MM-dd HH:mm" 和 "yyyy-MM-dd"), 无法解析时返回 null. */
    public static Date getDateTime(String dateTime) {
        return parse(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
    }

    private static Date parse(String text, String... patterns) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** "周一" ... "周日" */
    public static String getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return "周" + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "yyyy-MM-dd" 对应的 "星期一" ... "星期日"; 格式不对时返回 "". */
    public static String dateToWeek(String date) {
        Date d = getDate(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return "星期" + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isWeekends(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /**
     * 金额带单位, 最后一个字是单位 (业绩格子按此拆出单位): 超过 1 万为 "12.5万", 否则如 "850元"; 最多一位小数,
     * 与我的收入页的规则相同.
     */
    public static String formatMoneyAmount(double amount) {
        java.text.NumberFormat format = java.text.NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        return amount / 10000 > 1 ? format.format(amount / 10000) + "万" : format.format(amount) + "元";
    }

    /**
     * Ends a failed list load's indicator: page 1 was a refresh; a later page was a load-more, and it is
     * taken back so that the next pull asks for it again. Returns the page number to keep.
     */
    public static int endFailedLoad(RefreshLayout refreshLayout, int pageNumber) {
        if (pageNumber == 1) {
            refreshLayout.finishRefresh(false);
            return pageNumber;
        }
        refreshLayout.finishLoadmore(false);
        return pageNumber - 1;
    }

    public static int parseIntWithDefault(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long parseLongWithDefault(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** 11 位手机号, 1 开头, 第二位 3-9. */
    public static boolean verifyPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** 18 位身份证 (校验最后一位) 或 15 位老身份证. */
    public static boolean verifyIDCard(String id) {
        if (id == null) {
            return false;
        }
        id = id.trim().toUpperCase(Locale.US);
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return id.charAt(17) == checks[sum % 11];
    }

    /**
     * 服务器版本是否比本地新. 两边都可带 "v" 前缀, 按数字逐段比较 ("1.10" 比 "1.9" 新).
     */
    public static boolean isVersionUpdated(String localVersion, String serverVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }
        String[] local = versionParts(localVersion);
        String[] server = versionParts(serverVersion);
        for (int i = 0; i < Math.max(local.length, server.length); i++) {
            int l = i < local.length ? parseIntWithDefault(local[i], 0) : 0;
            int s = i < server.length ? parseIntWithDefault(server[i], 0) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static String[] versionParts(String version) {
        return version == null ? new String[0] : version.trim().replaceAll("^[^0-9]+", "").split("\\.");
    }

    public static boolean hasMashMallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** 设备 IMEI; 无权限或取不到时用 ANDROID_ID. */
    @SuppressWarnings("MissingPermission")
    public static String getIMEI(Activity activity) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (RuntimeException e) {
            Log("getIMEI: " + e);
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /** 清除应用缓存目录 (内部与外部). */
    public static void trimCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }

    /** 32 位小写 MD5. */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 深拷贝, 元素须实现 Serializable. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(src);
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return (List<T>) in.readObject();
    }

    /**
     * 分享网页 (微信, 朋友圈以网页形式).
     *
     * @param text     分享文字
     * @param title    标题
     * @param url      链接
     * @param imageUrl 图片, 可为 null
     * @param type     分享内容类型 (Constant.PRODUCT_TYPE_*, 99 为党建内容), 仅用于日志
     */
    public static void showShare(Context context, String text, final String title, final String url,
                                 final String imageUrl, int type) {
        Log("showShare type=" + type + " url=" + url);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        if (!TextUtils.isEmpty(imageUrl)) {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(url);
        oks.setComment(text);
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl(imageUrl);
                }
            }
        });
        oks.show(context);
    }

    //------------------------ 又拍云上传 ------------------------

    /** 上传保存路径, 如 "/jiayou/20240105/<uuid>.jpg". */
    public static String getUPYUNSavePath() {
        return "/jiayou/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
    }

    /**
     * 上传文件: 存入应用自己的存储 (filesDir/upyun + savePath), 在后台线程复制, 进度与结果回到主线程.
     * 成功时 result 为 {"code":200,"message":"ok","url":"file:///..."} (url 为存放后的文件),
     * 失败时为错误信息.
     */
    public static void uploadToUpyun(final File file, final String savePath,
                                     final UpProgressListener progressListener,
                                     final UpCompleteListener completeListener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File target = new File(new File(JiaYouApp.getAppContext().getFilesDir(), "upyun"), savePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                String result;
                try {
                    copy(file, target, main, progressListener);
                    JSONObject json = new JSONObject();
                    json.put("code", 200);
                    json.put("message", "ok");
                    json.put("url", Uri.fromFile(target).toString());
                    success = true;
                    result = json.toString();
                } catch (IOException | JSONException e) {
                    success = false;
                    result = "上传失败: " + e.getMessage();
                }
                final boolean isSuccess = success;
                final String message = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (completeListener != null) {
                            completeListener.onComplete(isSuccess, message);
                        }
                    }
                });
            }
        }, "upyun-upload").start();
    }

    private static void copy(File from, File to, Handler main, final UpProgressListener listener) throws IOException {
        File dir = to.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        final long total = from.length();
        InputStream in = new FileInputStream(from);
        OutputStream out;
        try {
            out = new FileOutputStream(to);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            long lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // 每变化 1% 报告一次
                long percent = total > 0 ? done * 100 / total : 100;
                if (listener != null && total > 0 && percent != lastPercent) {
                    lastPercent = percent;
                    final long current = done;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestProgress(current, total);
                        }
                    });
                }
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /** 从上传结果 JSON 中取出 url; 不是 JSON 时原样返回. */
    public static String extraceURLFromUPYUNResult(String result) {
        try {
            return new JSONObject(result).getString("url");
        } catch (JSONException | NullPointerException e) {
            return result;
        }
    }
}
