/*
 * Shows past recharge orders. Each row has the payment method's icon and label, the price, the
 * granted amount, and a time read from the start of the order number. Tapping a row passes that
 * order to the OnOrderClickListener in listener, if one is set.
 */
package com.cynemex.aimusic403.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.ItemGoldHistoryBinding;
import com.cynemex.aimusic403.net.common.vo.OrderVO;
import com.cynemex.aimusic403.net.constants.PayTypeEnum;

import java.util.Date;
import java.util.List;

public class GoldHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<OrderVO> orders;

    public OnOrderClickListener listener;

    public GoldHistoryAdapter(Context context) {
        this.context = context;
    }

    public List<OrderVO> getOrders() {
        return orders;
    }

    /**
     * The list is kept as given and every row is redrawn.
     */
    public GoldHistoryAdapter setOrders(List<OrderVO> orders) {
        this.orders = orders;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OrderVO order = orders.get(position);

        // Any pay type other than ALIPAY_APP, null included, is shown with the WeChat icon and
        // label.
        viewHolder.binding.ivPayType.setImageResource(order.getPayType() == PayTypeEnum.ALIPAY_APP ? R.mipmap.history_aliy : R.mipmap.history_wechat);
        viewHolder.binding.tvPayType.setText(order.getPayType() == PayTypeEnum.ALIPAY_APP ? "支付宝充值" : "微信充值");
        // The price is cut to whole yuan by intValue.
        viewHolder.binding.tvPrice.setText("+" + order.getPrice().intValue() + "元");
        // Only the first feature's amount is shown. With no features the amount text is empty,
        // as in the layout, so a recycled row shows no earlier order's amount.
        if (order.getProductFeatureVOList() != null && !order.getProductFeatureVOList().isEmpty()){
            viewHolder.binding.tvAmount.setText("+" + order.getProductFeatureVOList().get(0).getAmount());
        } else {
            viewHolder.binding.tvAmount.setText("");
        }

        // The order number is taken to start with twelve digits in yyyyMMddHHmm form. These are
        // parsed and shown again as yyyy-MM-dd HH:mm. An order number shorter than twelve
        // characters makes substring throw.
        Date date = TimeUtils.string2Date(order.getOrderNo().substring(0, 12), "yyyyMMddHHmm");
        viewHolder.binding.tvTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemGoldHistoryBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            if (!itemView.hasOnClickListeners()){
                itemView.setOnClickListener(this);
            }
        }

        public static ItemGoldHistoryBinding getBinding(ViewHolder holder) {
            return holder.binding;
        }

        @Override
        public void onClick(View v) {
            // Taps are skipped while the row has no adapter position, as during layout changes.
            if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION){
                listener.onOrderClick(getOrders().get(getAbsoluteAdapterPosition()));
            }
        }
    }

    public static OnOrderClickListener getListener(GoldHistoryAdapter goldHistoryAdapter) {
        return goldHistoryAdapter.listener;
    }

    public interface OnOrderClickListener{
        void onOrderClick(OrderVO orderVO);
    }
}
