package com.teldatro.payment.common.constant;

/**
 * 业务常量
 */
public interface BizConstant {

    /** 支付流水号前缀 */
    String PAY_FLOW_PREFIX = "PF";

    /** 退款流水号前缀 */
    String REFUND_FLOW_PREFIX = "RF";

    /** 订单号前缀 */
    String ORDER_NO_PREFIX = "OD";

    /** 默认支付超时分钟数 */
    int DEFAULT_TIMEOUT_MINUTES = 30;

    /** 通知最大重试次数 */
    int NOTIFY_MAX_RETRY = 5;
}
