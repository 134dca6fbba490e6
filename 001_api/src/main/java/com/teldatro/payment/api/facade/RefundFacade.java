/*
 * Contract for creating and querying refunds, returning BaseResult-wrapped responses; it is
 * implemented by both the Feign and the RestTemplate refund clients.
 */
package com.teldatro.payment.api.facade;

import com.teldatro.payment.api.dto.refund.RefundCreateReqDTO;
import com.teldatro.payment.api.dto.refund.RefundCreateRespDTO;
import com.teldatro.payment.api.dto.refund.RefundQueryReqDTO;
import com.teldatro.payment.api.dto.refund.RefundQueryRespDTO;
import com.teldatro.payment.common.baseresult.BaseResult;

public interface RefundFacade {
    BaseResult<RefundCreateRespDTO> createRefund(RefundCreateReqDTO reqDTO);
    BaseResult<RefundQueryRespDTO> queryRefund(RefundQueryReqDTO reqDTO);
}
