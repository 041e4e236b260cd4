package com.bellelia.zhonghua.zhdj.contract;

import android.content.Context;

/**
 * MVP 基础契约。BaseActivity / BaseFragment 实现 View，BasePresenter 实现 Presenter。
 */
public interface BaseContract {

    interface View {

        /**
         * Lays the given view over the whole screen.
         */
        void showViewFillScreen(android.view.View view);

        void hideViewWhichFillScreen();

        /**
         * 显示空页面
         *
         * @param imgResId 图片资源
         * @param hintText 提示文字，可为空
         */
        void showEmptyView(int imgResId, String hintText);

        void hideEmptyView();

        void showLoadingView();

        void stopLoadingView();

        /**
         * 展示Presenter相应错误
         */
        void showErrorMessage(String errMessage);
    }

    interface Presenter<V extends View> {

        void attachView(View view);

        V getView();

        /**
         * Whether a view is attached and still alive. Asynchronous callbacks check this before
         * getView.
         */
        boolean isViewAttached();

        Context getContext();

        void detachView();

        void result(int requestCode, int resultCode);
    }
}
