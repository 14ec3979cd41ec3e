// Stand-in for an outside library's class that no registry serves, written from its callers; it
// hands on to Spring's BeanUtils.
package com.yqbsoft.laser.service.tool.util;

public class BeanUtils {

    /** Copies every readable property of orig onto the same-named writable property of dest. */
    public static void copyAllPropertys(Object dest, Object orig) {
        org.springframework.beans.BeanUtils.copyProperties(orig, dest);
    }
}
