/*
 * Lists purchasable products as price cards and tracks a single chosen product. Selection is held
 * in two places: each ProductVO's checked flag, which onBindViewHolder reads to highlight a card
 * and show its check mark, and the selectedProduct field. A tap clears every flag, marks and
 * stores the tapped product, notifies the listener and redraws. The text under each price joins
 * one line per product feature.
 */
package com.cynemex.aimusic403.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.ItemGoldBinding;
import com.cynemex.aimusic403.net.Linq;
import com.cynemex.aimusic403.net.common.vo.ProductFeatureVO;
import com.cynemex.aimusic403.net.common.vo.ProductVO;

import java.util.List;

public class GoldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;

    public int selectedIndex;

    public OnProductSelectListener selectListener;
    public ProductVO selectedProduct;

    public List<ProductVO> products;

    public GoldAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the checked flag on every product in the current list. It does nothing while no list
     * has been set.
     */
    public final void uncheckAll() {
        if (products == null){return;}
        for (ProductVO product : products){
            product.setChecked(false);
        }
    }
    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Only marks the given product as checked. Other products keep their flags and nothing is
     * redrawn here, so a card checked earlier stays highlighted until uncheckAll runs and the list
     * is refreshed.
     */
    public GoldAdapter setSelectedProduct(ProductVO selectedProduct) {
        this.selectedProduct = selectedProduct;
        if (this.selectedProduct != null){
            selectedProduct.setChecked(true);
        }
        return this;
    }

    /**
     * The list is kept as given, not copied, and the checked flags on its items decide which cards
     * are highlighted.
     */
    public GoldAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        notifyDataSetChanged();
        return this;
    }

    public GoldAdapter setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ProductVO product = products.get(position);

        // intValue drops any fraction, so a price of 9.9 is shown as 9元.
        ViewHolder.getBinding(viewHolder).tvPrice.setText(product.getPrice().intValue() + "元");

        ViewHolder.getBinding(viewHolder).tvFeature.setText(describeFeatures(product));

        ViewHolder.getBinding(viewHolder).layoutItem.setSelected(product.isChecked());
        ViewHolder.getBinding(viewHolder).ivCheck.setVisibility(product.isChecked() ? View.VISIBLE : View.GONE);
    }

    public final String describeFeatures(ProductVO product) {
        return Linq.of(product.getProductFeatures())
                .map(GoldAdapter::describeFeature)
                .join("\n");
    }

    /**
     * Builds one line from the feature's two limits. The amount comes first if amount is limited,
     * then the expire length with the unit's description if time is limited, with no separator.
     * For example, an amount of 100 and a length of 30 give "10030" followed by the description. A
     * feature with neither limit returns "永久会员" instead.
     */
    public static String describeFeature(ProductFeatureVO feature) {
        StringBuilder sb = new StringBuilder();
        if (feature.isLimitAmount()){
            sb.append(feature.getAmount());
        }
        if (feature.isLimitExpireTime()){
            sb.append(feature.getExpireLength() + feature.getExpireUnit().getDesc());
        }

        if (!feature.isLimitAmount() && !feature.isLimitExpireTime()){
            return "永久会员";
        }

        return sb.toString();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemGoldBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // This holder becomes the row's click handler only if the row has no listener yet.
            if (!itemView.hasOnClickListeners()){
                itemView.setOnClickListener(this);
            }
        }

        public static ItemGoldBinding getBinding(ViewHolder holder) {
            return holder.binding;
        }

        @Override
        public void onClick(View v) {
            // Taps on a row that currently has no adapter position are ignored; RecyclerView
            // reports such rows as -1.
            if (getAbsoluteAdapterPosition() < 0) {return;}

            GoldAdapter.resetChecked(GoldAdapter.this);
            selectedProduct = products.get(getAbsoluteAdapterPosition());
            selectedProduct.setChecked(true);
            if (selectListener != null){
                selectListener.onSelect(selectedProduct);
            }
            // Redrawing every row is required so that the previously checked card also loses its
            // highlight.
            notifyDataSetChanged();
        }
    }

    public static void resetChecked(GoldAdapter goldAdapter) {
        goldAdapter.uncheckAll();
    }

    public static OnProductSelectListener listenerOf(GoldAdapter goldAdapter) {
        return goldAdapter.selectListener;
    }

    public interface OnProductSelectListener{
        void onSelect(ProductVO productVO);
    }

    public GoldAdapter setSelectListener(OnProductSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public static ProductVO selectedProductOf(GoldAdapter goldAdapter) {
        return goldAdapter.selectedProduct;
    }

    public static ProductVO setSelectedProductOf(GoldAdapter goldAdapter, ProductVO productVO) {
        goldAdapter.selectedProduct = productVO;
        return productVO;
    }

    public static List productsOf(GoldAdapter goldAdapter) {
        return goldAdapter.products;
    }
}
