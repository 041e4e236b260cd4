package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.MyFavoriteTicket;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.Route;

import java.util.List;

/**
 * 我的收藏：线路、推荐、游记、门票四类，各自分页。
 */
public interface MyFavoriteContract {

    interface View extends BaseContract.View {

        void routeReceived(List<Route> list);

        void recommendationReceived(List<Route> list);

        void noteReceived(List<Note> list);

        void ticketReceived(List<MyFavoriteTicket> list);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void getFavoriteRoute(long userId, int pageNumber, int pageSize);

        void getFavoriteRecommendation(long userId, int pageNumber, int pageSize);

        void getFavoriteNote(long userId, int pageNumber, int pageSize);

        void getFavoriteTicket(long userId, int pageNumber, int pageSize);
    }
}
