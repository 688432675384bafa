/*
 * Room DAO for reaction types: upsertAll writes a batch, and observe returns a Flow that emits the
 * active types again, in sortOrder, whenever the table changes.
 */
package com.syterex.deshichain.SocialHome.data.local;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ReactionTypeCatalogDao {
    @Upsert
    Object upsertAll(List<ReactionTypeCatalogEntity> list, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM reaction_type_catalog WHERE isActive = 1 ORDER BY sortOrder")
    Flow observe();
}
