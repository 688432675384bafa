/*
 * Binds a ReportReason to a one-argument callback so that a no-argument invoke() can pass that
 * reason on. Every variant branch makes the same callback.invoke(reason) call, drops its result
 * and returns kb.k0.a.
 */
package app.social.ui;

import com.syterex.deshichain.SocialHome.domain.model.ReportReason;
import yb.a_2;
import yb.c_2;

public final class ReportReasonAction implements a_2 {
    // Selects which of the merged bodies runs; all of them pass the reason to the callback.
    public final int variant;
    public final c_2 callback;
    public final ReportReason reason;

    /**
     * The reason is fixed at construction, and a null reason reaches the callback as is.
     */
    public ReportReasonAction(c_2 callback, ReportReason reason, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.reason);
                break;
            case 1:
                this.callback.invoke(this.reason);
                break;
            default:
                this.callback.invoke(this.reason);
                break;
        }
        return kb.k0.a;
    }
}
