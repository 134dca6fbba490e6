/*
 * Declarative Feign client that carries out PaymentFacade by sending each call as a JSON POST to
 * the service registered as "payment-server-main". The contextId gives this client its own bean
 * context, so it can share the service name with the refund client without bean-name clashes.
 */
package com.teldatro.payment.api.facade.feign;

import com.teldatro.payment.api.dto.pay.PayCloseReqDTO;
import com.teldatro.payment.api.dto.pay.PayCloseRespDTO;
import com.teldatro.payment.api.dto.pay.PayCreateReqDTO;
import com.teldatro.payment.api.dto.pay.PayCreateRespDTO;
import com.teldatro.payment.api.dto.pay.PayQueryReqDTO;
import com.teldatro.payment.api.dto.pay.PayQueryRespDTO;
import com.teldatro.payment.api.facade.PaymentFacade;
import com.teldatro.payment.common.baseresult.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Feign 适配层。
 */
@FeignClient(name = "payment-server-main", contextId = "paymentFeignClient")
public interface PaymentFeignClient extends PaymentFacade {

    /**
     * Each override only adds the HTTP mapping: the request DTO becomes the JSON body and the body
     * of the reply is decoded into the BaseResult type.
     */
    @Override
    @PostMapping("/api/pay/create")
    BaseResult<PayCreateRespDTO> createPay(@RequestBody PayCreateReqDTO reqDTO);

    @Override
    @PostMapping("/api/pay/query")
    BaseResult<PayQueryRespDTO> queryPay(@RequestBody PayQueryReqDTO reqDTO);

    @Override
    @PostMapping("/api/pay/close")
    BaseResult<PayCloseRespDTO> closePay(@RequestBody PayCloseReqDTO reqDTO);
}
