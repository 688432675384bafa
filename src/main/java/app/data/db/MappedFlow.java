/*
 * A Flow that does no work until collected. Each collect wraps the downstream collector in a new
 * TransformCollector carrying database, inTransaction and mapper. It then collects upstream into
 * that wrapper, so values reach the caller only after passing through it.
 */
package app.data.db;

import androidx.room.c1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final boolean inTransaction;

    public final Flow upstream;

    public final Function1 mapper;

    public final c1_2 database;

    public MappedFlow(Flow upstream, c1_2 database, boolean inTransaction, Function1 mapper) {
        this.upstream = upstream;
        this.database = database;
        this.inTransaction = inTransaction;
        this.mapper = mapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        boolean inTransaction = this.inTransaction;
        Function1 mapper = this.mapper;
        c1_2 database = this.database;
        TransformCollector transformCollector = new TransformCollector(collector, database, inTransaction, mapper);
        Object result = this.upstream.collect(transformCollector, continuation);
        // If upstream suspends, the marker is returned unchanged so the caller suspends too; any
        // other completion is reported as Unit, whatever upstream returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
