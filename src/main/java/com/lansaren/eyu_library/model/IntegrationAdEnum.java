/*
 * Ad-engine choices; the declaration order matches GetAdEnum's codes, NONE being 0.
 */
package com.lansaren.eyu_library.model;

public enum IntegrationAdEnum {
    NONE,

    TOPON,

    TT_AD,

    MAX,

    MIXTURE,

    ABU,

    ;
}
