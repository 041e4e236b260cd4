package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.Passenger;

import java.util.List;

/**
 * 常用联系人（出行人）的查询、新增、修改和删除。
 */
public interface PassengerContract {

    interface PassengerView extends BaseContract.View {

        void submitAddPassenger(Passenger passenger);

        void showAllPassengers(List<Passenger> passengers);

        void showPassenger(Passenger passenger);
    }

    interface PassengerPresenterInterface extends BaseContract.Presenter<PassengerView> {

        void initWithPassenger(Passenger passenger);

        void getAllPassengers(String searchKey, int pageNumber, int pageSize);

        void addPassenger(Passenger passenger);

        void editPassenger(Passenger passenger);

        void deletePassenger(Passenger passenger);
    }
}
