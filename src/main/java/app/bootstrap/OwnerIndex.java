package app.bootstrap;

/**
 * Pairs a SocialServiceFactory with an index; both are fixed at construction.
 */
public final class OwnerIndex {

    public final int index;
    public final SocialServiceFactory owner;

    public OwnerIndex(SocialServiceFactory owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
