/*
 * Loads the bookable day items for one route or ticket product over a date range and keeps them in
 * a map keyed by day. Later day picks are answered from that map. It also saves, fetches, cancels
 * and lists orders, and fetches a notice. Each request runs its network call on the io scheduler
 * and reports to the view on the Android main thread, using the route or ticket service according
 * to the order type. A monthly load must be started before getOrderItemByDate, because that load
 * creates the map it reads. A day stays unresolved until the load's onNext has filled the map.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.Body;
import com.bellelia.zhonghua.zhdj.api.OrderAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.api.RouteAPI;
import com.bellelia.zhonghua.zhdj.api.TicketAPI;
import com.bellelia.zhonghua.zhdj.contract.OrderContract;
import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.Notice;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.RouteDateItem;
import com.bellelia.zhonghua.zhdj.model.RouteOrder;
import com.bellelia.zhonghua.zhdj.model.TicketDateItem;
import com.bellelia.zhonghua.zhdj.model.TicketsOrder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<OrderContract.OrderView> implements OrderContract.OrderPresenterInterface
{
	private final static String TAG="OrderPresenter";
	/**
	 * Non-null while a notice request is in flight, which makes getNotice return at once; both
	 * notice callbacks set it back to null.
	 */
	private Subscription subscription;
	/**
	 * Maps a yyyy-MM-dd day string to that day's item. Each monthly load replaces it with a new
	 * empty map; onNext fills it and getOrderItemByDate reads it.
	 */
	private ArrayMap<String, DateItem> orderItemsWithDate;


	/**
	 * Delegates with seckillId 0, which leaves seckillId out of a route request.
	 */
	@Override
	public void getAllOrderItemsMonthly(Calendar calendar, Date startData, Date endData, final long Id, final Order.OrderType orderType)
	{
		getAllOrderItemsMonthly(calendar, startData, endData, Id, orderType, 0);
	}

	@Override
	public void getAllOrderItemsMonthly(Calendar calendar, Date startData, Date endData, final long Id, final Order.OrderType orderType, long seckillId)
	{
		// Each call captures its own new map in requestMap. A callback whose map is no longer the
		// field belongs to an earlier call, so its late response is dropped instead of mixing days
		// from two products or ranges.
		this.orderItemsWithDate = new ArrayMap<>();
		final ArrayMap<String, DateItem> requestMap = this.orderItemsWithDate;
		/*哪个订单 列出对应的SKU*/
		if(orderType.equals(Order.OrderType.ROUTE))
		{
			// Route request keys are routeId, startDate and endDate, plus seckillId when nonzero.
			// For example, seckillId 0 yields exactly three keys and seckillId 7 yields four.
			HashMap<String,Object> params=new HashMap<>();
			params.put("routeId",Id);
			if(seckillId!=0){
				params.put("seckillId",seckillId);
			}
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

			// Both ends use the same yyyy-MM-dd pattern as the map keys, so response day strings
			// line up with the lookups in getOrderItemByDate.
			params.put("startDate",sdf.format(startData));
			params.put("endDate",sdf.format(endData));

			// Only the route branch shows the loading view. It is hidden in onError and in onNext
			// of the current request; a dropped stale response leaves that to the newer request's
			// own callback.
			getView().showLoadingView();
			// FlatBody, applied through flatMap on the computation scheduler, turns each response
			// body into the item list before delivery on the main thread.
			RouteAPI.service.getRouteItemsByIdAndDate(params).subscribeOn(Schedulers.io())
					.observeOn(Schedulers.computation()).flatMap(new APIUtils.FlatBody<List<RouteDateItem>>())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<RouteDateItem>>()
			{
				@Override
				public void onCompleted()
				{
					Log.d(TAG, "onCompleted() called with: ");
				}

				@Override
				public void onError(Throwable e)
				{
					getView().stopLoadingView();
					e.printStackTrace();
				}

				@Override
				public void onNext(List<RouteDateItem> routeDateItems)
				{
					// Drops this response if a later call has already replaced the map.
					if(requestMap != orderItemsWithDate) return;
					getView().stopLoadingView();
					Log.d(TAG, "onNext: ");
					for(RouteDateItem item : routeDateItems)
					{
						// ArrayMap.put keeps the last item for a repeated day string, so
						// duplicates in the list collapse to the later one.
						orderItemsWithDate.put(item.getDayDate(), item);
						// Only route items get onDeserializeEnd here; ticket items below are
						// stored as received.
						item.onDeserializeEnd();
					}
					// The view gets the field map itself, the same object later read by
					// getOrderItemByDate.
					getView().fillCalendar(orderItemsWithDate, orderType);
				}
			});
		}
		else
		{
			// Ticket requests send ticketId and the range; no seckillId and no loading view are
			// used in this branch.
			HashMap<String,Object> params=new HashMap<>();
			params.put("ticketId",Id);
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

			params.put("startDate",sdf.format(startData));
			params.put("endDate",sdf.format(endData));
			// With no computation hop here, FlatBody runs on the io thread.
			TicketAPI.service.getDateItemsByIdAndDate(params).subscribeOn(Schedulers.io())
					.flatMap(new APIUtils.FlatBody<List<TicketDateItem>>()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<List<TicketDateItem>>()
			{
				@Override
				public void onCompleted()
				{
					Log.d(TAG, "onCompleted() called with: ");
				}

				@Override
				public void onError(Throwable e)
				{
					e.printStackTrace();
				}

				@Override
				public void onNext(List<TicketDateItem> ticketDateItems)
				{
					// Same stale-response check as the route branch.
					if(requestMap != orderItemsWithDate) return;
					Log.d(TAG, "onNext: ");
					for(TicketDateItem item : ticketDateItems)
					{
						orderItemsWithDate.put(item.getDayDate(), item);
					}
					getView().fillCalendar(orderItemsWithDate, orderType);
				}
			});
		}
	}


	@Override
	public void getOrderItemByDate(Calendar calendar, Order.OrderType orderType)
	{
		// Without an attached view the pick is ignored.
		if(isViewAttached())
		{
			Date date = calendar.getTime();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// Formats the picked day to match the map keys. A day missing from the last response
			// gives a null item to showOrderItem.
			String dateString = simpleDateFormat.format(date);
			Log.d(TAG, "getOrderItemByDate() called with: calendar = [" + calendar + "], dateString = [" + dateString + "]");
			getView().showOrderItem(calendar, orderItemsWithDate.get(dateString), orderType);
		}
	}

	@Override
	public void saveOrder(final Order order)
	{
		// Captured before the call so the returned order can be completed. dayDate is always
		// copied back; productId only when the response carries 0.
		final String dayDate = order.getDayDate();
		final long orderProductId = order.getProductId();
		getView().showLoadingView();
		/*若类型不能对应上 此处会报错*/
		if(order.getOrderType().equals(Order.OrderType.ROUTE))
		{
			RouteAPI.service.saveRouteOrder((RouteOrder) order).subscribeOn(Schedulers.io()).flatMap(new APIUtils.FlatBody<Order>())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Order>()
			{
				@Override
				public void onCompleted()
				{
					Log.d(TAG, "onCompleted() called with: ");
				}

				@Override
				public void onError(Throwable e)
				{
					getView().stopLoadingView();
					e.printStackTrace();
					// Only these two exception types produce a message. Any other failure just
					// hides the loading view and is printed.
					if(e instanceof APIUtils.ApiException)
						getView().showErrorMessage(((APIUtils.ApiException) e).getMessage());
					if(e instanceof HttpException)
					getView().showErrorMessage(((HttpException) e).getMessage());
				}

				@Override
				public void onNext(Order order)
				{
					// The order type is taken from the branch taken, not from the response.
					order.setOrderType(Order.OrderType.ROUTE);
					getView().stopLoadingView();
					order.setDayDate(dayDate);
					// For example, response productId 0 with request productId 42 gives 42; a
					// nonzero response value is kept.
					if(order.getProductId() == 0)
						order.setProductId(orderProductId);
					getView().onSaveOrder(order);
					Log.d(TAG, "onNext: ");
				}
			});
		}
		else if(order.getOrderType().equals(Order.OrderType.TICKETS))
		{
			// Mirrors the route branch with the ticket service and the TICKETS type.
			TicketAPI.service.saveTicketsOrder((TicketsOrder) order).subscribeOn(Schedulers.io())
					.flatMap(new APIUtils.FlatBody<Order>()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<Order>()
			{
				@Override
				public void onCompleted()
				{
					Log.d(TAG, "onCompleted() called with: ");
				}

				@Override
				public void onError(Throwable e)
				{
					getView().stopLoadingView();
					e.printStackTrace();
					if(e instanceof APIUtils.ApiException)
						getView().showErrorMessage(((APIUtils.ApiException) e).getMessage());
					if(e instanceof HttpException)
					getView().showErrorMessage(((HttpException) e).getMessage());
				}

				@Override
				public void onNext(Order order)
				{
					order.setOrderType(Order.OrderType.TICKETS);
					getView().stopLoadingView();
					order.setDayDate(dayDate);
					if(order.getProductId() == 0)
						order.setProductId(orderProductId);
					getView().onSaveOrder(order);
					Log.d(TAG, "onNext: ");
				}
			});
		}
	}

	@Override
	public void getOrder(Order order)
	{
		getView().showLoadingView();
		final String dayDate = order.getDayDate();
		final long orderProductId = order.getProductId();
		// productType is "1" for ROUTE and "2" for TICKETS. Any other type sends only orderId and,
		// below, makes no request.
		HashMap<String,Object> params=new HashMap<String, Object>();
		params.put("orderId",order.getOrderId());
		if(order.getOrderType().equals(Order.OrderType.ROUTE)){
			params.put("productType","1");
		}
		if(order.getOrderType().equals(Order.OrderType.TICKETS)){
			params.put("productType","2");
		}
		if(order.getOrderType().equals(Order.OrderType.ROUTE))
		{
			RouteAPI.service.getRouteOrder(params).subscribeOn(Schedulers.io())
					.flatMap(new APIUtils.FlatBody<RouteOrder>()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<RouteOrder>()
			{
				@Override
				public void onCompleted()
				{
				}

				@Override
				public void onError(Throwable e)
				{
					// Unlike the ticket branch, a route fetch failure shows no message and only
					// hides the loading view.
					getView().stopLoadingView();
					e.printStackTrace();
				}

				@Override
				public void onNext(RouteOrder order)
				{
					// Debug log of amount, total price and the whole order.
					Log.d("TV_AMT_PRESENTER",order.getAmt()+":"+order.getTotalPrice()+"---->"+order.toString());
					order.setOrderType(Order.OrderType.ROUTE);
					getView().stopLoadingView();
					order.setDayDate(dayDate);
					if(order.getProductId() == 0)
						order.setProductId(orderProductId);
					getView().showOrder(order);
					Log.d(TAG, "onNext: ");
				}
			});
		}
		else if(order.getOrderType().equals(Order.OrderType.TICKETS))
		{
			TicketAPI.service.getTicketsOrder(params).subscribeOn(Schedulers.io())
					.flatMap(new APIUtils.FlatBody<TicketsOrder>()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<TicketsOrder>()
			{
				@Override
				public void onCompleted()
				{
					Log.d(TAG, "onCompleted() called with: ");
				}

				@Override
				public void onError(Throwable e)
				{
					getView().stopLoadingView();
					e.printStackTrace();
					// Reads the exception's message field directly, while the route save path uses
					// getMessage.
					if(e instanceof APIUtils.ApiException)
						getView().showErrorMessage(((APIUtils.ApiException) e).message);
					if(e instanceof HttpException)
					getView().showErrorMessage(((HttpException) e).getMessage());
				}

				@Override
				public void onNext(TicketsOrder order)
				{
					order.setOrderType(Order.OrderType.TICKETS);
					getView().stopLoadingView();
					order.setDayDate(dayDate);
					if(order.getProductId() == 0)
						order.setProductId(orderProductId);
					getView().showOrder(order);
					Log.d(TAG, "onNext: ");
				}
			});
		}
	}

	@Override
	public void cancelOrder(final Order order)
	{
		getView().showLoadingView();
		// This call has no FlatBody step, so the raw Body reaches onNext and its flag is checked
		// there.
		OrderAPI.service.cancelOrder(order).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Body<String>>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				// A transport failure only hides the loading view; no message is shown.
				getView().stopLoadingView();
			}

			@Override
			public void onNext(Body<String> body)
			{
				getView().stopLoadingView();
				// Flag 1 means success, and the order passed in, not a server copy, goes to
				// onCancelOrder. Any other flag shows the body's message.
				if(body.getFlag() == 1)
					getView().onCancelOrder(order);
				else
					getView().showErrorMessage(body.getMessage());
			}
		});
	}

	@Override
	public void getOrderList(JsonObject params)
	{
		// Adds userId from the stored default user to the caller's JsonObject, modifying that
		// object.
		params.addProperty("userId", PreferManager.getInstance().getDefaultUserBean().getUserIdAsLong());
		OrderAPI.service.getOrderList(params).subscribeOn(Schedulers.io())
				.flatMap(new APIUtils.FlatBody<List<Order>>()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<List<Order>>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				// onError hides the loading view and shows the exception message; onNext only
				// passes the list on.
				getView().stopLoadingView();
				getView().showErrorMessage(e.getMessage());
				e.printStackTrace();
			}

			@Override
			public void onNext(List<Order> orders)
			{
				getView().showOrders(orders);
			}
		});
	}

	@Override
	public void getNotice()
	{
		// Keeps at most one notice request in flight; extra calls return without doing anything.
		if(subscription != null) return;
		subscription = OrderAPI.getNotice().subscribe(new APIUtils.Result<Notice>()
		{
			@Override
			public void error(String message)
			{
				getView().stopLoadingView();
				// The message goes to a short Toast on the presenter's context rather than through
				// the view's error method.
				Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
				// Clearing the field in both callbacks lets the next getNotice call start a new
				// request.
				subscription = null;
			}

			@Override
			public void success(Notice notice)
			{
				getView().noticeReceived(notice);
				subscription = null;
			}
		});
	}
}
