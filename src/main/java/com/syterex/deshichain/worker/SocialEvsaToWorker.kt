package com.syterex.deshichain.worker

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase
import com.syterex.deshichain.SocialNetwork.SocialApiInterface

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import app.social.SocialAuthPrefs
import evsato.silentEvsaTo

/**
 * Periodic silent feed sync (enqueued by BaseApplication as "social_feed_sync_work"): stores the
 * first "For You" page in Room while the app is in the foreground with a complete session. The
 * work itself is in evsato/SilentEvsaToCoroutine.kt and evsato/FeedPersistCoroutine.kt.
 */
@HiltWorker
class SocialEvsaToWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    internal val api: SocialApiInterface,
    internal val database: SocialAppDatabase,
    internal val tokenManager: SocialAuthPrefs
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = silentEvsaTo(this)
}
