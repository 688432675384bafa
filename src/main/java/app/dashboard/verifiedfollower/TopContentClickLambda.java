/*
 * Click callback that forwards one TopContent item's post id, title, type and display image URL,
 * in that order, to a four-argument select callback.
 */
package app.dashboard.verifiedfollower;

import com.syterex.deshichain.UserDashboard.domain.model.TopContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class TopContentClickLambda implements Function0 {
    public final int action;
    public final TopContent content;
    public final Function4 onSelect;

    /**
     * Arguments are callback, content, action; the action only picks a switch branch, and all
     * three branches make the same call, so any int gives the same result.
     */
    public TopContentClickLambda(Function4 function4, TopContent topContent, int i) {
        this.action = i;
        this.onSelect = function4;
        this.content = topContent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                Function4 onSelect = this.onSelect;
                TopContent topContent = this.content;
                // The getters run on each invoke rather than at construction, so the values sent
                // are whatever content returns at that moment.
                String postId = topContent.getPostId();
                String title = topContent.getTitle();
                String type = topContent.getType();
                String displayImageUrl = topContent.getDisplayImageUrl();
                // onSelect's return value is dropped; invoke always returns Unit.INSTANCE.
                onSelect.invoke(postId, title, type, displayImageUrl);
                return Unit.INSTANCE;
            case 1:
                Function4 onSelect2 = this.onSelect;
                TopContent topContent2 = this.content;
                String postId2 = topContent2.getPostId();
                String title2 = topContent2.getTitle();
                String type2 = topContent2.getType();
                String displayImageUrl2 = topContent2.getDisplayImageUrl();
                onSelect2.invoke(postId2, title2, type2, displayImageUrl2);
                return Unit.INSTANCE;
            default:
                Function4 onSelect3 = this.onSelect;
                TopContent topContent3 = this.content;
                String postId3 = topContent3.getPostId();
                String title3 = topContent3.getTitle();
                String type3 = topContent3.getType();
                String displayImageUrl3 = topContent3.getDisplayImageUrl();
                onSelect3.invoke(postId3, title3, type3, displayImageUrl3);
                return Unit.INSTANCE;
        }
    }
}
