/*
 * Lists payment and refund states with integer codes 0 to 7 in declaration order, so each code
 * equals its constant's ordinal; descriptions are display text.
 */
package com.teldatro.payment.common.enums;

import lombok.Getter;

/**
 * 支付状态枚举
 */
@Getter
public enum PayStatusEnum {

    WAIT_PAY(0, "待支付"),
    PAYING(1, "支付中"),
    PAY_SUCCESS(2, "支付成功"),
    PAY_FAIL(3, "支付失败"),
    CLOSED(4, "已关闭"),
    REFUNDING(5, "退款中"),
    REFUND_SUCCESS(6, "退款成功"),
    REFUND_FAIL(7, "退款失败");

    private final int code;
    private final String desc;

    PayStatusEnum(final int code, final String desc) {
        this.code = code;
        this.desc = desc;
    }
}
