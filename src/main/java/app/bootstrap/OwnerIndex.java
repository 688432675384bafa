/*
 * Builds WorkManager workers on request, picking the constructor by the fixed index and filling
 * each dependency from the singleton component. The component is fetched from the owner on every
 * create call, and each dependency is read from that component's provider at that moment. The
 * context and WorkerParameters from the caller are handed to the worker unchanged.
 */
package app.bootstrap;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase;
import com.syterex.deshichain.SocialNetwork.PresignedUploadApi;
import com.syterex.deshichain.SocialNetwork.SocialApiInterface;
import com.syterex.deshichain.worker.FcmTokenUpdateWorker;
import com.syterex.deshichain.worker.ReelUploadWorker;
import com.syterex.deshichain.worker.SocialEvsaToWorker;

import app.social.SocialAuthPrefs;

/**
 * Pairs a SocialServiceFactory with an index; both are fixed at construction. It is the assisted
 * factory of one worker: index 0 makes FcmTokenUpdateWorker, 1 ReelUploadWorker and 2
 * SocialEvsaToWorker, with the worker's other inputs taken from the owner's component.
 */
public final class OwnerIndex implements WorkerAssistedFactory {

    public final int index;
    public final SocialServiceFactory owner;

    public OwnerIndex(SocialServiceFactory owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // The component is looked up per call rather than stored, so the factory uses whatever
        // component the owner holds when a worker is created.
        SingletonComponentImpl component = owner.getComponent();
        switch (index) {
            case 0:
                return new FcmTokenUpdateWorker(context, workerParameters,
                        (SocialApiInterface) component.socialApiInterface.get(),
                        (SocialAuthPrefs) component.socialAuthPrefs.get());
            case 1:
                return new ReelUploadWorker(context, workerParameters,
                        (SocialApiInterface) component.socialApiInterface.get(),
                        (PresignedUploadApi) component.presignedUploadApi.get());
            case 2:
                return new SocialEvsaToWorker(context, workerParameters,
                        (SocialApiInterface) component.socialApiInterface.get(),
                        (SocialAppDatabase) component.socialAppDatabase.get(),
                        (SocialAuthPrefs) component.socialAuthPrefs.get());
            // Any index other than 0, 1 or 2, for example 3, throws AssertionError carrying that
            // index, so instances must only be made with a mapped index.
            default: throw new AssertionError(index);
        }
    }
}
