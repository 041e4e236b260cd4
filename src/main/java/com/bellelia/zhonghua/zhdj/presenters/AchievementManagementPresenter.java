/*
 * Fetches achievement data for an id and type through UserAPI and hands the result to the attached
 * view. The subscription field works as an in-flight flag: while a request is pending, further
 * calls return at once. Each callback clears the flag first, so a later call can start a new
 * request.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.AchievementManagementContract;
import com.bellelia.zhonghua.zhdj.model.Achievement;

import rx.Subscription;

/**
 * 主要用来处理AchievementManagementActivity的业务逻辑，包括网络请求等
 */
public class AchievementManagementPresenter extends BasePresenter<AchievementManagementContract.View> implements AchievementManagementContract.Presenter {

    private Subscription subscription;

    @Override
    public void getAchievementData(long id, char type) {
        // A non-null subscription means a request is still running, so a repeated call is dropped
        // rather than queued.
        if (subscription != null){
            return;
        }
        subscription = UserAPI.getMyAchievement(new Achievement.Body(id,type)).subscribe(new APIUtils.Result<Achievement>() {

            @Override
            public void error(String errorMessage) {
                // The flag is cleared before the attachment check, so a view that has already gone
                // still leaves the presenter ready for the next request.
                subscription = null;
                if (!isViewAttached()) {
                    return;
                }
                getView().stopLoadingView();
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(Achievement data) {
                subscription = null;
                if (isViewAttached()) {
                    getView().dataReceived(data);
                }
            }
        });
    }


}
