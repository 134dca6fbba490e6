package com.teldatro.payment.api.dto.pay;

import lombok.Data;

/**
 * 支付抽象层：取消/关闭支付订单请求体。
 */
@Data
public class PayCloseReqDTO {

    /** 平台流水号 */
    private String platformOrderNo;

    /**
     * 业务单号。
     */
    private String bizOrderNo;

    /** 业务产线编码 */
    private String bizLineCode;

    /** 关闭原因 */
    private String closeReason;
}
