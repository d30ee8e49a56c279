/*
 * Lists the names as enum values; RE_YUN's and DEEP_CONVERSION's ordinals match their layer
 * numbers.
 */
package com.lansaren.eyu_library.model;

public enum SDKNameEnum {
    NONE,
    RE_YUN,
    DEEP_CONVERSION,
    ;
}
