package unnamed;

import android.util.Log;

import com.rendalix.afspdf.PDFApp;
import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Holds one requester built from the given credentials. Every upload and download goes through it
 * and reports back to an optional listener, which may be null.
 */
public class OssFileTransfer {

  private static final String TAG = "i12";
  private OssRequester ossClient;

  public OssFileTransfer(String access_id, String access_key, String security_token,
      String endpoint, String bucket) {

    BasicCredentials credentials = new BasicCredentials(access_id, access_key, security_token);

    // 15 * 1000 gives 15000 ms for connect and socket timeouts. A request is retried up to 5
    // times, and at most 2 requests run at once on this requester.
    ClientConfig conf = new ClientConfig();
    conf.setConnectTimeout(15 * 1000);
    conf.setSocketTimeout(15 * 1000);
    conf.setMaxRetries(5);
    conf.setMaxConcurrentRequests(2);

    SdkInitializer.init();

    ossClient = new DelegatingRequester(
        PDFApp.getInstance(),
        endpoint,
        credentials,
        conf);
  }

  static String getTag() {
    return TAG;
  }

  /**
   * Every progress tick is logged, and it is forwarded only when a listener is present.
   */
  private static void reportProgress(UploadListener listener, UploadRequest upload, long uploaded,
      long total) {
    Log.d(TAG, "currentSize: " + uploaded + " totalSize: " + total);
    if (listener != null) {
      listener.onProgress(uploaded, total);
    }
  }

  /**
   * Returns the running task so the caller can cancel it. With a null listener the outcome only
   * goes to the log.
   */
  public CancellableTask downloadFile(String bucket, String key, String savePath,
      DownloadListener listener) {
    DownloadRequest downloadRequest = new DownloadRequest(bucket, key);
    downloadRequest.setProgressCallback(new ProgressCallback<DownloadRequest>() {
      @Override
      public void onProgress(DownloadRequest request, long currentSize, long totalSize) {
        Log.d(TAG, "currentSize: " + currentSize + " totalSize: " + totalSize);
        if (listener != null) {
          listener.onProgress(currentSize, totalSize);
        }
      }
    });
    CancellableTask task = ossClient.loadUrl(downloadRequest,
        new EventHandler<DownloadRequest, DownloadResult>() {
          // The client and service errors are checked on their own. If both are set, onFailure is
          // called twice.
          @Override
          public void handleEventWithReply(DownloadRequest request, ClientException clientException,
              ServiceException serviceException) {
            // Request exception
            if (clientException != null) {
              // Client exception
              clientException.printStackTrace();
              if (listener != null) {
                listener.onFailure(new Exception(clientException));
              }
            }
            if (serviceException != null) {
              // Service exception
              Log.e("ErrorCode", serviceException.getErrorCode());
              Log.e("RequestId", serviceException.getRequestId());
              Log.e("HostId", serviceException.getHostId());
              Log.e("RawMessage", serviceException.getRawMessage());
              if (listener != null) {
                listener.onFailure(new Exception(serviceException));
              }
            }
          }

          @Override
          public void handleEvent(DownloadRequest request, DownloadResult result) {
            Log.d("Content-Length", "" + result.getContentLength());
            InputStream inputStream = result.getContentStream();
            // The 2048-byte buffer is set before the stream is copied to savePath.
            FileIOUtils.setBufferSize(2048);
            // On success the saved File is reported, and on failure a generic exception is
            // reported, never both.
            if (FileIOUtils.writeFileFromIS(savePath, inputStream)) {
              if (listener != null) {
                listener.onDownloaded(new File(savePath));
              }
            } else {
              if (listener != null) {
                listener.onFailure(new Exception("oss write failed"));
              }
            }
          }
        });
    return task;
  }

  /**
   * The local file at sourceImagePath is stored under key in the given bucket.
   */
  public CancellableTask uploadFile(String bucket, String key, String sourceImagePath,
      UploadListener listener) {

    UploadRequest upload = new UploadRequest(bucket, key, sourceImagePath);

    upload.setProgressCallback(
        (request, currentSize, totalSize) -> reportProgress(listener, request, currentSize,
            totalSize));

    // Returns the task from load() so the caller can cancel the upload.
    return ossClient.load(upload, new EventHandler<UploadRequest, UploadResult>() {
          // This follows the same rule as the download: if both errors are set, onFailure is
          // called twice.
          @Override
          public void handleEventWithReply(UploadRequest request, ClientException clientException,
              ServiceException serviceException) {
            // Request exception
            if (clientException != null) {
              // Client exception
              clientException.printStackTrace();
              if (listener != null) {
                listener.onFailure(new Exception(clientException));
              }
            }
            if (serviceException != null) {
              // Service exception
              Log.e("ErrorCode", serviceException.getErrorCode());
              Log.e("RequestId", serviceException.getRequestId());
              Log.e("HostId", serviceException.getHostId());
              Log.e("RawMessage", serviceException.getRawMessage());
              if (listener != null) {
                listener.onFailure(new Exception(serviceException));
              }
            }
          }

          @Override
          public void handleEvent(UploadRequest request, UploadResult result) {
            Log.d(TAG, "UploadSuccess");
            if (listener != null) {
              listener.onSuccess();
            }
          }
        }
    );
  }

  /**
   * onProgress may fire many times before the final onSuccess or onFailure.
   */
  public interface UploadListener {
    void onSuccess();

    void onFailure(Exception e);

    void onProgress(long currentSize, long totalSize);
  }

  public interface DownloadListener {
    void onDownloaded(File file);

    void onFailure(Exception e);

    void onProgress(long currentSize, long totalSize);
  }
}
