/*
 * Loads data for the user center: today's achievement, this month's income and the user's info.
 * Each request has its own subscription field, so the three can run at the same time while each
 * blocks only its own repeats. Each callback clears its own field, which allows that request
 * again. Errors are handled differently for each: achievement errors show a toast, income errors
 * show a fixed message, and user info errors pass the server message to the view.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.FundAPI;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.UserCenterContract;
import com.bellelia.zhonghua.zhdj.model.Achievement;
import com.bellelia.zhonghua.zhdj.model.FundIncomeSummary;
import com.bellelia.zhonghua.zhdj.model.UserInfo;

import java.util.HashMap;

import rx.Subscription;

public class UserCenterPresenter extends BasePresenter<UserCenterContract.View>
        implements UserCenterContract.Presenter{

    private Subscription subscription_achievement, subscription_userInfo, subscription_monthIncome, subscription_version, subscription_msg;
    public UserCenterPresenter(){

    }

    @Override
    public void getTodayAchievementData(long userId) {
        if(subscription_achievement!=null)
            return;
        // The request body pairs the user id with Achievement.TYPE_day. The result goes straight
        // to the view, with no attachment check, unlike getMonthIncome.
        subscription_achievement= UserAPI.getMyAchievement(new Achievement.Body(userId, Achievement.TYPE_day)).subscribe(new APIUtils.Result<Achievement>() {
            @Override
            public void error(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                subscription_achievement=null;
            }

            @Override
            public void success(Achievement achievement) {
                getView().todayAchievementDataReceived(achievement);
                subscription_achievement=null;
            }
        });
    }

    @Override
    public void getMonthIncome() {
        if(subscription_monthIncome!=null)
            return;
        subscription_monthIncome= FundAPI.getMyIncome().subscribe(new APIUtils.Result<FundIncomeSummary>() {
            @Override
            public void error(String message) {
                subscription_monthIncome=null;
                if(isViewAttached())
                    getView().showErrorMessage("网络错误");
            }

            @Override
            public void success(FundIncomeSummary result) {
                subscription_monthIncome=null;
                if(isViewAttached())
                    getView().monthIncomeReceived(result.getIncomeMonthAsInt());
            }
        });
    }

    @Override
    public void getUserInfo(long userId) {
        if(subscription_userInfo!=null)
            return;
        HashMap<String, Long> hashMap=new HashMap<>();
        // The user id is sent as a one-entry map, the same shape used for logout.
        hashMap.put("userId", userId);
        subscription_userInfo= UserAPI.getUserInfo(hashMap).subscribe(new APIUtils.Result<UserInfo>() {
            @Override
            public void error(String message) {
                // The server's own message is passed to the view here, unlike the fixed text used
                // for income errors.
                getView().showErrorMessage(message);
                subscription_userInfo=null;
            }

            @Override
            public void success(UserInfo result) {
                getView().userInfoReceived(result);
                subscription_userInfo=null;
            }
        });
    }

}
