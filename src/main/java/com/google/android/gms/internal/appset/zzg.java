/*
 * Client-side Binder proxy for the IAppSetService descriptor: zzc writes its request and callback
 * into a parcel from zza() and passes it with transaction code 1 to the inherited zzb.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import j8.c_2;

public final class zzg extends zza implements IInterface {
    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void zzc(c_2 params, zzf callback) {
        Parcel zza = zza();
        zzc.zzb(zza, params);
        zzc.zzc(zza, callback);
        zzb(1, zza);
    }
}
