package com.teldatro.payment.api.dto.refund;

import lombok.Data;

/**
 * 支付抽象层：查询退款请求体。
 */
@Data
public class RefundQueryReqDTO {

    /** 平台退款流水号 */
    private String refundNo;

    /** 业务退款单号 */
    private String bizRefundNo;

    /** 关联的支付平台流水号 */
    private String platformOrderNo;
}
