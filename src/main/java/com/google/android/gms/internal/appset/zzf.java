/*
 * Binder callback that delivers a remote call's Status together with a d_2 result.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import j8.d_2;

public interface zzf extends IInterface {
    void zzb(Status status, d_2 info);
}
