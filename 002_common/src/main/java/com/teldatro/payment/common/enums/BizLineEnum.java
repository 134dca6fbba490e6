/*
 * Lists the business lines, each with a lowercase string code and a display description exposed
 * through Lombok getters.
 */
package com.teldatro.payment.common.enums;

import lombok.Getter;

/**
 * 业务线枚举
 */
@Getter
public enum BizLineEnum {

    PARKING("parking", "停车场"),
    PROPERTY("property", "物业"),
    MALL("mall", "商城"),
    COMMUNITY("community", "社区");

    private final String code;
    private final String desc;

    BizLineEnum(final String code, final String desc) {
        this.code = code;
        this.desc = desc;
    }
}
