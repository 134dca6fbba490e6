/*
 * Carries one payment order as a query returns it. Lombok @Data generates the getters, setters,
 * equals, hashCode and toString that callers and JSON binding use.
 */
package com.teldatro.payment.api.dto.pay;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 支付抽象层：查询支付订单响应体。
 */
@Data
public class PayQueryRespDTO {
    private String platformOrderNo;
    private String bizOrderNo;
    private String bizLineCode;
    private String channelCode;
    private BigDecimal payAmount;
    /** 支付状态（PayStatusEnum 编码） */
    private Integer payStatus;
    private String payStatusDesc;
    private LocalDateTime createTime;
}
