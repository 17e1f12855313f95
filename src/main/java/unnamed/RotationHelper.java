/*
 * Updates a use-case builder's target rotation and keeps its configured resolution matching that
 * orientation.
 */
package unnamed;

import android.util.Size;

public final class RotationHelper {
    
    public static void applyRotation(UseCaseBuilder<?, ?, ?> builder, int targetRotation) {
        ImageConfig config = (ImageConfig) builder.getConfig();
        int currentRotation = config.getTargetRotation(-1);
        
        // Records the new rotation whenever it is unset or different.
        if (currentRotation == -1 || currentRotation != targetRotation) {
            ((ImageConfig.Builder) builder).setTargetRotation(targetRotation);
        }
        
        // Nothing to swap when either rotation is unknown or nothing changed.
        if (currentRotation == -1 || targetRotation == -1 || currentRotation == targetRotation) {
            return;
        }
        
        // A quarter turn swaps width and height of the configured resolution.
        if (Math.abs(RotationUtils.toDegrees(targetRotation) - RotationUtils.toDegrees(currentRotation)) % 180 == 90) {
            Size resolution = config.getResolution(null);
            
            if (resolution != null) {
                ((ImageConfig.Builder) builder).setResolution(new Size(resolution.getHeight(), resolution.getWidth()));
            }
        }
    }
}
