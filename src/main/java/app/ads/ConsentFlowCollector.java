/*
 * Flow that collects an upstream state flow after wrapping the downstream collector in a
 * PoolFlowFilter, which is given the stored AdKey. The result of collect is the suspension marker
 * while upstream suspends, and Unit once it completes.
 */
package app.ads;

import kb.Unit;

import nc.Flow;
import nc.FlowCollector;
import nc.p1_2;

import app.coroutine.context.Continuation;

import app.coroutine.CoroutineSingletons;

public final class ConsentFlowCollector implements Flow {
    public final int kind;
    public final AdKey key;
    public final Flow upstream;

    public ConsentFlowCollector(p1_2 stateFlow, AdKey adKey, int i) {
        this.kind = i;
        this.upstream = stateFlow;
        this.key = adKey;
    }

    @Override // nc.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        // The two branches differ only in the mode given to PoolFlowFilter: kind 0 passes 0, and
        // every other kind passes 1.
        switch (this.kind) {
            case 0:
                collect = this.upstream.collect(new PoolFlowFilter(flowCollector, this.key, 0), continuation);
                // COROUTINE_SUSPENDED is returned unchanged so the caller suspends too. Any other
                // upstream result is replaced by Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                collect = this.upstream.collect(new PoolFlowFilter(flowCollector, this.key, 1), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
        }
    }
}
