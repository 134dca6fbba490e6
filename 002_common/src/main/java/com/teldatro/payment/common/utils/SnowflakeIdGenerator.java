/*
 * Produces 64-bit long IDs by packing milliseconds since EPOCH, a data center ID, a worker ID and
 * a per-millisecond sequence into fixed bit fields. A shared INSTANCE is built eagerly, and nextId
 * is synchronized so one instance never hands out the same sequence twice in a millisecond. The
 * string forms wrap nextId, and the worker ID comes from the local IPv4 address at construction.
 */
package com.teldatro.payment.common.utils;

import java.net.Inet4Address;
import java.net.UnknownHostException;

/**
 * 雪花算法ID生成器（单机版，支付中心使用）
 * 64位结构：1位符号 + 41位时间戳 + 5位数据中心ID + 5位机器ID + 12位序列号
 */
public class SnowflakeIdGenerator {

    /** 开始时间截（2024-01-01 00:00:00 UTC） */
    private static final long EPOCH = 1704067200000L;

    /** 数据中心ID位数 */
    private static final long DATACENTER_ID_BITS = 5L;

    /** 机器ID位数 */
    private static final long WORKER_ID_BITS = 5L;

    /** 序列号位数 */
    private static final long SEQUENCE_BITS = 12L;

    /** 最大数据中心ID */
    private static final long MAX_DATACENTER_ID = ~(-1L << DATACENTER_ID_BITS);

    /** 最大机器ID */
    private static final long MAX_WORKER_ID = ~(-1L << WORKER_ID_BITS);

    /** 序列号掩码 */
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    /** 机器ID左移位数 */
    private static final long WORKER_ID_SHIFT = SEQUENCE_BITS;

    /** 数据中心ID左移位数 */
    private static final long DATACENTER_ID_SHIFT = SEQUENCE_BITS + WORKER_ID_BITS;

    /** 时间戳左移位数 */
    private static final long TIMESTAMP_SHIFT = SEQUENCE_BITS + WORKER_ID_BITS + DATACENTER_ID_BITS;

    private static final SnowflakeIdGenerator INSTANCE = new SnowflakeIdGenerator();

    private final long datacenterId;
    private final long workerId;
    /**
     * sequence and lastTimestamp are mutable state guarded by the synchronized nextId;
     * lastTimestamp starts at -1, so the first call takes the new-millisecond branch.
     */
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    public SnowflakeIdGenerator() {
        // 数据中心ID固定为0
        this.datacenterId = 0L;
        // 机器ID根据IP地址计算
        this.workerId = makeWorkerId();
    }

    public static SnowflakeIdGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * 生成下一个ID
     */
    public synchronized long nextId() {
        long currentTimestamp = System.currentTimeMillis();

        // 时钟回拨检测
        if (currentTimestamp < lastTimestamp) {
            // Throws rather than reuse an earlier timestamp, which could repeat IDs already handed
            // out.
            throw new RuntimeException("时钟回拨，拒绝生成ID，回拨时间: "
                    + (lastTimestamp - currentTimestamp) + "ms");
        }

        if (currentTimestamp == lastTimestamp) {
            // 同一毫秒内，序列号自增
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // The mask wraps the 12-bit counter: (4095 + 1) & 4095 is 0, meaning 4096 IDs went out
            // this millisecond, so it spins until the next one and uses sequence 0 there.
            if (sequence == 0) {
                // 序列号用完，等待下一毫秒
                currentTimestamp = waitNextMillis(lastTimestamp);
            }
        } else {
            // 新毫秒，序列号重置
            sequence = 0L;
        }

        lastTimestamp = currentTimestamp;

        // The shifts are 22 for the time, 17 for the data center and 12 for the worker, so each
        // field lands in its own bit range.
        return ((currentTimestamp - EPOCH) << TIMESTAMP_SHIFT)
                | (datacenterId << DATACENTER_ID_SHIFT)
                | (workerId << WORKER_ID_SHIFT)
                | sequence;
    }

    /**
     * 生成字符串格式ID
     */
    public String nextIdStr() {
        return String.valueOf(nextId());
    }

    /**
     * 生成带前缀的ID
     */
    public String nextIdWithPrefix(String prefix) {
        return prefix + nextId();
    }

    private long waitNextMillis(long lastTimestamp) {
        long timestamp = System.currentTimeMillis();
        while (timestamp <= lastTimestamp) {
            timestamp = System.currentTimeMillis();
        }
        return timestamp;
    }

    private static long makeWorkerId() {
        try {
            final String hostAddress = Inet4Address.getLocalHost().getHostAddress();
            int[] codePoints = hostAddress.codePoints().toArray();
            int sum = 0;
            for (int codePoint : codePoints) {
                sum += codePoint;
            }
            // Sums the characters of the dotted address text and keeps the remainder mod 16, so
            // worker IDs fall in 0 to 15; a sum of 733 gives 13, and hosts whose sums share a
            // remainder get the same ID.
            return sum % 16;
        } catch (UnknownHostException e) {
            return 0L;
        }
    }
}
