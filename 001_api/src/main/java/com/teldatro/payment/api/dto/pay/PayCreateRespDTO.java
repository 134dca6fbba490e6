package com.teldatro.payment.api.dto.pay;

import lombok.Data;

/**
 * 支付抽象层：创建支付订单响应体。
 * <p>支付渠道透传字段（payContent / payUrl / returnUrl）。</p>
 */
@Data
public class PayCreateRespDTO {

    /** 平台支付流水号 */
    private String platformOrderNo;

    /** 支付状态 */
    private Integer payStatus;

    /**
     * 支付渠道透传内容。
     */
    private String payContent;

    /** 错误消息 */
    private String msg;

    /** 支付跳转 URL */
    private String payUrl;

    /** 同步返回商户 URL */
    private String returnUrl;
}
