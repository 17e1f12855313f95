/*
 * Uploads and downloads objects in Alibaba Cloud OSS through one client built from temporary STS
 * credentials. Each transfer wraps its request in progress and completion callbacks that log and
 * then forward to an optional listener. A null listener only turns off that forwarding. Both
 * transfer methods return at once with the SDK's async task, and results arrive later through the
 * listener.
 */
package unnamed;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.rendalix.afspdf.PDFApp;
import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.InputStream;

public class OssFileTransfer {

  private static final String TAG = "i12";
  private OSS ossClient;

  /**
   * Sets 15 s connection and socket timeouts, up to 5 retries and at most 2 concurrent requests,
   * and turns on SDK logging. The Context comes from PDFApp.getInstance(), so the application
   * object must exist before construction.
   */
  public OssFileTransfer(String access_id, String access_key, String security_token,
      String endpoint, String bucket) {

    OSSStsTokenCredentialProvider credentials = new OSSStsTokenCredentialProvider(access_id, access_key, security_token);

    ClientConfiguration conf = new ClientConfiguration();
    conf.setConnectionTimeout(15 * 1000);
    conf.setSocketTimeout(15 * 1000);
    conf.setMaxErrorRetry(5);
    conf.setMaxConcurrentRequest(2);

    OSSLog.enableLog();

    ossClient = new OSSClient(
        PDFApp.getInstance(),
        endpoint,
        credentials,
        conf);
  }

  static String getTag() {
    return TAG;
  }

  /**
   * Upload progress hook. It logs the byte counts and forwards them when a listener is set.
   */
  private static void reportProgress(UploadListener listener, PutObjectRequest upload, long uploaded,
      long total) {
    Log.d(TAG, "currentSize: " + uploaded + " totalSize: " + total);
    if (listener != null) {
      listener.onProgress(uploaded, total);
    }
  }

  /**
   * Downloads key from bucket and writes it to savePath. The returned task lets the caller cancel
   * the transfer or wait for it.
   */
  public OSSAsyncTask<GetObjectResult> downloadFile(String bucket, String key, String savePath,
      DownloadListener listener) {
    GetObjectRequest downloadRequest = new GetObjectRequest(bucket, key);
    downloadRequest.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
      @Override
      public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
        Log.d(TAG, "currentSize: " + currentSize + " totalSize: " + totalSize);
        if (listener != null) {
          listener.onProgress(currentSize, totalSize);
        }
      }
    });
    OSSAsyncTask<GetObjectResult> task = ossClient.asyncGetObject(downloadRequest,
        new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
          // Client and service errors are reported separately, so if the SDK supplies both, the
          // listener gets two onFailure calls.
          @Override
          public void onFailure(GetObjectRequest request, ClientException clientException,
              ServiceException serviceException) {
            // Request exception
            if (clientException != null) {
              // Client exception
              clientException.printStackTrace();
              if (listener != null) {
                listener.onFailure(new Exception(clientException));
              }
            }
            // The error code, request id and host id are logged so the failed call can be traced
            // on the service side.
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
          public void onSuccess(GetObjectRequest request, GetObjectResult result) {
            Log.d("Content-Length", "" + result.getContentLength());
            InputStream inputStream = result.getObjectContent();
            // setBufferSize is a static call, so the 2048-byte buffer also applies to later
            // FileIOUtils writes elsewhere.
            FileIOUtils.setBufferSize(2048);
            // Only a successful write reports the file. Otherwise onFailure gets an exception with
            // a fixed message.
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
   * Sends the local file at sourceImagePath to key in bucket. Progress goes through
   * reportProgress, and failures are reported in the same two branches as downloads.
   */
  public OSSAsyncTask<PutObjectResult> uploadFile(String bucket, String key, String sourceImagePath,
      UploadListener listener) {

    PutObjectRequest upload = new PutObjectRequest(bucket, key, sourceImagePath);

    upload.setProgressCallback(
        (request, currentSize, totalSize) -> reportProgress(listener, request, currentSize,
            totalSize));

    return ossClient.asyncPutObject(upload, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
          @Override
          public void onFailure(PutObjectRequest request, ClientException clientException,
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
          public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            Log.d(TAG, "UploadSuccess");
            if (listener != null) {
              listener.onSuccess();
            }
          }
        }
    );
  }

  /**
   * Upload callbacks. onProgress gets the bytes sent so far and the total.
   */
  public interface UploadListener {
    void onSuccess();

    void onFailure(Exception e);

    void onProgress(long currentSize, long totalSize);
  }

  /**
   * Download callbacks. onDownloaded gets the file written at savePath.
   */
  public interface DownloadListener {
    void onDownloaded(File file);

    void onFailure(Exception e);

    void onProgress(long currentSize, long totalSize);
  }
}
