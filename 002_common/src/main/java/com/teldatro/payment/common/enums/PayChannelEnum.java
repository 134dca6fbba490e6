/*
 * Lists the supported payment channels, each with a lowercase string code and a display
 * description read through Lombok getters.
 */
package com.teldatro.payment.common.enums;

import lombok.Getter;

/**
 * 支付渠道枚举
 */
@Getter
public enum PayChannelEnum {

    WECHAT("wechat", "微信支付"),
    ALIPAY("alipay", "支付宝"),
    UNION_PAY("unionpay", "银联支付"),
    YEEPAY("yeepay", "易宝聚合支付");

    private final String code;
    private final String desc;

    PayChannelEnum(final String code, final String desc) {
        this.code = code;
        this.desc = desc;
    }
}
