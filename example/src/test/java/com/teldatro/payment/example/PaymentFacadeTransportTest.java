/*
 * Starts one in-process server from PaymentServerStubApplication on a free port, plus a separate
 * non-web Spring context holding the Feign clients. Each parameterized test then runs twice, once
 * with the Feign clients and once with the plain HTTP clients built on the same URL. Both contexts
 * are shared by all tests, so orders and refunds pile up on the one server. Random business
 * numbers keep tests from seeing each other's data, and each test creates the order or refund it
 * needs through the facade under test.
 */
package com.teldatro.payment.example;

import com.teldatro.payment.api.dto.pay.PayCloseReqDTO;
import com.teldatro.payment.api.dto.pay.PayCreateReqDTO;
import com.teldatro.payment.api.dto.pay.PayCreateRespDTO;
import com.teldatro.payment.api.dto.pay.PayQueryReqDTO;
import com.teldatro.payment.api.dto.pay.PayQueryRespDTO;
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
import com.teldatro.payment.common.constant.PayErrorCode;
import com.teldatro.payment.common.enums.PayStatusEnum;
import com.teldatro.payment.stub.PaymentServerStubApplication;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;

import java.math.BigDecimal;
import java.util.UUID;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Every facade call over both transports, against the stand-in server started in-process.
 */
class PaymentFacadeTransportTest {

    /** Enables the Feign clients as a calling application does. */
    @Configuration
    @EnableAutoConfiguration
    @EnableFeignClients(clients = {PaymentFeignClient.class, RefundFeignClient.class})
    static class FeignCaller {
    }

    /**
     * Set in start() and closed in stop(), so every test and both transports reach the same
     * in-memory orders and refunds.
     */
    private static ConfigurableApplicationContext server;
    private static ConfigurableApplicationContext feignCaller;

    @BeforeAll
    static void start() {
        // Port 0 lets the server take any free port, which is read back from the running web
        // server below.
        server = new SpringApplicationBuilder(PaymentServerStubApplication.class)
                .run("--server.port=0", "--spring.main.web-application-type=servlet");
        int port = ((WebServerApplicationContext) server).getWebServer().getPort();
        String url = "http://localhost:" + port;
        // The caller context has no web server of its own and gets the server URL as
        // payment.server-url; transports() reads it back from here for the HTTP clients.
        feignCaller = new SpringApplicationBuilder(FeignCaller.class).web(WebApplicationType.NONE)
                .run("--payment.server-url=" + url);
    }

    @AfterAll
    static void stop() {
        feignCaller.close();
        server.close();
    }

    /**
     * Dereferences feignCaller, so it relies on start() having run first. Each row gives one
     * payment facade and one refund facade of the same transport, Feign first, then HTTP.
     */
    static Stream<Arguments> transports() {
        String url = feignCaller.getEnvironment().getProperty("payment.server-url");
        return Stream.of(
                Arguments.of(feignCaller.getBean(PaymentFeignClient.class), feignCaller.getBean(RefundFeignClient.class)),
                Arguments.of(new PaymentHttpClient(url), new RefundHttpClient(url)));
    }

    /**
     * A fresh random bizOrderNo keeps biz-key lookups unique, since the server returns the first
     * order matching line and order number. The codes mall and wechat must be accepted by the
     * server, or createPay answers BIZ_LINE_INVALID or CHANNEL_CODE_INVALID.
     */
    private static PayCreateReqDTO createReq() {
        PayCreateReqDTO req = new PayCreateReqDTO();
        req.setBizOrderNo(UUID.randomUUID().toString());
        req.setBizLineCode("mall");
        req.setChannelCode("wechat");
        req.setPayAmount(new BigDecimal("12.50"));
        req.setReturnUrl("http://merchant/return");
        return req;
    }

    /**
     * Throws NullPointerException if createPay comes back as an error without data.
     */
    private static String newOrder(PaymentFacade payment) {
        return payment.createPay(createReq()).getData().getPlatformOrderNo();
    }

    private static RefundCreateReqDTO refundReq(String platformOrderNo, String bizRefundNo) {
        RefundCreateReqDTO req = new RefundCreateReqDTO();
        req.setPlatformOrderNo(platformOrderNo);
        req.setBizRefundNo(bizRefundNo);
        // 5.00 stays under the 12.50 order amount, so with nothing refunded yet the server's check
        // 5.00 > 12.50 - 0 is false and the refund goes through.
        req.setRefundAmount(new BigDecimal("5.00"));
        return req;
    }

    @ParameterizedTest
    @MethodSource("transports")
    void createPay(PaymentFacade payment, RefundFacade refund) {
        BaseResult<PayCreateRespDTO> result = payment.createPay(createReq());
        assertFalse(result.getIsError());
        assertTrue(result.getData().getPlatformOrderNo().startsWith("PF"));
        assertEquals(PayStatusEnum.WAIT_PAY.getCode(), result.getData().getPayStatus());
        assertEquals("http://merchant/return", result.getData().getReturnUrl());
    }

    @ParameterizedTest
    @MethodSource("transports")
    void queryPayByPlatformOrderNoAndByBizKeys(PaymentFacade payment, RefundFacade refund) {
        PayCreateReqDTO create = createReq();
        String platformOrderNo = payment.createPay(create).getData().getPlatformOrderNo();

        PayQueryReqDTO byNo = new PayQueryReqDTO();
        byNo.setPlatformOrderNo(platformOrderNo);
        PayQueryReqDTO byBiz = new PayQueryReqDTO();
        byBiz.setBizLineCode(create.getBizLineCode());
        byBiz.setBizOrderNo(create.getBizOrderNo());
        // Both lookups must land on the same order. assertEquals on BigDecimal uses equals, which
        // compares scale, so 12.50 must cross the transport with two decimals; 12.5 would fail.
        for (PayQueryReqDTO query : new PayQueryReqDTO[] {byNo, byBiz}) {
            PayQueryRespDTO order = payment.queryPay(query).getData();
            assertEquals(platformOrderNo, order.getPlatformOrderNo());
            assertEquals(new BigDecimal("12.50"), order.getPayAmount());
            assertEquals(PayStatusEnum.WAIT_PAY.getCode(), order.getPayStatus());
        }
    }

    @ParameterizedTest
    @MethodSource("transports")
    void closePay(PaymentFacade payment, RefundFacade refund) {
        PayCloseReqDTO close = new PayCloseReqDTO();
        // Closes a fresh WAIT_PAY order; closing the same order again would answer ORDER_CLOSED.
        close.setPlatformOrderNo(newOrder(payment));
        assertEquals(PayStatusEnum.CLOSED.getCode(), payment.closePay(close).getData().getPayStatus());
    }

    @ParameterizedTest
    @MethodSource("transports")
    void createRefund(PaymentFacade payment, RefundFacade refund) {
        // A random bizRefundNo avoids REFUND_DUPLICATE, which the server returns for any
        // bizRefundNo already used by any refund.
        BaseResult<RefundCreateRespDTO> result = refund.createRefund(refundReq(newOrder(payment), UUID.randomUUID().toString()));
        assertFalse(result.getIsError());
        assertEquals(PayStatusEnum.REFUND_SUCCESS.getCode(), result.getData().getRefundStatus());
        assertEquals(new BigDecimal("5.00"), result.getData().getRefundAmount());
    }

    @ParameterizedTest
    @MethodSource("transports")
    void queryRefundByRefundNo(PaymentFacade payment, RefundFacade refund) {
        String refundNo = refund.createRefund(refundReq(newOrder(payment), UUID.randomUUID().toString()))
                .getData().getRefundNo();
        RefundQueryReqDTO query = new RefundQueryReqDTO();
        query.setRefundNo(refundNo);
        assertEquals(refundNo, refund.queryRefund(query).getData().getRefundNo());
    }

    @ParameterizedTest
    @MethodSource("transports")
    void refusedRequestsComeBackAsErrorResults(PaymentFacade payment, RefundFacade refund) {
        // A blank bizRefundNo fails bean validation before the handler body runs. The server's
        // exception handler turns it into PARAM_ERROR with the constraint's own message, which
        // this assertion pins.
        BaseResult<RefundCreateRespDTO> blank = refund.createRefund(refundReq(newOrder(payment), " "));
        assertTrue(blank.getIsError());
        assertEquals(PayErrorCode.PARAM_ERROR.getCode(), blank.getCode());
        assertEquals("业务退款单号不能为空", blank.getMessage());

        PayQueryReqDTO unknown = new PayQueryReqDTO();
        // PF0 is expected to match no stored order. The codename check confirms that it is the
        // enum constant's name.
        unknown.setPlatformOrderNo("PF0");
        BaseResult<PayQueryRespDTO> notFound = payment.queryPay(unknown);
        assertTrue(notFound.getIsError());
        assertEquals(PayErrorCode.ORDER_NOT_FOUND.getCode(), notFound.getCode());
        assertEquals(PayErrorCode.ORDER_NOT_FOUND.name(), notFound.getCodename());
    }
}
