/*
 * Retrofit declarations for the order lifecycle: fetch pay parameters, list orders, load one
 * order's detail, add, cancel and delete orders, and count orders by kind. Lookups and changes
 * send a map as the POST body, while the count calls are GETs with no arguments. The response
 * wrapper varies by call: the list and the add, cancel and delete calls use ResponseBean, while
 * detail, pay info and counts use ResponseQuery.
 */
package com.briverex.api;

import com.briverex.bean.business.AddOrderBean;
import com.briverex.bean.business.SuccessBeen;
import com.briverex.bean.business.order.OrderCountBean;
import com.briverex.bean.business.order.OrderDetailBean;
import com.briverex.bean.business.order.OrderListRequest;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.bean.response.ResponseBean;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.library.net.factory.RxCacheResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OrderApi {

    /**
     * 获取支付信息
     */
    @POST("wisdom-server-pay/pay/getOrderPayParameter.json")
    Observable<RxCacheResult<ResponseQuery<PayBean>>> getPayInfo(@Body Map<String, Object> params);

    /**
     * 获取订单列表
     */
    @POST("wisdom-server-pay/order/getList.json")
    Observable<RxCacheResult<ResponseBean<OrderListRequest>>> getOrderList(@Body Map<String, Object> params);

    /**
     * 获取订单详情
     */
    @POST("wisdom-server-pay/order/getOrderLoad.json")
    Observable<RxCacheResult<ResponseQuery<OrderDetailBean>>> getOrderDetail(@Body Map<String, Object> params);

    /**
     * 添加订单
     */
    @POST("wisdom-server-pay/order/add.json")
    Observable<RxCacheResult<ResponseBean<AddOrderBean>>> addOrder(@Body Map<String, Object> params);

    /**
     * 取消订单
     */
    @POST("wisdom-server-pay/order/cancel.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> cancelOrder(@Body Map<String, Object> params);

    /**
     * 获取用户 的各类订单数量
     */
    @GET("wisdom-server-pay/order/getOrderCount.json")
    Observable<RxCacheResult<ResponseQuery<OrderCountBean>>> getOrderCount();

    /**
     * Uses the same endpoint and result type as getOrderCount. The only difference is a backHead
     * header sent with an empty value, which lets request handlers tell this call apart from the
     * plain one.
     */
    @GET("wisdom-server-pay/order/getOrderCount.json")
    @Headers("backHead: ")
    Observable<RxCacheResult<ResponseQuery<OrderCountBean>>> getOrderCount4Back();

    /**
     * 删除订单
     */
    @POST("wisdom-server-pay/order/delete.json")
    Observable<RxCacheResult<ResponseBean<SuccessBeen>>> delOrder(@Body Map<String, Object> params);
}
