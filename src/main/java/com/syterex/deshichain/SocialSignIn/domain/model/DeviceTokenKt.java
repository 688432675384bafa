/*
 * Holds a shared constant naming the Android device platform as a plain string.
 */
package com.syterex.deshichain.SocialSignIn.domain.model;

public final class DeviceTokenKt {
    public static final String DEVICE_PLATFORM_ANDROID = "android";
}
