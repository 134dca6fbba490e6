package com.teldatro.payment.api.facade.http;

import com.teldatro.payment.api.dto.refund.RefundCreateReqDTO;
import com.teldatro.payment.api.dto.refund.RefundCreateRespDTO;
import com.teldatro.payment.api.dto.refund.RefundQueryReqDTO;
import com.teldatro.payment.api.dto.refund.RefundQueryRespDTO;
import com.teldatro.payment.api.facade.RefundFacade;
import com.teldatro.payment.common.baseresult.BaseResult;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * RestTemplate implementation of RefundFacade. Each method builds a URL from baseUrl plus a
 * service-prefixed path, posts the request DTO and returns the decoded BaseResult. Errors follow
 * whatever error handler the RestTemplate has.
 */
public class RefundHttpClient implements RefundFacade {

    /**
     * Used as-is by concatenation, so a trailing slash would produce a double slash in every URL.
     */
    private final String baseUrl;
    private final RestTemplate restTemplate;

    /**
     * These generic type tokens let the response data decode into the refund DTOs, and a single
     * shared instance serves all calls.
     */
    private static final ParameterizedTypeReference<BaseResult<RefundCreateRespDTO>> CREATE_REF =
            new ParameterizedTypeReference<>() {};
    private static final ParameterizedTypeReference<BaseResult<RefundQueryRespDTO>> QUERY_REF =
            new ParameterizedTypeReference<>() {};

    /**
     * Uses a default RestTemplate, which throws on 4xx and 5xx replies.
     */
    public RefundHttpClient(String baseUrl) {
        this.baseUrl = baseUrl;
        this.restTemplate = new RestTemplate();
    }

    /**
     * Accepts an externally configured RestTemplate whose settings then govern every request.
     */
    public RefundHttpClient(String baseUrl, RestTemplate restTemplate) {
        this.baseUrl = baseUrl;
        this.restTemplate = restTemplate;
    }

    @Override
    public BaseResult<RefundCreateRespDTO> createRefund(RefundCreateReqDTO reqDTO) {
        String url = baseUrl + "/payment-server-main/api/refund/create";
        HttpEntity<RefundCreateReqDTO> entity = new HttpEntity<>(reqDTO);
        ResponseEntity<BaseResult<RefundCreateRespDTO>> resp =
                restTemplate.exchange(url, HttpMethod.POST, entity, CREATE_REF);
        // Null when the server sends an empty body.
        return resp.getBody();
    }

    @Override
    public BaseResult<RefundQueryRespDTO> queryRefund(RefundQueryReqDTO reqDTO) {
        String url = baseUrl + "/payment-server-main/api/refund/query";
        HttpEntity<RefundQueryReqDTO> entity = new HttpEntity<>(reqDTO);
        ResponseEntity<BaseResult<RefundQueryRespDTO>> resp =
                restTemplate.exchange(url, HttpMethod.POST, entity, QUERY_REF);
        // The body is returned without checking status or content, so callers must handle a null
        // result.
        return resp.getBody();
    }
}
