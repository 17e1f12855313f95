/*
 * Callback that receives a float progress value.
 */
package unnamed;

public interface ProgressListener {
  void onProgress(float progress);
}
