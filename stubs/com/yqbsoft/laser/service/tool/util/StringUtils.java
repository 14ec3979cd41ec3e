// Stand-in for an outside library's class that no registry serves, written from its callers.
package com.yqbsoft.laser.service.tool.util;

public class StringUtils {

    /** Null, or text that is empty or only white space. */
    public static boolean isBlank(Object value) {
        return value == null || value.toString().isBlank();
    }
}
