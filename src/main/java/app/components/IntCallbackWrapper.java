/*
 * Acts as a no-argument callable that, when invoked, boxes the stored int and passes it once to
 * the stored yb.c_2 callback, then returns kb.k0.a.
 */
package app.components;

public final class IntCallbackWrapper implements yb.a_2 {
    public final int classId;
    public final yb.c_2 callback;
    public final int message;

    public IntCallbackWrapper(int message, int classId, yb.c_2 callback) {
        this.classId = classId;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // All four branches do the same thing, so any classId value gives the same result.
        switch (this.classId) {
            case 0:
                Integer numValueOf = Integer.valueOf(this.message);
                this.callback.invoke(numValueOf);
                break;
            case 1:
                Integer numValueOf2 = Integer.valueOf(this.message);
                this.callback.invoke(numValueOf2);
                break;
            case 2:
                Integer numValueOf3 = Integer.valueOf(this.message);
                this.callback.invoke(numValueOf3);
                break;
            default:
                Integer numValueOf4 = Integer.valueOf(this.message);
                this.callback.invoke(numValueOf4);
                break;
        }
        return kb.k0.a;
    }
}
