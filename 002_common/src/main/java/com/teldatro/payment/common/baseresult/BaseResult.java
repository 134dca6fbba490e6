/*
 * Generic serializable response wrapper whose static factories build results carrying an error
 * flag, an optional payload, a code string, a code name and a message. Success factories take the
 * code from PayErrorCode.SUCCESS. Error factories take the code and name either from a
 * PayErrorCode constant or from caller strings, and otherwise fall back to SYSTEM_ERROR's code.
 */
package com.teldatro.payment.common.baseresult;

import com.teldatro.payment.common.constant.PayErrorCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Payment 基础返回类型
 */
@Getter
@Setter
public class BaseResult<T> implements Serializable {

    /**
     * 是否存在异常
     */
    private Boolean isError;

    /**
     * 返回数据
     */
    private T data;

    /**
     * 异常编码
     */
    private String code;

    /**
     * 异常编码名称
     */
    private String codename;

    /**
     * 异常描述
     */
    private String message;

    public BaseResult() {
    }

    /**
     * Every factory routes through this constructor via getInstance, so each built result has all
     * five fields set in one step, whereas the public no-arg constructor leaves every field null
     * until setters run.
     */
    private BaseResult(Boolean isError, T data, String code, String codename, String message) {
        this.isError = isError;
        this.data = data;
        this.code = code;
        this.codename = codename;
        this.message = message;
    }

    private static <T> BaseResult<T> getInstance(Boolean isError, T data, String code, String codename, String message) {
        return new BaseResult<>(isError, data, code, codename, message);
    }

    public static <T> BaseResult<T> success() {
        return BaseResult.getInstance(false, null, PayErrorCode.SUCCESS.getCode(), "SUCCESS", "成功");
    }

    public static <T> BaseResult<T> success(T data) {
        return BaseResult.getInstance(false, data, PayErrorCode.SUCCESS.getCode(), "SUCCESS", "成功");
    }

    /**
     * Uses SYSTEM_ERROR's code but the literal name "ERROR" and its own message, so the codename
     * differs from the enum name that error(PayErrorCode) would give.
     */
    public static <T> BaseResult<T> error() {
        return BaseResult.getInstance(true, null, PayErrorCode.SYSTEM_ERROR.getCode(), "ERROR", "系统异常");
    }

    public static <T> BaseResult<T> error(String message) {
        return BaseResult.getInstance(true, null, PayErrorCode.SYSTEM_ERROR.getCode(), "ERROR", message);
    }

    public static <T> BaseResult<T> error(String code, String message) {
        return BaseResult.getInstance(true, null, code, "ERROR", message);
    }

    public static <T> BaseResult<T> error(String code, String codename, String message) {
        return BaseResult.getInstance(true, null, code, codename, message);
    }

    /**
     * The codename is the enum constant's name, so ORDER_NOT_FOUND yields code "20001", codename
     * "ORDER_NOT_FOUND" and that constant's default message.
     */
    public static <T> BaseResult<T> error(PayErrorCode errorCode) {
        return BaseResult.getInstance(true, null, errorCode.getCode(), errorCode.name(), errorCode.getMessage());
    }

    public static <T> BaseResult<T> error(PayErrorCode errorCode, String message) {
        return BaseResult.getInstance(true, null, errorCode.getCode(), errorCode.name(), message);
    }

    /**
     * This is the only error overload that keeps a payload; every other error factory leaves data
     * null.
     */
    public static <T> BaseResult<T> error(PayErrorCode errorCode, String message, T data) {
        return BaseResult.getInstance(true, data, errorCode.getCode(), errorCode.name(), message);
    }
}
