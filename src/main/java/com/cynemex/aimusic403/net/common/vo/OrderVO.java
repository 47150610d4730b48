/*
 * Gson-filled order row from the my-orders list. price is a BigDecimal, so amounts keep their
 * exact decimals.
 */
package com.cynemex.aimusic403.net.common.vo;

import com.cynemex.aimusic403.net.constants.PayStatusEnum;
import com.cynemex.aimusic403.net.constants.PayTypeEnum;

import java.math.BigDecimal;
import java.util.List;

/**
 * orderNo starts with yyyyMMddHHmm; productFeature is a JSON string of List&lt;ProductFeatureVO&gt;,
 * parsed by the client into productFeatureVOList.
 */
public class OrderVO {
    private String orderNo;
    /**
     * Gson maps the enum by constant name, and an unknown name leaves it null.
     */
    private PayStatusEnum payStatus;
    private PayTypeEnum payType;
    private BigDecimal price;
    private String productFeature;
    /**
     * transient makes Gson skip this list in both directions, so it is null after parsing until
     * setProductFeatureVOList stores the list parsed from productFeature.
     */
    private transient List<ProductFeatureVO> productFeatureVOList;

    public String getOrderNo() {
        return orderNo;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }

    public PayTypeEnum getPayType() {
        return payType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getProductFeature() {
        return productFeature;
    }

    public List<ProductFeatureVO> getProductFeatureVOList() {
        return productFeatureVOList;
    }

    public void setProductFeatureVOList(List<ProductFeatureVO> productFeatureVOList) {
        this.productFeatureVOList = productFeatureVOList;
    }
}
