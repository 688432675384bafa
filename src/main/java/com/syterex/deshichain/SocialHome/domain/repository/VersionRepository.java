package com.syterex.deshichain.SocialHome.domain.repository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface VersionRepository {
    /**
     * The return type is Object, so the Flow of VersionCheckResult may instead arrive through
     * continuation.
     */
    Object checkVersion(String version, Continuation<? super Flow<? extends VersionCheckResult>> continuation);
}
