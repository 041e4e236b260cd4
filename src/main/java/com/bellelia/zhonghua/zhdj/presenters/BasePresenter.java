/*
 * Serves as the base for presenters that each talk to one view, held through a WeakReference so
 * the presenter does not keep an Activity or Fragment reachable. attachView must be called before
 * getView or getContext, and detachView drops the reference. isViewAttached lets async callbacks
 * see whether the view is still there, and getContext resolves the view to its FragmentActivity.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;
import com.bellelia.zhonghua.zhdj.view.fragment.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * 一般连接Presenter与View的操作最好还是在MVP包中进行，所有需要执行这种逻辑操作的大多可以作为参数
 * 返回给Presenter。如果控件比较少的Activity或Fragment，应该不会嫌麻烦吧
 */

public class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter<V> {

    private WeakReference<V> viewRef;
    @Override
    @CallSuper
    public void attachView(BaseContract.View view) {
        viewRef = new WeakReference<V>((V) view);
    }

    @Override
    @NonNull
    public V getView() {
        // Requires a prior attachView. Before that call, or after detachView, viewRef is null and
        // this line throws NullPointerException. Once the view has been garbage collected, it
        // returns null.
        return viewRef.get();
    }

    @Override
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public Context getContext() {
        FragmentActivity activity;
        // A BaseActivity view is its own context. A BaseFragment view yields its host activity,
        // which the Fragment API returns as null while the fragment is not attached. Any other
        // view type throws IllegalStateException.
        if (getView() instanceof BaseActivity){
            activity = (BaseActivity) getView();
        } else if (getView() instanceof BaseFragment){
            activity =  ((Fragment) getView()).getActivity();
        }else {
            throw new IllegalStateException("view who implements this interface must either be BaseActivity or BaseFragment");
        }
        return activity;
    }

    @Override
    @CallSuper
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * This empty default lets subclasses override result only when they handle returned results.
     */
    @Override
    public void result(int requestCode, int resultCode) {

    }
}
