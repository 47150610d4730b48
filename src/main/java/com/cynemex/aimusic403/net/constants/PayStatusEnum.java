/*
 * The four states an order's payment can be in.
 */
package com.cynemex.aimusic403.net.constants;

/**
 * Pay status of an order (OrderVO.payStatus).
 */
public enum PayStatusEnum {
    PENDING,
    PAID,
    CLOSED,
    REFUNDED
}
