/*
 * Launch screen that reads an optional link URI, requests runtime permissions and then opens the
 * login screen after a short delay. onCreate stores the URI's "id" query parameter, then init
 * either asks for permissions (Android 6.0 and later) or jumps straight on. The permission result
 * either schedules the jump or shows a non-cancelable retry dialog whose button runs init again.
 * The shared handler holds the pending jump so onDestroy can cancel it.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.OtherAPI;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Version;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.zh_view.ZH_LoginActivity;

import java.util.List;

import rx.Subscription;

public class SplashActivity extends BaseActivity {
    private Subscription subscription;
    private Dialog retryDialog;
    private String TAG = "zhzhzh";

    /**
     * Matched in onRequestPermissionsResult to tell this activity's request apart from any others.
     */
    private static final int REQUEST_CODE_FOR_PERMISSION = 101;
    private boolean permissionGranted = false;

    private boolean tryToLogin = false;

    /**
     * Created on the main thread, so posted runnables run on the UI thread; onDestroy removes
     * them.
     */
    private final Handler handler = new Handler();

    /**
     * All of these are requested together in one call.
     */
    private final String[] PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.BODY_SENSORS, Manifest.permission.CAMERA};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Data is present only when the launching intent carries a URI; for a link ending in
        // "?id=42", goodsId becomes "42".
        Uri uri = this.getIntent().getData();
        if (null != uri) {
            String url = uri.toString();
            Log.e(TAG, "url: "+uri);
            String scheme = uri.getScheme();
            Log.e(TAG, "scheme: "+scheme);
            String host = uri.getHost();
            Log.e(TAG, "host: "+host);
            int port = uri.getPort();
            Log.e(TAG, "host: "+port);
            String path = uri.getPath();
            Log.e(TAG, "path: "+path);
            List<String> segment = uri.getPathSegments();
            String query = uri.getQuery();
            Log.e(TAG, "query: "+query);
            // Stored in a static field so it outlives this activity; it is null if the link has no
            // "id" parameter and left unchanged when there is no URI.
            JiaYouApp.goodsId = uri.getQueryParameter("id");
            Log.e(TAG, "name: "+ JiaYouApp.goodsId);

        }
        init();
    }

    private void init() {
        // Before Android 6.0, permissions are granted at install, so the jump happens at once;
        // otherwise the outcome arrives in onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_FOR_PERMISSION);
        } else {
            permissionGranted = true;
            this.jumpToNext();
        }
    }

    private void checkVersion() {
        subscription = OtherAPI.getVersion().subscribe(new APIUtils.Result<Version>() {
            @Override
            public void error(String errorMsg) {
                subscription = null;
                showRetry();
            }

            @Override
            public void success(final Version body) {
                subscription = null;
                if (Util.isVersionUpdated("v1.4.3", body.getAppVersion())) {
                    boolean force = "1".equals(body.getUpgradeImmFlag());

                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this)
                            .setCancelable(false)
                            .setTitle("发现新版本")
                            .setMessage(force ? "旧版本不可用，请立即更新" : "新版本功能更多哟")
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Uri.parse(body.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            });
                    if (!force) {
                        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                jumpToNext();
                            }
                        });
                    }
                    alertDialog.create().show();
                } else {
                    jumpToNext();
                }
            }
        });
    }

    /**
     * Posts to the shared handler after 2000 ms so the splash stays visible; finish removes the
     * splash from the back stack so Back from login does not return here.
     */
    private void jumpToNext() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, ZH_LoginActivity.class));
                finish();
            }
        }, 2000);
    }

    /**
     * Builds a new dialog on each call and keeps it in retryDialog so onPause can dismiss it;
     * setCancelable(false) leaves the retry button as the only way out.
     */
    private void showRetry() {
        retryDialog = new AlertDialog
                .Builder(this)
                .setMessage("初始化失败,请同意应用申请权限")
                .setCancelable(false)
                .setNegativeButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retryDialog.dismiss();
                        init();
                    }
                })
                .create();
        retryDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are passed to the superclass untouched.
        if (requestCode == REQUEST_CODE_FOR_PERMISSION) {
            // An empty result array, which the platform delivers when the request is interrupted,
            // counts as a denial and shows the retry dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.permissionGranted = true;
                this.jumpToNext();
            } else {
                showRetry();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed while paused so the dialog window does not stay attached to an activity that
        // is leaving the foreground.
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending runnable, so a destroyed splash never starts the login
        // screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // The splash screen uses no presenter.
        return null;
    }
}
