package com.syterex.deshichain.SocialHome.domain.repository;

import nc.VersionCheckResult;

import app.coroutine.context.Continuation;

public interface VersionRepository {
    /**
     * The return type is Object, so the VersionCheckResult may instead arrive through
     * continuation.
     */
    Object checkVersion(String version, Continuation<? super VersionCheckResult> continuation);
}
