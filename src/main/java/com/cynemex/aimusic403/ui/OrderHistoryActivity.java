/*
 * Shows the user's order history. init sets up the title bar and adapter, shows a progress
 * indicator and requests orders with PayInterface.getOrderList. The OrderEvent reply on the main
 * thread closes the progress, parses each order's productFeature JSON into ProductFeatureVO lists
 * and fills the list. LyricHistoryActivity uses the same layout and flow, but this screen sets no
 * title text, so tvTitle keeps what the layout gives it.
 */
package com.cynemex.aimusic403.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.ActivityVipGoldHistoryBinding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.net.InterfaceManager.PayInterface;
import com.cynemex.aimusic403.net.common.vo.OrderVO;
import com.cynemex.aimusic403.net.common.vo.ProductFeatureVO;
import com.cynemex.aimusic403.net.event.OrderEvent;
import com.cynemex.aimusic403.ui.adapter.GoldHistoryAdapter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class OrderHistoryActivity extends BaseActivity<ActivityVipGoldHistoryBinding> {

    private GoldHistoryAdapter buyAdapter;

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip_gold_history;
    }

    @Override
    public void init() {
        ImmersionBarHelper.setupImmersionBarWithTitle(this, viewBinding.top);
        // The adapter is built before the request goes out, because setData does nothing while
        // buyAdapter is null.
        initRecyclerView();
        getOrderList();
        viewBinding.ivBack.setOnClickListener(this::onBackClick);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            // The toolbar's home arrow finishes the screen just as ivBack does.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getOrderList() {
        showProgress();
        PayInterface.getOrderList();
    }


    private void initRecyclerView() {
        buyAdapter = new GoldHistoryAdapter(this);
        viewBinding.recyclerView.setAdapter(buyAdapter);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setData(List<OrderVO> orderVOList) {
        if (buyAdapter != null) {
            buyAdapter.setOrders(orderVOList);
            // tvGo is hidden and the tip text is set on every result, so the empty state offers no
            // action here.
            viewBinding.emptyLayout.tvGo.setVisibility(View.GONE);
            viewBinding.emptyLayout.tvEmptyTip.setText("暂无充值记录");
            // The list and the empty view are shown opposite each other by item count; 0 orders
            // shows only the empty view.
            viewBinding.recyclerView.setVisibility(buyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            viewBinding.emptyLayout.emptyView.setVisibility(buyAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }


    private void onBackClick(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(OrderEvent orderEvent) {
        closeProgress();
        List<OrderVO> list = orderEvent.getList();
        // A null list skips parsing and is passed straight to setData.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                OrderVO vo = list.get(i);
                // productFeature is parsed as a JSON array; for example, [] yields an empty list,
                // which is stored on the order for the adapter to read.
                List<ProductFeatureVO> productFeatureVOList = GsonUtils.fromJson(vo.getProductFeature(), new TypeToken<List<ProductFeatureVO>>() {

                }.getType());
                vo.setProductFeatureVOList(productFeatureVOList);
            }
        }
        setData(list);

    }
}
