/*
 * Callback that turns the remote Status and an optional d_2 result into the outcome of a
 * TaskCompletionSource.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import j8.b_2;
import j8.d_2;

final class zzo extends zze {
    final TaskCompletionSource zza;

    public zzo(zzp clientWrapper, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, d_2 appSetIdInfoParcel) {
        b_2 appSetIdInfo;
        // A null d_2 gives a null b_2, which is passed on as is; otherwise fields a and b are
        // copied across in that order.
        if (appSetIdInfoParcel != null) {
            appSetIdInfo = new b_2(appSetIdInfoParcel.a, appSetIdInfoParcel.b);
        } else {
            appSetIdInfo = null;
        }
        // TaskUtil sets the result when the status is successful and otherwise fails the task with
        // an ApiException built from the status.
        TaskUtil.setResultOrApiException(status, appSetIdInfo, this.zza);
    }
}
