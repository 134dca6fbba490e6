/*
 * Pins the factory rules of BaseResult. Success forms are not errors and carry the SUCCESS code,
 * and string-code error forms get the codename ERROR. PayErrorCode forms take the constant's name
 * as codename and its message unless one is passed, and only the three-argument error keeps data.
 */
package com.teldatro.payment.common.baseresult;

import com.teldatro.payment.common.constant.PayErrorCode;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BaseResultTest {

    @Test
    void successFormsAreNotErrors() {
        BaseResult<String> result = BaseResult.success("data");
        assertFalse(result.getIsError());
        assertEquals("data", result.getData());
        assertEquals(PayErrorCode.SUCCESS.getCode(), result.getCode());
        assertFalse(BaseResult.success().getIsError());
    }

    @Test
    void stringCodeFormsUseCodenameError() {
        BaseResult<Object> result = BaseResult.error("12345", "msg");
        assertTrue(result.getIsError());
        assertEquals("12345", result.getCode());
        assertEquals("ERROR", result.getCodename());
        assertEquals("msg", result.getMessage());
        assertEquals("ERROR", BaseResult.error().getCodename());
        // A single string is not used as the code; the code falls back to SYSTEM_ERROR.
        assertEquals(PayErrorCode.SYSTEM_ERROR.getCode(), BaseResult.error("msg").getCode());
    }

    @Test
    void payErrorCodeFormsUseTheConstantName() {
        BaseResult<Object> plain = BaseResult.error(PayErrorCode.ORDER_NOT_FOUND);
        assertTrue(plain.getIsError());
        // Asserting the literal 20001 ties the test to ORDER_NOT_FOUND's code value, so changing
        // that code fails here.
        assertEquals("20001", plain.getCode());
        assertEquals("ORDER_NOT_FOUND", plain.getCodename());
        assertEquals(PayErrorCode.ORDER_NOT_FOUND.getMessage(), plain.getMessage());

        BaseResult<Object> message = BaseResult.error(PayErrorCode.PARAM_ERROR, "bad");
        assertEquals("PARAM_ERROR", message.getCodename());
        assertEquals("bad", message.getMessage());
        // The two-argument PayErrorCode form leaves data null.
        assertNull(message.getData());
    }

    @Test
    void onlyTheThreeArgumentErrorCarriesData() {
        BaseResult<String> result = BaseResult.error(PayErrorCode.REFUND_AMOUNT_EXCEED, "too much", "data");
        assertTrue(result.getIsError());
        assertEquals("data", result.getData());
        assertEquals("REFUND_AMOUNT_EXCEED", result.getCodename());
    }
}
