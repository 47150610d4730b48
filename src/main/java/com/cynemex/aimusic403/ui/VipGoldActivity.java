/*
 * Shows the products for the AI tool amount feature, lets the user pick one and pay with WeChat
 * Pay or Alipay, then confirms the purchase by polling the order on a background thread. Most
 * steps are linked through EventBus: init registers and asks for the product list, VipBus fills
 * the grid, payVip calls PayInterface.pay, payEvent starts polling with the returned order number,
 * and the polling thread posts a PayResultEvent that payResultEvent handles on the main thread.
 * The shouldLoading flag is shared by the polling thread and onDestroy, and either one can stop
 * the loop.
 */
package com.cynemex.aimusic403.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.login.dialog.VipPayDialog;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hongcaob.yinyue.R;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.blankj.utilcode.util.SizeUtils;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.databinding.ActivityVipGoldBinding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.dialog.PublicDialogSingle;
import com.cynemex.aimusic403.net.BaseDto;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.DataResponse;
import com.cynemex.aimusic403.net.HttpUtils;
import com.cynemex.aimusic403.net.InterfaceManager.LoginNet;
import com.cynemex.aimusic403.net.InterfaceManager.PayInterface;
import com.cynemex.aimusic403.net.PayDao;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.OrderStatusDto;
import com.cynemex.aimusic403.net.common.vo.LoginVO;
import com.cynemex.aimusic403.net.common.vo.OrderVO;
import com.cynemex.aimusic403.net.common.vo.ProductVO;
import com.cynemex.aimusic403.net.common.vo.UserFeatureVO;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.constants.PayTypeEnum;
import com.cynemex.aimusic403.net.event.AutoLoginEvent;
import com.cynemex.aimusic403.net.event.PayEvent;
import com.cynemex.aimusic403.net.event.PayResultEvent;
import com.cynemex.aimusic403.net.event.ResetLoginEvent;
import com.cynemex.aimusic403.ui.adapter.GoldAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipGoldActivity extends BaseActivity<ActivityVipGoldBinding> implements View.OnClickListener, IWXAPIEventHandler {
    /**
     * Set by the pay dialog's listener and read again in onClick, so a later purchase starts with
     * the previous choice.
     */
    private int mPayTypeFlag = 0;
    /**
     * Created in initWechatPay and handed to PayDao before every payment.
     */
    private IWXAPI api;
    private GoldAdapter buyAdapter;
    /**
     * Loop condition of the polling thread; it is cleared by that thread on settled states and by
     * onDestroy on the main thread, hence the atomic type.
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean();
    private final int failMaxCount = 3;
    /**
     * Counts PAID polls whose feature fetch failed or came back empty, and is reset for each
     * order. With failMaxCount 3, the third such poll stops the loop.
     */
    private int failCount = 0;

    /**
     * Static factory that puts the feature under the "featureEnum" extra; it is a different method
     * from the no-argument Activity.getIntent used in initWechatPay.
     */
    public static Intent getIntent(Context context, FeatureEnum featureEnum) {
        Intent intent = new Intent(context, VipGoldActivity.class);
        intent.putExtra("featureEnum", featureEnum);
        return intent;
    }

    private void getOrderStatus(String orderNo) {
        failCount = 0;
        showProgress();
        shouldLoading.set(true);
        // Poll the order status until it is settled
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The service calls below return their response directly and block, which is why
                // they run on this thread and not the main one.
                CommonApiService commonApiService = HttpUtils.getInstance().getService(CommonApiService.class);
                while (shouldLoading.get()) {
                    DataResponse<OrderVO> response = commonApiService.orderStatus(new OrderStatusDto(orderNo));
                    // The data is read before the success flag is checked, so order may be null
                    // when the call fails.
                    OrderVO order = response.getData();
                    if (response.success()) {
                        switch (order.getPayStatus()) {
                            case PAID:
                                // Paid, so the user's features are fetched to confirm the purchase
                                // is active; a non-empty list ends polling.
                                DataResponse<List<UserFeatureVO>> featuresResponse = commonApiService.userFeatures(new BaseDto());
                                if (featuresResponse.success()) {
                                    List<UserFeatureVO> list = featuresResponse.getData();
                                    if (list != null && !list.isEmpty()) {
                                        shouldLoading.set(false);
                                    } else {
                                        failCount++;
                                        if (failCount >= failMaxCount) {
                                            shouldLoading.set(false);
                                        }
                                    }
                                    // The cache is overwritten with whatever list came back, empty
                                    // or not, and a success result is posted in the same pass.
                                    LoginVO loginData = CacheUtils.getLoginData();
                                    loginData.setUserFeatures(list);
                                    CacheUtils.setLoginData(loginData);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true).setResult("支付成功"));
                                } else {
                                    failCount++;
                                    if (failCount >= failMaxCount) {
                                        shouldLoading.set(false);
                                        EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取数据失败,请重启app"));
                                    }
                                }
                                break;
                            case PENDING:
                                // Waits three seconds between polls while payment is pending; an
                                // interruption is only logged and polling continues.
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // A closed order ends polling with a failure result.
                            case CLOSED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                            case REFUNDED:
                                shouldLoading.set(false);
                                // After a refund the cached features are refreshed from the
                                // server, and the failure result is posted whether or not that
                                // refresh succeeded.
                                DataResponse<List<UserFeatureVO>> refundedFeatResponse = commonApiService.userFeatures(new BaseDto());
                                if (refundedFeatResponse.success()) {
                                    List<UserFeatureVO> list = refundedFeatResponse.getData();
                                    LoginVO loginData = CacheUtils.getLoginData();
                                    loginData.setUserFeatures(list);
                                    CacheUtils.setLoginData(loginData);
                                }
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * The list arrives later through VipBus, which closes this progress indicator.
     */
    private void getVipList() {
        showProgress();
        PayInterface.getProductList(FeatureEnum.AI_TOOL_AMOUNT);
    }

    /**
     * Two-column grid with 10 dp spacing; picking a product rewrites the buy button text with that
     * product's price.
     */
    private void initRecyclerView() {
        buyAdapter = new GoldAdapter(this);
        buyAdapter.setSelectListener(new GoldAdapter.OnProductSelectListener() {
            @Override
            public void onSelect(ProductVO product) {
                viewBinding.tvBuyPrice.setText("立即购买￥" + product.getPrice().toString());
            }
        });
        viewBinding.rvProducts.setAdapter(buyAdapter);
        viewBinding.rvProducts.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.rvProducts.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(10f), false));
    }

    private void initWechatPay() {
        // The app id comes from the cached login config key "wxappId", with an empty default.
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        // getIntent() here is the activity's own launch intent, and this activity is passed as the
        // handler.
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    private void payVip(PayTypeEnum payType) {
        // Without a network the dialog is never shown.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, "无网络，请检查当前网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        VipPayDialog dialog = new VipPayDialog(this);
        // The flag chosen in the dialog goes into mPayTypeFlag and decides the pay type of this
        // order (1 WeChat Pay, anything else Alipay).
        dialog.setPayListener(payTypeFlag -> {
            mPayTypeFlag = payTypeFlag;
            // Choosing a pay type ticks the agreement checkbox for the user.
            viewBinding.cbAgreement.setChecked(true);
            // PayDao needs the activity and the WeChat api before pay is called; onDestroy clears
            // the activity again.
            PayDao.getInstance().setActivity(this).setApi(api);
            ProductVO product = buyAdapter.getSelectedProduct();
            if (buyAdapter != null && product != null) {
                PayInterface.pay(this, product, payTypeFlag == 1 ? PayTypeEnum.WXPAY_APP : PayTypeEnum.ALIPAY_APP, "", "");
            } else {
                Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            }
        }).show();
    }

    private void setData(List<ProductVO> products) {
        if (buyAdapter != null) {
            buyAdapter.setProducts(products);
            // VipBus selects index 0 before calling this, so a selected product exists for the
            // price text.
            viewBinding.tvBuyPrice.setText("立即购买￥" + buyAdapter.getSelectedProduct().getPrice().toString());
        }
    }

    private void showGetDataFail() {
        // Answer "1" retries loading the product list; any other answer closes the screen.
        PublicDialog dialog = PublicDialog.newInstance(29);
        dialog.setCallback(new IDialogCallBack() {
            @Override
            public void ok(String data) {
                if (data.equals("1")) {
                    getVipList();
                } else {
                    finish();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "p29");
    }

    private void showPayFailDialog() {
        // Answer "1" shows progress and resets login data, and resetLogin closes that progress
        // when a ResetLoginEvent arrives; any other answer closes the screen.
        PublicDialog dialog = PublicDialog.newInstance(30);
        dialog.setCallback(new IDialogCallBack() {
            @Override
            public void ok(String data) {
                if (data.equals("1")) {
                    showProgress();
                    LoginNet.resetLoginData();
                } else {
                    finish();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "p3");
    }

    private void showPaySuccessDialog() {
        // Any answer ends the screen with RESULT_OK.
        PublicDialogSingle dialog = PublicDialogSingle.ofType(20);
        dialog.setCallback(new IDialogCallBack() {
            @Override
            public void ok(String data) {
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "PublicDialogSingle");
    }

    /**
     * Receives the product list from EventBus and preselects the first product. An empty or null
     * list shows the retry dialog unless the activity is already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> products) {
        closeProgress();
        if (products != null && !products.isEmpty()) {
            buyAdapter.setSelectedProduct(products.get(0));
            buyAdapter.setSelectedIndex(0);
            setData(products);
        } else {
            if (!isFinishing()) {
                showGetDataFail();
            }
        }
    }

    @Override
    public void init() {
        ImmersionBarHelper.setupImmersionBarFull(this, false, viewBinding.titleBar);
        // The registration check keeps repeated init calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        viewBinding.btnBuy.setOnClickListener(this);
        viewBinding.btnPayHistory.setOnClickListener(this);
        viewBinding.tvAgreement.setOnClickListener(v -> {
            HttpPrivacy3Activity.startIntent(this, HttpPrivacy3Activity.VIP_AGREEMENT);
        });
        // Shows the cached amount; payResultEvent refreshes it after a successful purchase.
        viewBinding.tvGoldAmount.setText(String.valueOf(CacheUtils.getUserFreeAmount(FeatureEnum.AI_TOOL_AMOUNT)));

        // WeChat setup and the adapter must exist before products arrive, because VipBus and
        // payVip use buyAdapter and api.
        initWechatPay();
        initRecyclerView();
        getVipList();

        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        closeProgress();
        if (event == null || !event.isSuccess()) {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            PayInterface.getProductList(FeatureEnum.AI_TOOL_AMOUNT);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip_gold;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBuy:
                // mPayTypeFlag 1 selects WeChat Pay, anything else Alipay
                payVip(mPayTypeFlag == 1 ? PayTypeEnum.WXPAY_APP : PayTypeEnum.ALIPAY_APP);
                break;
            case R.id.tvPayHistory:
                startActivity(new Intent(this, OrderHistoryActivity.class));
                break;
        }
    }

    /**
     * Stops the polling loop, but the thread exits only after its current request or sleep
     * returns.
     */
    @Override
    public void onDestroy() {
        PayDao.getInstance().setActivity(null);
        shouldLoading.set(false);
        super.onDestroy();
        // Unregistering happens after super.onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A successful payment start begins polling with the order number; otherwise the message is
     * shown, and the empty-string concatenation makes a null message read as "null".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event.isSucceed()) {
            getOrderStatus(event.getOrderNo());
        } else {
            Toast.makeText(this, event.getMsg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the amount is reread from the cache that the polling thread just updated. A
     * failure shows the message and still finishes with RESULT_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        closeProgress();
        if (event.isSuccess()) {
            viewBinding.tvGoldAmount.setText(String.valueOf(CacheUtils.getUserFreeAmount(FeatureEnum.AI_TOOL_AMOUNT)));
            showPaySuccessDialog();
        } else {
            ToastUtils.showShort(event.getResult() + "");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A successful login reset closes the screen with RESULT_OK; a failure offers the pay-fail
     * dialog again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetLogin(ResetLoginEvent event) {
        closeProgress();
        if (event.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        } else {
            showPayFailDialog();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }
}
