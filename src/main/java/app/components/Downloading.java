/*
 * A DownloadState carrying an int progress, with value equality. Two Downloading objects are equal
 * exactly when their progress values match, and hashCode depends on progress alone.
 */
package app.components;

public final class Downloading extends DownloadState {
    public final int progress;

    public Downloading(int progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Downloading) && this.progress == ((Downloading) obj).progress;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Downloading(progress=" + this.progress + ")";
    }
}
