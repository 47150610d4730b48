/*
 * Runs the purchase flows on the network pool and reports each outcome as an EventBus event, never
 * as a return value. getProductList and getOrderList each make one call. pay confirms the order on
 * the server, starts the WeChat or Alipay SDK with the returned parameters, and then posts a
 * PayEvent. Each request returns a DataResponse that signals failure through success(), so every
 * branch turns a failure into an event rather than an exception.
 */
package com.cynemex.aimusic403.net.InterfaceManager;

import android.app.Activity;

import com.cynemex.aimusic403.net.AppExecutors;
import com.cynemex.aimusic403.net.BaseDto;
import com.cynemex.aimusic403.net.DataResponse;
import com.cynemex.aimusic403.net.HttpUtils;
import com.cynemex.aimusic403.net.PayDao;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.ConfirmOrderDto;
import com.cynemex.aimusic403.net.common.dto.ProductListDto;
import com.cynemex.aimusic403.net.common.vo.ConfirmOrderVO;
import com.cynemex.aimusic403.net.common.vo.OrderVO;
import com.cynemex.aimusic403.net.common.vo.ProductVO;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.constants.PayTypeEnum;
import com.cynemex.aimusic403.net.event.OrderEvent;
import com.cynemex.aimusic403.net.event.PayEvent;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayInterface {

    /**
     * 商品列表: posts an ArrayList of ProductVO, empty when the request fails.
     */
    public static void getProductList(FeatureEnum feature) {
        AppExecutors.runNetworkIO(() -> {
            // feature.name() sends the enum constant's name as the product filter.
            DataResponse<List<ProductVO>> response = HttpUtils.getInstance().getService(CommonApiService.class).productList(new ProductListDto(feature.name()));
            ArrayList<ProductVO> products = new ArrayList<>();
            if (response.success() && response.getData() != null) {
                products.addAll(response.getData());
            }
            // Posted from the pool thread. EventBus chooses the delivery thread from each
            // subscriber's ThreadMode and matches the event by its class, ArrayList, with no
            // product-specific wrapper.
            EventBus.getDefault().post(products);
        });
    }

    /**
     * 我的订单: posts an OrderEvent, whose list is null when the request fails.
     */
    public static void getOrderList() {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<List<OrderVO>> response = HttpUtils.getInstance().getService(CommonApiService.class).myorders(new BaseDto());
            // Data is taken only on success, so a reply that carries data but has a failing code
            // still yields a null list.
            OrderEvent event = new OrderEvent().setList(response.success() ? response.getData() : null);
            event.setSucceed(response.success()).setMsg(response.getMessage());
            EventBus.getDefault().post(event);
        });
    }

    /**
     * 下单并调起支付: confirm_order, then the pay SDK, then a PayEvent with the order number; the
     * paying screen polls the order status from there.
     */
    public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String attach, String remark) {
        AppExecutors.runNetworkIO(() -> {
            // Runs on the pool because the adapter blocks until the server replies.
            DataResponse<ConfirmOrderVO> response = HttpUtils.getInstance().getService(CommonApiService.class).confirmOrder(new ConfirmOrderDto(product.getId(), payType, attach, remark));
            // The failure event carries the server or adapter message but no order number, because
            // no order exists yet.
            if (!response.success() || response.getData() == null) {
                EventBus.getDefault().post(new PayEvent().setSucceed(false).setMsg(response.getMessage()));
                return;
            }
            ConfirmOrderVO order = response.getData();
            if (payType == PayTypeEnum.WXPAY_APP) {
                // The api comes from PayDao and stays null until setApi has been called.
                IWXAPI api = PayDao.getInstance().getApi();
                PayReq req = new PayReq();
                req.appId = order.getAppId();
                req.partnerId = order.getPartnerId();
                req.prepayId = order.getPrepayId();
                req.packageValue = order.getPackageValue();
                req.nonceStr = order.getNonceStr();
                req.timeStamp = order.getTimeStamp();
                req.sign = order.getSign();
                // sendReq only hands the request to WeChat, so a true result means WeChat opened,
                // not that the payment went through.
                if (api == null || !api.sendReq(req)) {
                    EventBus.getDefault().post(new PayEvent().setSucceed(false).setOrderNo(order.getOrderNo()).setMsg("无法打开微信支付"));
                    return;
                }
            } else {
                // Whatever the SDK answers, the server's order status decides: the page polls it.
                new PayTask(PayDao.getInstance().getActivity()).payV2(order.getOrderInfo(), true);
            }
            // Reached once WeChat has accepted the request or payV2 has returned. Here succeed
            // means the SDK was started for this order number.
            EventBus.getDefault().post(new PayEvent().setSucceed(true).setOrderNo(order.getOrderNo()));
        });
    }
}
