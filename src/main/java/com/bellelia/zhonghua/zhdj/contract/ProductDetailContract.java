package com.bellelia.zhonghua.zhdj.contract;

import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.ProductDate;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.Ticket;

import java.util.Date;
import java.util.List;

/**
 * 产品（线路 / 门票）详情：基本信息、库存日历、按日期的 H5 详情，以及跳转、分享和收藏。
 */
public interface ProductDetailContract {

    interface View extends BaseContract.View {

        void refresh(boolean first);

        void dataReceived(Route data);

        void dataReceived(Ticket data);

        void stockNumReceived(List<ProductDate> dates, boolean calendarRequested);

        void stockNumReceivedFromCalendar(ArrayMap<String, DateItem> data);

        void noProduct(boolean calendarOnly);

        void h5DataReceived(String url, boolean ableToBooking);

        void loadFailed(String msg);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void initByIntent(Intent intent);

        ProductType getType();

        /**
         * @return false when no request was started
         */
        boolean getBasicInfo(boolean clear);

        boolean requestStockNum(Date currentStartDate, Date currentEndDate, boolean fromCalendar);

        boolean requestH5ByDate(Date date);

        void prepareTatsuIntent(Intent intent);

        void prepareMapIntent(Intent intent);

        void prepareOrderIntent(Intent intent);

        void share();

        void favor();

        String getNotice();
    }
}
