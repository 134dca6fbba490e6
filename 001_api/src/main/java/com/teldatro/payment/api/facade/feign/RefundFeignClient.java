/*
 * Feign counterpart of RefundHttpClient that sends refund creation and queries as JSON POSTs to
 * the "payment-server-main" service; its contextId keeps its beans apart from the payment client
 * that uses the same name.
 */
package com.teldatro.payment.api.facade.feign;

import com.teldatro.payment.api.dto.refund.RefundCreateReqDTO;
import com.teldatro.payment.api.dto.refund.RefundCreateRespDTO;
import com.teldatro.payment.api.dto.refund.RefundQueryReqDTO;
import com.teldatro.payment.api.dto.refund.RefundQueryRespDTO;
import com.teldatro.payment.api.facade.RefundFacade;
import com.teldatro.payment.common.baseresult.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "payment-server-main", contextId = "refundFeignClient")
public interface RefundFeignClient extends RefundFacade {

    /**
     * Paths here are relative to the resolved service, with no service-name prefix, unlike the
     * URLs built in RefundHttpClient.
     */
    @Override
    @PostMapping("/api/refund/create")
    BaseResult<RefundCreateRespDTO> createRefund(@RequestBody RefundCreateReqDTO reqDTO);

    @Override
    @PostMapping("/api/refund/query")
    BaseResult<RefundQueryRespDTO> queryRefund(@RequestBody RefundQueryReqDTO reqDTO);
}
