/*
 * Serves the payment and refund endpoints of the payment API from two in-memory maps, orders keyed
 * by platform order number and refunds keyed by refund number, which the handlers share.
 * Create-pay checks the line and channel codes against their enums and stores a new order. Query
 * and close find an order by platform number, or else by line code plus business order number.
 * Create-refund reads the stored order and caps the amount at what earlier refunds left. Close and
 * create-refund are synchronized on the controller, so their check-then-write steps never
 * interleave.
 */
package com.teldatro.payment.stub;

import com.teldatro.payment.api.dto.pay.PayCloseReqDTO;
import com.teldatro.payment.api.dto.pay.PayCloseRespDTO;
import com.teldatro.payment.api.dto.pay.PayCreateReqDTO;
import com.teldatro.payment.api.dto.pay.PayCreateRespDTO;
import com.teldatro.payment.api.dto.pay.PayQueryReqDTO;
import com.teldatro.payment.api.dto.pay.PayQueryRespDTO;
import com.teldatro.payment.api.dto.refund.RefundCreateReqDTO;
import com.teldatro.payment.api.dto.refund.RefundCreateRespDTO;
import com.teldatro.payment.api.dto.refund.RefundQueryReqDTO;
import com.teldatro.payment.api.dto.refund.RefundQueryRespDTO;
import com.teldatro.payment.common.baseresult.BaseResult;
import com.teldatro.payment.common.constant.BizConstant;
import com.teldatro.payment.common.constant.PayErrorCode;
import com.teldatro.payment.common.enums.BizLineEnum;
import com.teldatro.payment.common.enums.PayChannelEnum;
import com.teldatro.payment.common.enums.PayStatusEnum;
import com.teldatro.payment.common.utils.SnowflakeIdGenerator;
import jakarta.validation.Valid;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the payment-server-main service, not the real server. Orders and refunds live in
 * memory; no payment channel stands behind it, so an order stays WAIT_PAY until it is closed and a
 * refund succeeds at once. The /payment-server-main prefix stands in for the gateway route.
 */
@RestController
@RequestMapping({"/api", "/payment-server-main/api"})
public class PaymentServerStubController {

    private final Map<String, PayQueryRespDTO> orders = new ConcurrentHashMap<>();
    private final Map<String, RefundQueryRespDTO> refunds = new ConcurrentHashMap<>();

    @PostMapping("/pay/create")
    public BaseResult<PayCreateRespDTO> createPay(@Valid @RequestBody PayCreateReqDTO reqDTO) {
        if (Arrays.stream(BizLineEnum.values()).noneMatch(e -> e.getCode().equals(reqDTO.getBizLineCode()))) {
            return BaseResult.error(PayErrorCode.BIZ_LINE_INVALID);
        }
        if (Arrays.stream(PayChannelEnum.values()).noneMatch(e -> e.getCode().equals(reqDTO.getChannelCode()))) {
            return BaseResult.error(PayErrorCode.CHANNEL_CODE_INVALID);
        }
        PayQueryRespDTO order = new PayQueryRespDTO();
        order.setPlatformOrderNo(SnowflakeIdGenerator.getInstance().nextIdWithPrefix(BizConstant.PAY_FLOW_PREFIX));
        order.setBizOrderNo(reqDTO.getBizOrderNo());
        order.setBizLineCode(reqDTO.getBizLineCode());
        order.setChannelCode(reqDTO.getChannelCode());
        order.setPayAmount(reqDTO.getPayAmount());
        setStatus(order, PayStatusEnum.WAIT_PAY);
        order.setCreateTime(LocalDateTime.now());
        orders.put(order.getPlatformOrderNo(), order);

        PayCreateRespDTO resp = new PayCreateRespDTO();
        resp.setPlatformOrderNo(order.getPlatformOrderNo());
        resp.setPayStatus(order.getPayStatus());
        resp.setReturnUrl(reqDTO.getReturnUrl());
        return BaseResult.success(resp);
    }

    @PostMapping("/pay/query")
    public BaseResult<PayQueryRespDTO> queryPay(@RequestBody PayQueryReqDTO reqDTO) {
        return findOrder(reqDTO.getPlatformOrderNo(), reqDTO.getBizLineCode(), reqDTO.getBizOrderNo())
                .map(BaseResult::success)
                .orElseGet(() -> BaseResult.error(PayErrorCode.ORDER_NOT_FOUND));
    }

    @PostMapping("/pay/close")
    public synchronized BaseResult<PayCloseRespDTO> closePay(@RequestBody PayCloseReqDTO reqDTO) {
        PayQueryRespDTO order = findOrder(reqDTO.getPlatformOrderNo(), reqDTO.getBizLineCode(), reqDTO.getBizOrderNo())
                .orElse(null);
        if (order == null) {
            return BaseResult.error(PayErrorCode.ORDER_NOT_FOUND);
        }
        if (order.getPayStatus() == PayStatusEnum.CLOSED.getCode()) {
            return BaseResult.error(PayErrorCode.ORDER_CLOSED);
        }
        setStatus(order, PayStatusEnum.CLOSED);
        PayCloseRespDTO resp = new PayCloseRespDTO();
        resp.setPlatformOrderNo(order.getPlatformOrderNo());
        resp.setPayStatus(order.getPayStatus());
        return BaseResult.success(resp);
    }

    @PostMapping("/refund/create")
    public synchronized BaseResult<RefundCreateRespDTO> createRefund(@Valid @RequestBody RefundCreateReqDTO reqDTO) {
        PayQueryRespDTO order = orders.get(reqDTO.getPlatformOrderNo());
        if (order == null) {
            return BaseResult.error(PayErrorCode.ORDER_NOT_FOUND);
        }
        if (refunds.values().stream().anyMatch(r -> r.getBizRefundNo().equals(reqDTO.getBizRefundNo()))) {
            return BaseResult.error(PayErrorCode.REFUND_DUPLICATE);
        }
        BigDecimal refunded = refunds.values().stream()
                .filter(r -> r.getPlatformOrderNo().equals(order.getPlatformOrderNo()))
                .map(RefundQueryRespDTO::getRefundAmount)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        if (reqDTO.getRefundAmount().compareTo(order.getPayAmount().subtract(refunded)) > 0) {
            return BaseResult.error(PayErrorCode.REFUND_AMOUNT_EXCEED);
        }
        RefundQueryRespDTO refund = new RefundQueryRespDTO();
        refund.setRefundNo(SnowflakeIdGenerator.getInstance().nextIdWithPrefix(BizConstant.REFUND_FLOW_PREFIX));
        refund.setBizRefundNo(reqDTO.getBizRefundNo());
        refund.setPlatformOrderNo(order.getPlatformOrderNo());
        refund.setRefundAmount(reqDTO.getRefundAmount());
        refund.setRefundStatus(PayStatusEnum.REFUND_SUCCESS.getCode());
        refund.setRefundStatusDesc(PayStatusEnum.REFUND_SUCCESS.getDesc());
        refund.setRefundReason(reqDTO.getRefundReason());
        refund.setCreateTime(LocalDateTime.now());
        refund.setRefundSuccessTime(refund.getCreateTime());
        refunds.put(refund.getRefundNo(), refund);

        RefundCreateRespDTO resp = new RefundCreateRespDTO();
        resp.setRefundNo(refund.getRefundNo());
        resp.setPlatformOrderNo(refund.getPlatformOrderNo());
        resp.setRefundStatus(refund.getRefundStatus());
        resp.setRefundAmount(refund.getRefundAmount());
        return BaseResult.success(resp);
    }

    @PostMapping("/refund/query")
    public BaseResult<RefundQueryRespDTO> queryRefund(@RequestBody RefundQueryReqDTO reqDTO) {
        return Optional.ofNullable(reqDTO.getRefundNo()).map(refunds::get)
                .or(() -> refunds.values().stream()
                        .filter(r -> r.getBizRefundNo().equals(reqDTO.getBizRefundNo())).findFirst())
                .map(BaseResult::success)
                .orElseGet(() -> BaseResult.error(PayErrorCode.REFUND_NOT_FOUND));
    }

    /** A violated constraint of a create request answers PARAM_ERROR with that constraint's message. */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public BaseResult<Void> invalid(MethodArgumentNotValidException e) {
        return BaseResult.error(PayErrorCode.PARAM_ERROR, e.getBindingResult().getAllErrors().get(0).getDefaultMessage());
    }

    private Optional<PayQueryRespDTO> findOrder(String platformOrderNo, String bizLineCode, String bizOrderNo) {
        return Optional.ofNullable(platformOrderNo).map(orders::get)
                .or(() -> orders.values().stream()
                        .filter(o -> o.getBizLineCode().equals(bizLineCode) && o.getBizOrderNo().equals(bizOrderNo))
                        .findFirst());
    }

    private static void setStatus(PayQueryRespDTO order, PayStatusEnum status) {
        order.setPayStatus(status.getCode());
        order.setPayStatusDesc(status.getDesc());
    }
}
