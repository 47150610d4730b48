/*
 * A product as the server lists it: an id, an exact decimal price and its feature list. It also
 * carries a checked flag that only the product grid sets and reads.
 */
package com.cynemex.aimusic403.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

public class ProductVO {
    private Long id;
    private BigDecimal price;
    private List<ProductFeatureVO> productFeatures;
    /** Selection in the product grid; kept on the client only. */
    private transient boolean checked;

    public Long getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    /**
     * This is always false on a freshly parsed object, because a default Gson, like the one
     * GsonUtil builds, skips transient fields in both directions.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
