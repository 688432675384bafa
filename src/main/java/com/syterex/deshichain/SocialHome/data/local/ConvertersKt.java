/*
 * Holds a single private tag-delimiter constant and no methods.
 */
package com.syterex.deshichain.SocialHome.data.local;

public final class ConvertersKt {
    private static final String TAG_DELIMITER = "|||";
}
