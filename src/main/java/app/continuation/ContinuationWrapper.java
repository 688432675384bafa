package app.continuation;

import qb.c_2;

public final class ContinuationWrapper extends c_2 {
    public int label;
    public int savedIndex;
    public int savedLocal;
    public Object result;
    public int resultFlags;

    // Stores the resumed value, flags the resume and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets only the top bit, so any lower bits already in
        // resultFlags are kept.
        this.resultFlags |= Integer.MIN_VALUE;
        return RawPagingLoader.Companion.loadRawPage(null, null, 0, null, this);
    }

    public ContinuationWrapper(ob.c_2 completion) {
        super(completion);
    }
}
