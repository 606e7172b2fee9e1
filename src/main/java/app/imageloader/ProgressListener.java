/*
 * Callback that receives loading progress as an integer percent.
 */
package app.imageloader;

public interface ProgressListener {
    public void onProgress(int percent);
}
