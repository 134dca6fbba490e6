package com.teldatro.payment.api.dto.pay;

import jakarta.validation.constraints.DecimalMin;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 支付抽象层：创建支付订单请求体。
 */
@Data
public class PayCreateReqDTO {

    /** 业务单号 */
    @NotBlank(message = "业务单号不能为空")
    private String bizOrderNo;

    /** 业务产线编码（BizLineEnum 编码） */
    @NotBlank(message = "业务产线编码不能为空")
    private String bizLineCode;

    /** 支付渠道编码（PayChannelEnum 编码） */
    @NotBlank(message = "支付渠道编码不能为空")
    private String channelCode;

    /** 支付金额（至少 0.01） */
    @NotNull(message = "支付金额不能为空")
    @DecimalMin(value = "0.01", message = "支付金额必须大于0")
    private BigDecimal payAmount;

    /** 异步通知地址 */
    private String notifyUrl;

    /** 同步返回商户 URL */
    private String returnUrl;
}
