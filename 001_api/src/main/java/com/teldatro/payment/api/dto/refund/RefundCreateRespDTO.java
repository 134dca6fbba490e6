package com.teldatro.payment.api.dto.refund;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 支付抽象层：创建退款响应体。
 */
@Data
public class RefundCreateRespDTO {

    /** 平台退款流水号 */
    private String refundNo;

    /** 关联的支付平台流水号 */
    private String platformOrderNo;

    /** 退款状态 */
    private Integer refundStatus;

    /** 本次退款金额 */
    private BigDecimal refundAmount;

    /** 错误消息 */
    private String msg;
}
