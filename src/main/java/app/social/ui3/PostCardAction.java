/*
 * Calls onPostSelected with the captured post's id, content, type and a preview URL, in that
 * order. Every variant id takes the same branch.
 */
package app.social.ui3;

import com.syterex.deshichain.SocialHome.domain.model.Post;

/**
 * Passes the post's id, content, type and preview image (media URL for images,
 * thumbnail for videos) to the selection callback.
 */
public final class PostCardAction implements yb.a_2 {

    private final int variantId;
    private final Post post;
    private final yb.g_2 onPostSelected;

    public PostCardAction(Post post, yb.g_2 onPostSelected, int type) {
        this.variantId = type;
        this.post = post;
        this.onPostSelected = onPostSelected;
    }

    @Override
    public final Object invoke() {
        switch (this.variantId) {
            case 0:
            default: {
                Post post = this.post;
                // Images give the media URL. Otherwise the preview is the thumbnail URL when
                // hc.a0_2.W accepts the type with "video" and true, and null for any other type,
                // so the callback must handle a null preview.
                String mediaUrl = post.isImage()
                        ? post.getMediaUrl()
                        : hc.a0_2.W(post.getType(), "video", true)
                                ? post.getThumbnailUrl()
                                : null;
                String postId = post.getId();
                String content = post.getContent();
                String type = post.getType();
                this.onPostSelected.invoke(postId, content, type, mediaUrl);
                break;
            }
        }
        return kb.k0.a;
    }
}
