/*
 * Suspended state for the feed sync routine. On resume it stores the result, flags the label and
 * calls syncFeed again with itself.
 */
package evsato;

import com.syterex.deshichain.SocialHome.domain.model.FeedType;
import com.syterex.deshichain.worker.SocialEvsaToWorker;

import qb.ContinuationImpl;

public final class FeedTypeSyncContinuation extends ContinuationImpl {
    public FeedType feedType;
    public int label;
    public Object result;
    public final SocialEvsaToWorker this$0;

    public FeedTypeSyncContinuation(SocialEvsaToWorker socialEvsaToWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = socialEvsaToWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the second argument. The feedType field holds the feed type across
        // suspension.
        return SocialEvsaToWorker.syncFeed(this.this$0, null, this);
    }
}
