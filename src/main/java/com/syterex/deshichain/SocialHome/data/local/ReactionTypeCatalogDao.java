package com.syterex.deshichain.SocialHome.data.local;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ReactionTypeCatalogDao {
    Object upsertAll(List<ReactionTypeCatalogEntity> list, Continuation<? super Unit> continuation);

    /**
     * This Flow has no element type, so callers must cast the values it emits.
     */
    Flow observe();
}
