/*
 * Opens a camera2 capture session from a session configuration, choosing among three platform
 * creation calls. create packs a Handler into CompatParams, and configure later pulls it back from
 * implParams to pass with the wrapped state callback. configure checks preconditions, then builds
 * a reprocessable session when an input configuration is present, a constrained high-speed session
 * when the session type is 1, and a regular output-configuration session otherwise, rethrowing
 * CameraAccessException in its compat form.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;

import java.util.List;

class Camera2SessionImpl extends CameraDeviceCompatBaseImpl {

  Camera2SessionImpl(CameraDevice device, Object compatImpl) {
    super(device, compatImpl);
  }

  /**
   * The handler stored here is handed to whichever session-creation call configure makes.
   */
  static Camera2SessionImpl create(CameraDevice device, Handler compatHandler) {
    return new Camera2SessionImpl(device, new CameraDeviceCompatHelper.CompatParams(compatHandler));
  }

  @Override
  public void configure(SessionConfigurationCompat sessionConfig)
      throws CameraAccessExceptionCompat {
    CameraDeviceCompatHelper.checkPreconditions(cameraDevice, sessionConfig);
    // Wraps the caller's state callback so it runs on the executor named in the session
    // configuration.
    SessionStateCallbacks.ExecutorCallback stateCallback =
        new SessionStateCallbacks.ExecutorCallback(
            sessionConfig.getExecutor(),
            sessionConfig.getStateCallback());

    List<OutputConfigurationCompat> outputConfigurations =
        sessionConfig.getOutputConfigurations();
    Handler handler = NullChecks.checkNotNull(
                (CameraDeviceCompatHelper.CompatParams) implParams).handler;
    InputConfigurationCompat inputConfig =
        sessionConfig.getInputConfiguration();
    try {
      // An input configuration takes precedence: a reprocessable session is built even when the
      // session type is 1.
      if (inputConfig != null) {
        InputConfiguration inputConfiguration = (InputConfiguration) inputConfig.unwrap();
        NullChecks.checkNotNull(inputConfiguration);

        List<OutputConfiguration> outputConfigList =
            SessionConfigurationCompat.transformToPlatform(outputConfigurations);
        cameraDevice.createReprocessableCaptureSessionByConfigurations(inputConfiguration, outputConfigList, stateCallback, handler);
      } else if (sessionConfig.getSessionType()
          == 1) {

        // This path passes the surfaces unpacked from the output configurations rather than
        // OutputConfiguration objects.
        cameraDevice.createConstrainedHighSpeedCaptureSession(
            CameraDeviceCompatHelper.unpackSurfaces(outputConfigurations), stateCallback, handler);

      } else {

        List<OutputConfiguration> outputConfigList =
            SessionConfigurationCompat.transformToPlatform(outputConfigurations);
        cameraDevice.createCaptureSessionByOutputConfigurations(
            outputConfigList, stateCallback, handler);

      }
    } catch (CameraAccessException e) {
      throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
    }
  }
}
