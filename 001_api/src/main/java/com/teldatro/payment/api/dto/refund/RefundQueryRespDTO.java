/*
 * Response shape for a refund lookup, with refund, business and order identifiers, amount, a
 * numeric status plus its text, and times; Lombok generates the accessors, equals, hashCode and
 * toString.
 */
package com.teldatro.payment.api.dto.refund;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class RefundQueryRespDTO {
    private String refundNo;
    private String bizRefundNo;
    private String platformOrderNo;
    private BigDecimal refundAmount;
    private Integer refundStatus;
    private String refundStatusDesc;
    private String refundReason;
    private String channelRefundNo;
    private LocalDateTime refundSuccessTime;
    private LocalDateTime createTime;
}
