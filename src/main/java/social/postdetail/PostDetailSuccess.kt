/*
 * Detail state that holds a loaded post, printed as Success(data=...).
 */
package social.postdetail

import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetail

data class PostDetailSuccess(val data: PostDetail) : DetailUiState() {
    override fun toString(): String = "Success(data=$data)"
}
