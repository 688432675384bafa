/*
 * Holds the user's name and profile image for CreatePostViewModel. equals and hashCode compare
 * both nullable fields, so a StateFlow treats equal instances as unchanged.
 */
package app.singleton

class CreatePostUserState(val name: String?, val profileImage: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.singleton.CreatePostUserState) return false
        if (name != other.name) return false
        if (profileImage != other.profileImage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (profileImage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreatePostUserState(name=$name, profileImage=$profileImage)"
    }
}
