/*
 * Enumerates the payment center's error kinds, each pairing a five-digit code string with a
 * default message. The first two digits group a constant by module as the header comment lists,
 * and within each error group the last three count up from 001. BaseResult reads the code, the
 * constant's name and the message to fill error responses.
 */
package com.teldatro.payment.common.constant;

import lombok.Getter;

/**
 * 支付中心全局错误码
 * 模块码：10=参数校验 20=业务逻辑 30=渠道调用 40=系统内部 90=安全鉴权
 */
@Getter
public enum PayErrorCode {

    /* ========== 成功 ========== */
    SUCCESS("00000", "成功"),

    /* ========== 参数校验类 10xxx ========== */
    PARAM_ERROR("10001", "参数错误"),
    PARAM_MISSING("10002", "必填参数缺失"),
    SIGN_ERROR("10003", "签名校验失败"),
    CHANNEL_CODE_INVALID("10004", "支付渠道编码无效"),
    AMOUNT_INVALID("10005", "金额无效"),
    BIZ_LINE_INVALID("10006", "业务线编码无效"),
    NOTIFY_URL_MISSING("10007", "回调地址不能为空"),

    /* ========== 业务逻辑类 20xxx ========== */
    ORDER_NOT_FOUND("20001", "支付订单不存在"),
    ORDER_ALREADY_PAID("20002", "订单已支付，不可重复支付"),
    ORDER_CLOSED("20003", "订单已关闭"),
    ORDER_STATUS_INVALID("20004", "订单当前状态不允许此操作"),
    ORDER_EXPIRED("20005", "订单已过期"),
    REFUND_DUPLICATE("20006", "退款单已存在，请勿重复提交"),
    REFUND_NOT_FOUND("20007", "退款单不存在"),
    REFUND_AMOUNT_EXCEED("20008", "退款金额超出可退金额"),
    REFUND_STATUS_INVALID("20009", "退款单状态不允许此操作"),

    /* ========== 渠道调用类 30xxx ========== */
    CHANNEL_CALL_FAIL("30001", "渠道调用失败"),
    CHANNEL_TIMEOUT("30002", "渠道响应超时"),
    CHANNEL_REFUND_FAIL("30003", "渠道退款失败"),
    CHANNEL_CLOSE_FAIL("30004", "渠道关单失败"),
    CHANNEL_RESPONSE_INVALID("30005", "渠道返回数据异常"),
    CHANNEL_CONFIG_NOT_FOUND("30006", "渠道配置不存在"),

    /* ========== 系统内部类 40xxx ========== */
    SYSTEM_ERROR("40001", "系统内部异常"),
    DB_ERROR("40002", "数据库操作异常"),
    CONFIG_ERROR("40003", "系统配置错误"),
    ID_GENERATE_FAIL("40004", "单号生成异常"),
    SERIALIZE_ERROR("40005", "序列化/反序列化异常"),
    RPC_ERROR("40006", "内部服务调用异常"),

    /* ========== 安全鉴权类 90xxx ========== */
    AUTH_FAIL("90001", "认证失败"),
    PERMISSION_DENIED("90002", "无权限访问"),
    IP_NOT_ALLOWED("90003", "IP不在白名单"),
    REQUEST_REPLAY("90004", "重放请求，已拒绝"),
    SIGN_EXPIRED("90005", "签名已过期"),
    CASHIER_TOKEN_INVALID("90006", "收银台令牌无效"),
    CASHIER_TOKEN_EXPIRED("90007", "收银台令牌已过期");

    /**
     * Held as a String so leading zeros, as in "00000", survive; the Lombok getter exposes it as
     * getCode().
     */
    private final String code;
    private final String message;

    PayErrorCode(final String code, final String message) {
        this.code = code;
        this.message = message;
    }
}
