package com.bellelia.zhonghua.zhdj.view.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.contract.BaseContract;

/**
 * desc : Fragment 基类，与 BaseActivity 对应
 * <p>
 * The presenter is created and attached in onCreate, so subclasses can use mPresenter from
 * onCreateView on. createPresenter may return null; then nothing is attached or detached.
 * The fill-screen, empty and loading views are laid over the fragment's own root view, which
 * works when that root is a FrameLayout or RelativeLayout (not a scroll view).
 */
public abstract class BaseFragment<T extends BaseContract.Presenter<? extends BaseContract.View>> extends Fragment implements BaseContract.View {

    private static final String TAG = "BaseFragment";
    protected T mPresenter;

    private View mFillScreenView;
    private View mEmptyView;
    private View mLoadingView;

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected T getmPresenter() {
        return mPresenter;
    }

    protected abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Whether the overlay was already added to the current root view. A subclass that inflates a
     * new root view on each onCreateView leaves the old overlays behind in the old root.
     */
    private boolean isShownIn(View overlay) {
        return overlay != null && getView() != null && overlay.getParent() == getView();
    }

    /**
     * Adds the overlay over the fragment's root view. Returns false when there is no root view
     * that can hold a second child on top of its content.
     */
    private boolean addOverlay(View overlay) {
        View root = getView();
        boolean canHold = root instanceof RelativeLayout
                || (root instanceof FrameLayout && !(root instanceof ScrollView)
                && !(root instanceof HorizontalScrollView) && !(root instanceof NestedScrollView));
        if (!canHold) {
            Log.w(TAG, "addOverlay: root view cannot hold an overlay: " + root);
            return false;
        }
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        ((ViewGroup) root).addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    @Override
    public void showViewFillScreen(View view) {
        if (isShownIn(mFillScreenView)) {
            mFillScreenView.setVisibility(View.VISIBLE);
        } else if (addOverlay(view)) {
            mFillScreenView = view;
            mFillScreenView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideViewWhichFillScreen() {
        if (mFillScreenView != null) {
            mFillScreenView.setVisibility(View.GONE);
        }
    }

    /**
     * As in BaseActivity, the hint and image are applied only when the view is first inflated.
     */
    @Override
    public void showEmptyView(int imgResId, @Nullable String hintText) {
        if (isShownIn(mEmptyView)) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        View emptyView = View.inflate(getActivity(), R.layout.include_empty_view, null);
        if (!addOverlay(emptyView)) {
            return;
        }
        mEmptyView = emptyView;
        if (!TextUtils.isEmpty(hintText)) {
            TextView tvHint = (TextView) mEmptyView.findViewById(R.id.empty_text);
            tvHint.setText(hintText);
        } else {
            mEmptyView.findViewById(R.id.empty_text).setVisibility(View.INVISIBLE);
        }
        ImageView imageView = (ImageView) mEmptyView.findViewById(R.id.empty_img);
        imageView.setImageResource(imgResId);
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingView() {
        if (isShownIn(mLoadingView)) {
            mLoadingView.setVisibility(View.VISIBLE);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        View loadingView = View.inflate(getActivity(), R.layout.include_loading_view, null);
        if (!addOverlay(loadingView)) {
            return;
        }
        mLoadingView = loadingView;
        final SwipeRefreshLayout srl = (SwipeRefreshLayout) mLoadingView.findViewById(R.id.srl_loading);
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                srl.setEnabled(false);
            }
        });
    }

    @Override
    public void stopLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示Presenter相应错误。A fragment that is not attached shows nothing.
     */
    @Override
    public void showErrorMessage(String errMessage) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errMessage, Toast.LENGTH_SHORT).show();
        }
        Log.d(TAG, "showErrorMessage: " + errMessage);
    }
}
