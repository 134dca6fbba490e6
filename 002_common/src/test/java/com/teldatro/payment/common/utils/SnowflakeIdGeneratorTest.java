/*
 * Checks that repeated nextId calls on the shared instance keep rising and that prefixed ids are
 * the prefix followed by digits only.
 */
package com.teldatro.payment.common.utils;

import com.teldatro.payment.common.constant.BizConstant;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class SnowflakeIdGeneratorTest {

    @Test
    void idsStayStrictlyIncreasingAcrossTheSequenceWrap() {
        SnowflakeIdGenerator generator = SnowflakeIdGenerator.getInstance();
        long previous = generator.nextId();
        for (int i = 0; i < 10_000; i++) {
            long next = generator.nextId();
            assertTrue(next > previous, "id " + next + " after " + previous);
            previous = next;
        }
    }

    @Test
    void prefixedIdIsThePrefixFollowedByTheNumber() {
        String id = SnowflakeIdGenerator.getInstance().nextIdWithPrefix(BizConstant.PAY_FLOW_PREFIX);
        // The prefix goes into the regex unescaped, so this holds only while it contains no regex
        // metacharacters.
        assertTrue(id.matches(BizConstant.PAY_FLOW_PREFIX + "\\d+"), id);
    }
}
