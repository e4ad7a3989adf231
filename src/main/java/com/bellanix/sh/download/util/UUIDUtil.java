/*
 * Returns a random UUID as 32 hex characters with the dashes removed.
 */
package com.bellanix.sh.download.util;

import java.util.UUID;

public class UUIDUtil {
    public static String genUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
