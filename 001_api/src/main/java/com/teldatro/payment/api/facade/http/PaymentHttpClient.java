/*
 * Plain RestTemplate implementation of PaymentFacade for callers without Feign. Each method
 * appends a fixed path, which starts with the service name, to baseUrl. It POSTs the DTO as the
 * body and returns the decoded BaseResult. Instances hold no state that changes per call.
 */
package com.teldatro.payment.api.facade.http;

import com.teldatro.payment.api.dto.pay.PayCloseReqDTO;
import com.teldatro.payment.api.dto.pay.PayCloseRespDTO;
import com.teldatro.payment.api.dto.pay.PayCreateReqDTO;
import com.teldatro.payment.api.dto.pay.PayCreateRespDTO;
import com.teldatro.payment.api.dto.pay.PayQueryReqDTO;
import com.teldatro.payment.api.dto.pay.PayQueryRespDTO;
import com.teldatro.payment.api.facade.PaymentFacade;
import com.teldatro.payment.common.baseresult.BaseResult;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * RestTemplate 适配层。
 */
public class PaymentHttpClient implements PaymentFacade {

    private final String baseUrl;
    private final RestTemplate restTemplate;

    /**
     * Type tokens keep the full generic type, so RestTemplate decodes the data field into
     * PayCreateRespDTO rather than a map. They are static because one immutable instance can serve
     * every call.
     */
    private static final ParameterizedTypeReference<BaseResult<PayCreateRespDTO>> CREATE_REF =
            new ParameterizedTypeReference<>() {};
    private static final ParameterizedTypeReference<BaseResult<PayQueryRespDTO>> QUERY_REF =
            new ParameterizedTypeReference<>() {};
    private static final ParameterizedTypeReference<BaseResult<PayCloseRespDTO>> CLOSE_REF =
            new ParameterizedTypeReference<>() {};

    /**
     * Builds its own RestTemplate with default converters and error handling.
     */
    public PaymentHttpClient(String baseUrl) {
        this.baseUrl = baseUrl;
        this.restTemplate = new RestTemplate();
    }

    /**
     * Lets the caller supply a configured RestTemplate, for example with timeouts, interceptors or
     * a different error handler.
     */
    public PaymentHttpClient(String baseUrl, RestTemplate restTemplate) {
        this.baseUrl = baseUrl;
        this.restTemplate = restTemplate;
    }

    @Override
    public BaseResult<PayCreateRespDTO> createPay(PayCreateReqDTO reqDTO) {
        String url = baseUrl + "/payment-server-main/api/pay/create";
        HttpEntity<PayCreateReqDTO> entity = new HttpEntity<>(reqDTO);
        // With the default error handler, a 4xx or 5xx reply throws instead of returning, so only
        // successful exchanges reach getBody.
        ResponseEntity<BaseResult<PayCreateRespDTO>> resp =
                restTemplate.exchange(url, HttpMethod.POST, entity, CREATE_REF);
        // Yields null if the reply has no body.
        return resp.getBody();
    }

    @Override
    public BaseResult<PayQueryRespDTO> queryPay(PayQueryReqDTO reqDTO) {
        String url = baseUrl + "/payment-server-main/api/pay/query";
        HttpEntity<PayQueryReqDTO> entity = new HttpEntity<>(reqDTO);
        ResponseEntity<BaseResult<PayQueryRespDTO>> resp =
                restTemplate.exchange(url, HttpMethod.POST, entity, QUERY_REF);
        return resp.getBody();
    }

    @Override
    public BaseResult<PayCloseRespDTO> closePay(PayCloseReqDTO reqDTO) {
        String url = baseUrl + "/payment-server-main/api/pay/close";
        HttpEntity<PayCloseReqDTO> entity = new HttpEntity<>(reqDTO);
        ResponseEntity<BaseResult<PayCloseRespDTO>> resp =
                restTemplate.exchange(url, HttpMethod.POST, entity, CLOSE_REF);
        return resp.getBody();
    }
}
