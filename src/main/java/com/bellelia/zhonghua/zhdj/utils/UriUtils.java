package com.bellelia.zhonghua.zhdj.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把选择器返回的 Uri 转成本地文件路径.
 */
public class UriUtils {

    /**
     * file: Uri 直接取路径; content: Uri 先查媒体库的 _data 列 (含系统文档选择器的外部存储与媒体文档),
     * 查不到时把内容复制到应用缓存目录并返回该文件. 无法读取时返回 null.
     */
    public static String getPath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(activity, uri)) {
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && parts.length == 2
                    && "primary".equalsIgnoreCase(parts[0])) {
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && parts.length == 2) {
                Uri content = "image".equals(parts[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(parts[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String path = queryData(activity, content, "_id=?", new String[]{parts[1]});
                if (path != null) {
                    return path;
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = queryData(activity, uri, null, null);
            if (path != null && new File(path).exists()) {
                return path;
            }
        }
        return copyToCache(activity, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // 没有 _data 列的提供者
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = "picked_" + System.currentTimeMillis();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                String display = new File(cursor.getString(0)).getName();
                if (!display.isEmpty() && !".".equals(display) && !"..".equals(display)) {
                    name = display;
                }
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File target = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
