/*
 * Starts payment of an order through the order service in two ways. The view hears of success or
 * failure only while one is attached. payOrder fills a single reused PayOrderRequest and allows
 * one request at a time through the subscription field. pay builds a parameter map from the given
 * order and method and has no such guard. Callbacks of both clear subscription.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import com.google.gson.JsonObject;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.OrderAPI;
import com.bellelia.zhonghua.zhdj.contract.PaymentContract;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.PayOrderRequest;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentPresenter extends BasePresenter<PaymentContract.View> implements PaymentContract.Presenter
{
	private Subscription subscription;

	/**
	 * Sent as payMethod by payOrder, whatever type is passed in.
	 */
	private final String ALI_PAY = "1";

	private PayOrderRequest request = new PayOrderRequest();

	@Override
	public void payOrder(final int type)
	{
		// Ignores the call while a payOrder request is pending.
		if(subscription != null) return;
		/*后台参数*/
		request.setOrderId(1L);
		// The shared request gets fixed id, number and method values. The type argument is only
		// handed back to onOrderPaySuccess.
		request.setOrderNo("1");
		request.setPayMethod(ALI_PAY);
		subscription = OrderAPI.payOrder(request).subscribe(new APIUtils.Result<String>()
		{
			@Override
			public void error(String message)
			{
				subscription = null;

				// The view check lets a response that arrives after the view detaches pass without
				// calling it.
				if(isViewAttached()) getView().onOrderPayError();

			}

			@Override
			public void success(String s)
			{
				subscription = null;
				if(isViewAttached()) getView().onOrderPaySuccess(type, s);
			}
		});
	}

	@Override
	public void pay(Order order, final String type)
	{
		// Sends the order's own id and number with the caller's pay method string.
		HashMap<String,Object> params=new HashMap<String,Object>();
		params.put("orderId",order.getOrderId());
		params.put("orderNo",order.getOrderNo());
		params.put("payMethod",type);
		// The body is unwrapped to a JsonObject on the computation scheduler. The view receives it
		// together with the method string on the main thread.
		OrderAPI.service.pay(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
				.flatMap(new APIUtils.FlatBody<JsonObject>()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new APIUtils.Result<JsonObject>()
		{
			@Override
			public void error(String message)
			{
				subscription = null;

				// A failure both signals onOrderPayError and shows the message, each only with an
				// attached view.
				if(isViewAttached()) getView().onOrderPayError();
				if(isViewAttached()) getView().showErrorMessage(message);
			}

			@Override
			public void success(JsonObject jsonObject)
			{
				subscription = null;
				if(isViewAttached()) getView().onOrderPaySuccess(type, jsonObject);
			}
		});
	}
}
