package com.teldatro.payment.api.dto.pay;

import lombok.Data;

/**
 * 支付抽象层：查询支付订单状态请求体。
 */
@Data
public class PayQueryReqDTO {

    /** 平台流水号 */
    private String platformOrderNo;

    /**
     * 业务单号。
     */
    private String bizOrderNo;

    /** 业务产线编码 */
    private String bizLineCode;
}
