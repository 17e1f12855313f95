/*
 * Builds default option bundles for camera use cases. For each request it picks template types by
 * use case for a default session config and a default capture config, and registers the unpackers
 * that apply them. It then adds the target rotation from the current display, plus the preview
 * size for PREVIEW and a video flag for VIDEO_CAPTURE.
 */
package unnamed;

import android.content.Context;

/** Provides default configs for CameraX use cases. */
public final class CaptureConfigProvider implements ConfigProvider2 {

  /**
   * Source of the display and preview size; both are read on each getConfig call, so the rotation
   * reflects the display at that moment.
   */
  final DisplayInfoManager cameraInfo;

  public CaptureConfigProvider(Context context) {
    cameraInfo = DisplayInfoManager.getInstance(context);
  }

  @Override
  public ConfigOptionRegistry getConfig(
      CaptureUseCase useCase, int captureType) {
    MutableOptionsBundle mutableOptionsBundle = MutableOptionsBundle.create();

    // Add for use cases using the capture options unpacker
    SessionConfig.Builder configBuilder = new SessionConfig.Builder();

    switch (useCase) {
      case IMAGE_CAPTURE:
        // For IMAGE_CAPTURE the session template is 5 when captureType is 2 and 1 otherwise, while
        // the capture template below is 5 or 2, so the two differ for any other captureType. Use
        // cases not listed keep each builder's default template.
        configBuilder.setTemplateType(
            captureType == 2 ? 5 : 1);
        break;
      case PREVIEW:
      case IMAGE_ANALYSIS:
        configBuilder.setTemplateType(1);
        break;
      case VIDEO_CAPTURE:
        configBuilder.setTemplateType(3);
        break;
      default:
        break;
    }
    if (useCase == CaptureUseCase.PREVIEW) {
        PreviewSessionSetup.apply(configBuilder);
    }

    mutableOptionsBundle.insertOption(
        UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, configBuilder.build());
    mutableOptionsBundle.insertOption(
        UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER,
        SessionOptionUnpacker.INSTANCE);

    // Add for use cases using capture config unpacker
    CaptureConfig.Builder captureConfigBuilder = new CaptureConfig.Builder();
    // template type of the default capture config
    switch (useCase) {
      case IMAGE_CAPTURE:
        captureConfigBuilder.setTemplateType(
            captureType == 2 ? 5 : 2);
        break;
      case PREVIEW:
      case IMAGE_ANALYSIS:
        captureConfigBuilder.setTemplateType(1);
        break;
      case VIDEO_CAPTURE:
        captureConfigBuilder.setTemplateType(3);
        break;
      default:
        break;
    }
    mutableOptionsBundle.insertOption(
        UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, captureConfigBuilder.build());

    // IMAGE_CAPTURE gets its own capture option unpacker; every other use case shares the generic
    // one.
    mutableOptionsBundle.insertOption(
        UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER,
        (useCase == CaptureUseCase.IMAGE_CAPTURE)
            ? ImageCaptureOptionUnpacker.INSTANCE : CaptureOptionUnpacker.INSTANCE);

    if (useCase == CaptureUseCase.PREVIEW) {
      mutableOptionsBundle.insertOption(ImageOutputConfig.OPTION_PREVIEW_SIZE, cameraInfo.getPreviewSize());
    }

    int rotation;

    // Setting the target rotation as default
    rotation = cameraInfo.getDisplay().getRotation();
    mutableOptionsBundle.insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION,rotation);
    if (useCase == CaptureUseCase.VIDEO_CAPTURE) {
      mutableOptionsBundle.insertOption(UseCaseConfig.OPTION_VIDEO_CAPTURE_FLAG, true);
    }
    // Copies the mutable options into the OptionsBundle that is returned.
    return OptionsBundle.from(mutableOptionsBundle);
  }

}
