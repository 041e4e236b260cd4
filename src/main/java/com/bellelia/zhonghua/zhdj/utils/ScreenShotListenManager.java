package com.bellelia.zhonghua.zhdj.utils;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 截屏监听: 观察媒体库新增的图片, 路径像截屏 (含 screenshot 等关键字) 且刚刚加入时回调 onShot.
 */
public class ScreenShotListenManager {

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏"};

    /** 只认开始监听之后、且 10 秒内加入的图片. */
    private static final long MAX_AGE_MS = 10 * 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver observer;
    private long startTime;
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public static ScreenShotListenManager newInstance(Activity activity) {
        return new ScreenShotListenManager(activity.getApplicationContext());
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    /** 开始监听外部与内部媒体库. 重复调用无效. */
    public void startListen() {
        if (observer != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkNewest(uri == null ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : uri);
            }
        };
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, observer);
    }

    private void checkNewest(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long addedMs = cursor.getLong(1) * 1000;
            long now = System.currentTimeMillis();
            if (path == null || path.equals(lastPath) || addedMs < startTime - 1000 || now - addedMs > MAX_AGE_MS) {
                return;
            }
            String lower = path.toLowerCase(Locale.US);
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    lastPath = path;
                    if (listener != null) {
                        listener.onShot(path);
                    }
                    return;
                }
            }
        } catch (RuntimeException ignored) {
            // 没有读取媒体库的权限
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
