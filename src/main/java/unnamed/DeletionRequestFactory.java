package unnamed;

import android.adservices.measurement.DeletionRequest;

/** A factory class builds {@link DeletionRequest}.
 */
public final class DeletionRequestFactory {

    /**
     *  Generates a builder for constructing a {@link DeletionRequest}.
     *
     */
    public static DeletionRequest.Builder createBuilder() {
        // Each call returns a new builder.
        return new DeletionRequest.Builder();
    }

}
