/*
 * Extra per-user settings; userId starts empty, not null.
 */
package com.lansaren.eyu_library.model;

public class NativeExtraConfig {
    public String userId;

    public NativeExtraConfig() {
        userId = "";
    }
}
