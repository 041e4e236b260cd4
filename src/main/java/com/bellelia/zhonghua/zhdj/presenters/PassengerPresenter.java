/*
 * Drives a passenger screen: it pages through passengers with an optional search key, and adds,
 * edits and deletes a passenger through the passenger service. Each call shows the loading view,
 * runs on the io scheduler, unwraps the body with FlatBody, and hides the loading view on the main
 * thread whether it succeeds or fails. The isChildren flag comes from the passenger given to
 * initWithPassenger and is sent with every later list request. A successful delete reloads page 0
 * with page size 500 and no search key.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.PassengerAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.contract.PassengerContract;
import com.bellelia.zhonghua.zhdj.model.Passenger;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PassengerPresenter extends BasePresenter<PassengerContract.PassengerView> implements PassengerContract.PassengerPresenterInterface
{
	private final static String TAG="PassengerPresente";
	/**
	 * Stays false unless initWithPassenger receives a non-null passenger, so list requests send
	 * "0" by default.
	 */
	boolean isChildren = false;
	@Override
	public void initWithPassenger(Passenger passenger)
	{

		if(passenger != null)
			isChildren = passenger.getMinor();
		// Only a passenger with a nonzero id is shown. A passenger with id 0 still sets isChildren
		// but is not displayed.
		if(passenger != null && passenger.getId() != 0 && isViewAttached())
			getView().showPassenger(passenger);
	}

	@Override
	public void getAllPassengers(String searchKey, int pageNumber, int pageSize)
	{
		getView().showLoadingView();
		HashMap<String,Object> params=new HashMap<>();
		// A null searchKey leaves the key out entirely, rather than sending an empty value.
		if(searchKey!=null)params.put("searchKey",searchKey);
		params.put("isChildren",isChildren==true?"1":"0");
		params.put("pageNumber",pageNumber);
		params.put("pageSize",pageSize);
		// Sends getUserId, while OrderPresenter's list call sends getUserIdAsLong.
		params.put("userId", PreferManager.getInstance().getDefaultUserBean().getUserId());
		PassengerAPI.service.getAllPassengers(params).subscribeOn(Schedulers.io())
				.flatMap(new APIUtils.FlatBody<List<Passenger>>())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<Passenger>>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				// List and add failures only hide the loading view. Edit and delete also show a
				// fixed error text for any failure.
				getView().stopLoadingView();
				e.printStackTrace();
			}

			@Override
			public void onNext(List<Passenger> passengers)
			{
				getView().stopLoadingView();
				getView().showAllPassengers(passengers);
			}
		});
	}

	@Override
	public void addPassenger(Passenger passenger)
	{
		getView().showLoadingView();
		PassengerAPI.service.addPassenger(passenger).subscribeOn(Schedulers.io())
				.flatMap(new APIUtils.FlatBody<Passenger>())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Passenger>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				getView().stopLoadingView();
				e.printStackTrace();
			}

			@Override
			public void onNext(Passenger passenger)
			{
				getView().stopLoadingView();
				getView().submitAddPassenger(passenger);
			}
		});
	}

	@Override
	public void editPassenger(Passenger passenger)
	{
		getView().showLoadingView();
		PassengerAPI.service.editPassenger(passenger).subscribeOn(Schedulers.io())
				.flatMap(new APIUtils.FlatBody<Passenger>())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Passenger>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				getView().stopLoadingView();
				getView().showErrorMessage("网络错误");
				e.printStackTrace();
			}

			@Override
			public void onNext(Passenger passenger)
			{
				getView().stopLoadingView();
				// Edit reports through the same submitAddPassenger callback as add.
				getView().submitAddPassenger(passenger);
			}
		});
	}

	@Override
	public void deletePassenger(Passenger passenger)
	{
		getView().showLoadingView();
		PassengerAPI.service.deletePassenger(passenger).subscribeOn(Schedulers.io())
				.flatMap(new APIUtils.FlatBody<Object>())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				getView().stopLoadingView();
				getView().showErrorMessage("网络错误");
			}

			@Override
			public void onNext(Object o)
			{
				getView().stopLoadingView();
				// Reloads from the start with a fixed page size of 500 and drops any earlier
				// search key.
				getAllPassengers(null,0,500);
			}
		});
	}
}
