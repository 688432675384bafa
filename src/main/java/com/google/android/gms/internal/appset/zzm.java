/*
 * RemoteCall that, given the connected zzd client and a TaskCompletionSource, calls zzc on its
 * service with a c_2 built from two nulls and a zzo callback that completes that source.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import j8.c_2;

public final class zzm implements RemoteCall {
    public final zzp zza;

    public zzm(zzp clientWrapper) {
        this.zza = clientWrapper;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ((zzg) ((zzd) obj).getService()).zzc(new c_2(null, null), new zzo(this.zza, (TaskCompletionSource) obj2));
    }
}
