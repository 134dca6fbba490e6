package com.teldatro.payment.api.dto.refund;

import jakarta.validation.constraints.DecimalMin;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 支付抽象层：创建退款请求体。
 */
@Data
public class RefundCreateReqDTO {

    /** 原支付平台流水号 */
    @NotBlank(message = "支付流水号不能为空")
    private String platformOrderNo;

    /** 业务退款单号 */
    @NotBlank(message = "业务退款单号不能为空")
    private String bizRefundNo;

    /** 退款金额（至少 0.01） */
    @NotNull(message = "退款金额不能为空")
    @DecimalMin(value = "0.01", message = "退款金额必须大于0")
    private BigDecimal refundAmount;

    /** 退款原因 */
    private String refundReason;

    /**
     * 异步通知地址。
     */
    private String notifyUrl;
}
