/*
 * Connects a Play services callback to a Task: TaskUtil.setResultOrApiException completes the held
 * TaskCompletionSource with the PendingIntent when the Status succeeds, or fails it with an
 * ApiException otherwise.
 */
package app.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentResultCallback extends zzq {
    public final TaskCompletionSource source;

    public IntentResultCallback(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        TaskUtil.setResultOrApiException(status, pendingIntent, this.source);
    }
}
