/*
 * Gives screens a shared base for a presenter/view setup. onCreate caps the system font scale at
 * 1.0, then asks the subclass for a presenter and attaches this activity to it as the view, and
 * onDestroy detaches it again. The show and hide methods add full-screen overlays (a
 * caller-supplied view, an empty-state view and a loading spinner) over the content the first time
 * they are needed, and after that only toggle their visibility. It also adds slide animations to
 * activity starts and finishes, a back-arrow handler, a READ_CONTACTS request flow that reports
 * through OnRequestPermissionPermittedListener, and a string option picker that writes the choice
 * into a TextView.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.utils.Util;

/**
 * desc : Activity 基类
 */

public abstract class BaseActivity<T extends BaseContract.Presenter<? extends BaseContract.View>> extends AppCompatActivity implements BaseContract.View {

    private static final String TAG = "BaseActivity";
    /**
     * Null when createPresenter returns null; every use of it in this class checks for that.
     */
    protected T mPresenter;
    private static final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;//读通讯录的权限请求码
    private boolean mIsShowLoading;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 设置字体大小，如果设置的字体大于正常字体1.0，则矫正为1.0
         */
        adjustFontScale(getResources().getConfiguration());

        // The presenter is created and attached only after super.onCreate and the font fix, so a
        // subclass that calls super.onCreate first can use mPresenter right after it.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected T getmPresenter() {
        return mPresenter;
    }

    /**
     * Called once per onCreate; returning null skips both attachView and the detachView call in
     * onDestroy.
     */
    protected abstract T createPresenter();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    private View mFillScreenView;

    @Override
    public void showViewFillScreen(View view) {
        // Only the first view passed in is ever added; later calls show that same view, even when
        // a different view is passed.
        if (mFillScreenView != null) {
            mFillScreenView.setVisibility(View.VISIBLE);
        } else {
            mFillScreenView = view;
            // MATCH_PARENT makes the overlay cover the whole content area, and addContentView
            // stacks it above the layout set by setContentView.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            addContentView(mFillScreenView, layoutParams);
            mFillScreenView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideViewWhichFillScreen() {
        if (mFillScreenView != null) {
            mFillScreenView.setVisibility(View.GONE);
        }
    }

    private View mEmptyView;

    @Override
    public void showEmptyView(int imgResId, @Nullable String hintText) {
        // The hint text and image are applied only when the view is first inflated; later calls
        // just make it visible again and ignore imgResId and hintText.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView = View.inflate(this, R.layout.include_empty_view, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            addContentView(mEmptyView, layoutParams);
            mEmptyView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(hintText)) {
                TextView tvHint = (TextView) mEmptyView.findViewById(R.id.empty_text);
                tvHint.setText(hintText);
            } else {
                // INVISIBLE rather than GONE keeps the hint's space in the layout when no text is
                // given.
                mEmptyView.findViewById(R.id.empty_text).setVisibility(View.INVISIBLE);
            }
            ImageView imageView = (ImageView) mEmptyView.findViewById(R.id.empty_img);
            imageView.setImageResource(imgResId);
        }

    }

    @Override
    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private View mLoadingView;

    @Override
    public void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView = View.inflate(this, R.layout.include_loading_view, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            addContentView(mLoadingView, layoutParams);
            mLoadingView.setVisibility(View.VISIBLE);
            final SwipeRefreshLayout srl = (SwipeRefreshLayout) mLoadingView.findViewById(R.id.srl_loading);
            // Posting runs setRefreshing on a later pass of the UI loop, after the new view has
            // been added. Disabling the layout stops the user from pulling it.
            srl.post(new Runnable() {
                @Override
                public void run() {
                    srl.setRefreshing(true);
                    srl.setEnabled(false);
                }
            });
            mIsShowLoading = true;
        }
    }

    @Override
    public void stopLoadingView() {
        // The inflated view is kept, so the next showLoadingView only makes it visible again.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            mIsShowLoading = false;
        }
    }

    /**
     * 展示Presenter相应错误
     *
     * @param errMessage 错误詳情
     */
    @Override
    public void showErrorMessage(String errMessage) {
        Toast.makeText(this, errMessage, Toast.LENGTH_SHORT).show();
        Log.d("BaseActivity", "showErrorMessage: ");
    }

    /**
     * 返回
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) closes the screen; all other items go to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Activity跳转动画
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Intents with no explicit component get no custom animation.
        if (intent.getComponent() == null) {
            return;
        }
        // Every explicit target except the class named in this string slides in from the right.
        if (!intent.getComponent().getClassName().equals("com.mob.tools.MobUIShell")) {
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no_action);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the exit slide replaces the default close animation.
        overridePendingTransition(0, R.anim.slide_out_to_right);
    }

    /**
     * 动态申请权限,申请读联系人权限
     */
    public void getPermissionToReadUserContacts() {
        // If the permission is already granted, the permitted callback runs at once. The cast here
        // is unchecked, so a caller must implement OnRequestPermissionPermittedListener.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // When Util.hasMashMallow() is false, no request is made and neither callback runs.
            if (Util.hasMashMallow()) {
                shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_PERMISSIONS_REQUEST);
            }
        } else {
            ((OnRequestPermissionPermittedListener) BaseActivity.this).onRequestPermissionPermitted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Make sure it's our original READ_CONTACTS request
        switch (requestCode) {
            case READ_CONTACTS_PERMISSIONS_REQUEST:
                // Only a single granted result triggers the permitted callback. Any other result
                // triggers the denied callback.
                if (grantResults.length == 1 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED && OnRequestPermissionPermittedListener.class.isAssignableFrom(getClass()) //该类是OnRequestPermissionPermittedListener的子类才强转
                        ) {
                    ((OnRequestPermissionPermittedListener) BaseActivity.this).onRequestPermissionPermitted();
                } else if (OnRequestPermissionPermittedListener.class.isAssignableFrom(getClass())) {
                    ((OnRequestPermissionPermittedListener) BaseActivity.this).onRequestPermissionDenied();
                }
                break;
            // Request codes other than the contacts request go to the default handling.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 请求权限成功的回调接口
     */
    public interface OnRequestPermissionPermittedListener {
        /**
         * 请求通过权限
         */
        void onRequestPermissionPermitted();

        /**
         * 请求权限拒绝
         */
        void onRequestPermissionDenied();
    }

    /**
     * 调整字体大小，字体设置过大会影响现有界面
     *
     * @param configuration 提供的configuration
     */
    private void adjustFontScale(Configuration configuration) {
        // Only scales above 1.0 are changed. For example, a user scale of 1.3 becomes 1.0, while
        // 0.85 is left as it is.
        if (configuration.fontScale > 1.0f) {
            Log.w("BaseActivity", "adjustFontScale: font too big. scaling down to 1 . current scale=" + configuration.fontScale);
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // scaledDensity sizes sp text. Setting it equal to density makes 14sp draw like 14dp;
            // for example, density 3.0 gives scaledDensity 3.0.
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * Shows a single-choice wheel of items with the first entry preselected, and writes the picked
     * string into showText.
     */
    public void showStringPicker(final TextView showText, final String[] items) {
        OptionPicker picker = new OptionPicker(this, items);
        picker.setOffset(1);
        picker.setTextSize(14);
        /* 设置默认选中项的下标*/
        picker.setSelectedIndex(0);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String text) {
                showText.setText(text);
            }
        });
        picker.show();
    }
}
