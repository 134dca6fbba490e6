/*
 * Contract for creating, querying and closing a payment, each taking a request DTO and returning
 * its response wrapped in BaseResult; it is implemented by a Feign client and by a RestTemplate
 * client.
 */
package com.teldatro.payment.api.facade;

import com.teldatro.payment.api.dto.pay.PayCloseReqDTO;
import com.teldatro.payment.api.dto.pay.PayCloseRespDTO;
import com.teldatro.payment.api.dto.pay.PayCreateReqDTO;
import com.teldatro.payment.api.dto.pay.PayCreateRespDTO;
import com.teldatro.payment.api.dto.pay.PayQueryReqDTO;
import com.teldatro.payment.api.dto.pay.PayQueryRespDTO;
import com.teldatro.payment.common.baseresult.BaseResult;

public interface PaymentFacade {
    BaseResult<PayCreateRespDTO> createPay(PayCreateReqDTO reqDTO);
    BaseResult<PayQueryRespDTO> queryPay(PayQueryReqDTO reqDTO);
    BaseResult<PayCloseRespDTO> closePay(PayCloseReqDTO reqDTO);
}
