package com.teldatro.payment.api.dto.pay;

import lombok.Data;

/**
 * 支付抽象层：取消/关闭支付订单响应体。
 */
@Data
public class PayCloseRespDTO {

    /** 平台支付流水号 */
    private String platformOrderNo;

    /** 支付状态 */
    private Integer payStatus;

    /** 错误消息 */
    private String msg;
}
