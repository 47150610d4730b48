/*
 * Adds a list of order records to the base result; chain setList first, as inherited setters
 * return BaseEvent.
 */
package com.cynemex.aimusic403.net.event;

import com.cynemex.aimusic403.net.common.vo.OrderVO;

import java.util.List;

/**
 * 历史订单查询事件
 */

public class OrderEvent extends BaseEvent {

    private List<OrderVO> list;

    public List<OrderVO> getList() {
        return list;
    }

    public OrderEvent setList(List<OrderVO> list) {
        this.list = list;
        return this;
    }
}
