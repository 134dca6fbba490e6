/*
 * Reads the payment.* settings, picks the Feign or HTTP facades at startup and runs one fixed
 * sequence of calls in which each step reuses numbers the earlier ones returned. The platform
 * order number from createPay feeds the pay query, the refund and the close, and the refund number
 * from createRefund feeds the refund query. A failed call does not stop the run: its missing data
 * becomes null in later requests, and every answer, error or not, is printed as JSON.
 */
package com.teldatro.payment.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldatro.payment.api.dto.pay.PayCloseReqDTO;
import com.teldatro.payment.api.dto.pay.PayCreateReqDTO;
import com.teldatro.payment.api.dto.pay.PayCreateRespDTO;
import com.teldatro.payment.api.dto.pay.PayQueryReqDTO;
import com.teldatro.payment.api.dto.refund.RefundCreateReqDTO;
import com.teldatro.payment.api.dto.refund.RefundCreateRespDTO;
import com.teldatro.payment.api.dto.refund.RefundQueryReqDTO;
import com.teldatro.payment.api.facade.PaymentFacade;
import com.teldatro.payment.api.facade.RefundFacade;
import com.teldatro.payment.api.facade.feign.PaymentFeignClient;
import com.teldatro.payment.api.facade.feign.RefundFeignClient;
import com.teldatro.payment.api.facade.http.PaymentHttpClient;
import com.teldatro.payment.api.facade.http.RefundHttpClient;
import com.teldatro.payment.common.baseresult.BaseResult;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

import java.math.BigDecimal;
import java.util.Optional;

/**
 * Example caller: runs createPay, queryPay, createRefund, queryRefund and closePay over the transport
 * that payment.transport names (feign or http), and prints each call's BaseResult as JSON.
 */
@SpringBootApplication
@EnableFeignClients(clients = {PaymentFeignClient.class, RefundFeignClient.class})
public class PaymentExampleApplication implements CommandLineRunner {

    // Both Feign clients are injected even when the HTTP transport is chosen; they then go unused.
    private final PaymentFeignClient paymentFeignClient;
    private final RefundFeignClient refundFeignClient;
    private final ObjectMapper objectMapper;

    // Any value other than exactly http, for example HTTP, selects Feign. Like the other @Value
    // fields it has no default, so a missing property stops startup.
    @Value("${payment.transport}")
    private String transport;
    @Value("${payment.server-url}")
    private String serverUrl;
    @Value("${payment.biz-order-no}")
    private String bizOrderNo;
    @Value("${payment.biz-line-code}")
    private String bizLineCode;
    @Value("${payment.channel-code}")
    private String channelCode;
    // Spring converts the property text to BigDecimal; text that is not a number fails startup.
    @Value("${payment.amount}")
    private BigDecimal amount;
    @Value("${payment.biz-refund-no}")
    private String bizRefundNo;
    @Value("${payment.refund-amount}")
    private BigDecimal refundAmount;

    public PaymentExampleApplication(PaymentFeignClient paymentFeignClient, RefundFeignClient refundFeignClient,
                                     ObjectMapper objectMapper) {
        this.paymentFeignClient = paymentFeignClient;
        this.refundFeignClient = refundFeignClient;
        this.objectMapper = objectMapper;
    }

    public static void main(String[] args) {
        SpringApplication.run(PaymentExampleApplication.class, args);
    }

    @Override
    public void run(String... args) throws Exception {
        boolean http = "http".equals(transport);
        PaymentFacade paymentFacade = http ? new PaymentHttpClient(serverUrl) : paymentFeignClient;
        RefundFacade refundFacade = http ? new RefundHttpClient(serverUrl) : refundFeignClient;

        PayCreateReqDTO createReq = new PayCreateReqDTO();
        createReq.setBizOrderNo(bizOrderNo);
        createReq.setBizLineCode(bizLineCode);
        createReq.setChannelCode(channelCode);
        createReq.setPayAmount(amount);
        BaseResult<PayCreateRespDTO> created = print("createPay", paymentFacade.createPay(createReq));
        // Optional turns an error result, whose data is null, into a null platformOrderNo instead
        // of a NullPointerException, so the remaining calls still run and show the server's
        // answers.
        String platformOrderNo = Optional.ofNullable(created.getData())
                .map(PayCreateRespDTO::getPlatformOrderNo).orElse(null);

        PayQueryReqDTO queryReq = new PayQueryReqDTO();
        // The biz keys go along with the platform number so the query still names the order when
        // platformOrderNo is null.
        queryReq.setPlatformOrderNo(platformOrderNo);
        queryReq.setBizLineCode(bizLineCode);
        queryReq.setBizOrderNo(bizOrderNo);
        print("queryPay", paymentFacade.queryPay(queryReq));

        RefundCreateReqDTO refundReq = new RefundCreateReqDTO();
        refundReq.setPlatformOrderNo(platformOrderNo);
        refundReq.setBizRefundNo(bizRefundNo);
        refundReq.setRefundAmount(refundAmount);
        BaseResult<RefundCreateRespDTO> refunded = print("createRefund", refundFacade.createRefund(refundReq));

        RefundQueryReqDTO refundQueryReq = new RefundQueryReqDTO();
        // Same null fallback for the refund number; bizRefundNo is also sent as a second way to
        // name the refund.
        refundQueryReq.setRefundNo(Optional.ofNullable(refunded.getData())
                .map(RefundCreateRespDTO::getRefundNo).orElse(null));
        refundQueryReq.setBizRefundNo(bizRefundNo);
        print("queryRefund", refundFacade.queryRefund(refundQueryReq));

        // Closing comes last, after both refund calls have used the order.
        PayCloseReqDTO closeReq = new PayCloseReqDTO();
        closeReq.setPlatformOrderNo(platformOrderNo);
        closeReq.setBizLineCode(bizLineCode);
        closeReq.setBizOrderNo(bizOrderNo);
        print("closePay", paymentFacade.closePay(closeReq));
    }

    // Returns its argument so a call can be wrapped inline; a serialization failure propagates out
    // of run and aborts the remaining calls.
    private <T> BaseResult<T> print(String call, BaseResult<T> result) throws Exception {
        System.out.println(call + ": " + objectMapper.writeValueAsString(result));
        return result;
    }
}
