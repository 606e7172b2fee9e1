package app.imageloader2;

public interface ProgressListener {
    /**
     * Receives progress as a whole-number percent.
     */
    public void onProgress(int percent);
}
