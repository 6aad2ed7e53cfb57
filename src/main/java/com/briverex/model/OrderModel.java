/*
 * Order requests routed through the OrderApi service. Each method puts its arguments into a fresh
 * map under fixed key names and returns the Observable from getRxApi without subscribing. addOrder
 * is package-private and is called from ParkModel, which builds the order-specific fields and
 * passes a numeric order type. The singleton comes from a holder class initialised on first use.
 */
package com.briverex.model;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.briverex.api.OrderApi;
import com.briverex.bean.business.AddOrderBean;
import com.briverex.bean.business.SuccessBeen;
import com.briverex.bean.business.order.OrderCountBean;
import com.briverex.bean.business.order.OrderDetailBean;
import com.briverex.bean.business.order.OrderListRequest;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.bean.response.ResponseBean;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.BaseModuleHelper;
import com.briverex.library.net.factory.RxCacheResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 订单
 */
public class OrderModel extends BaseModuleHelper implements IBusinessConst {

    /**
     * Class initialisation of the holder runs once on first access, so the instance is created
     * lazily without locking.
     */
    private static class SingletonHolder {
        private static final OrderModel INSTANCE = new OrderModel();
    }

    private OrderModel() {
    }

    public static final OrderModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取订单详情
     *
     * @param billNo
     * @return
     */
    public Observable<RxCacheResult<ResponseQuery<OrderDetailBean>>> getOrderDetail(String billNo) {
        Map<String, Object> param = Maps.newHashMap();
        param.put("billNo", billNo);
        return getRxApi(OrderApi.class).getOrderDetail(param);
    }

    /**
     * 删除订单
     *
     * @param billNo
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> delOrder(String billNo) {
        Map<String, Object> param = Maps.newHashMap();
        param.put("billNo", billNo);
        return getRxApi(OrderApi.class).delOrder(param);
    }

    /**
     * 订单退订
     *
     * @param billNo
     * @param reason
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<SuccessBeen>>> cancelOrder(String billNo, String
            reason) {
        Map<String, Object> param = Maps.newHashMap();
        param.put("billNo", billNo);
        param.put("reason", reason);
        return getRxApi(OrderApi.class).cancelOrder(param);
    }

    /**
     * Takes no parameters. getOrderCount4Back below calls a separate OrderApi endpoint that
     * returns the same OrderCountBean shape.
     */
    public Observable<RxCacheResult<ResponseQuery<OrderCountBean>>> getOrderCount() {
        return getRxApi(OrderApi.class).getOrderCount();
    }

    public Observable<RxCacheResult<ResponseQuery<OrderCountBean>>> getOrderCount4Back() {
        return getRxApi(OrderApi.class).getOrderCount4Back();
    }

    /**
     * 获取订单列表，每页10条
     *
     * @param type    预定类型
     * @param keyWord 关键字
     * @param page    页数
     * @param status  订单状态
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<OrderListRequest>>> getOrderList(int type, String keyWord, int page, int status) {
        // Delegates with size fixed at 10.
        return getOrderList(type, keyWord, page, 10, status);
    }

    /**
     * 获取订单列表-可分类
     *
     * @param type    预定类型
     * @param keyWord 关键字
     * @param page    页数
     * @param size    每页数量
     * @param status  订单状态
     * @return
     */
    public Observable<RxCacheResult<ResponseBean<OrderListRequest>>> getOrderList(int type, String keyWord, int page, int size, int status) {
        Map<String, Object> param = Maps.newHashMap();
        // The key is lower-case "keyword". All five entries are always put, and a null keyword
        // becomes a null map value.
        param.put("keyword", keyWord);
        param.put("page", page);
        param.put("size", size);
        param.put("type", type);
        param.put("status", status);

        return getRxApi(OrderApi.class).getOrderList(param);
    }

    /**
     * 获取支付信息
     *
     * @param billNo
     * @return
     */
    public Observable<RxCacheResult<ResponseQuery<PayBean>>> getPayInfo(final String billNo) {
        Map<String, Object> param = Maps.newHashMap();
        param.put("billNo", billNo);
        return getRxApi(OrderApi.class).getPayInfo(param);
    }

    /**
     * 新增订单，订单参数以单引号JSON提交
     *
     * @param param 订单参数
     * @param type  预定类型
     * @return
     */
    Observable<RxCacheResult<ResponseBean<AddOrderBean>>> addOrder(Map<String, Object> param, int type) {
        // The outer map carries only the type and the serialised order; ParkModel passes 1 for
        // meeting-room orders and 3 for station orders.
        Map<String, Object> map = Maps.newHashMap();
        map.put("type", type);

        // Every double quote in the Gson output becomes a single quote, so {"a":"b"} is sent as
        // {'a':'b'}. A quote inside a value, which Gson writes as \", becomes \' as well.
        map.put("json", new Gson().toJson(param).replace("\"", "'"));

        return getRxApi(OrderApi.class).addOrder(map);
    }

}
