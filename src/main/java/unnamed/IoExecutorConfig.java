/*
 * Declares the config option key under which an Executor for I/O work is stored and looked up
 * through CameraConfig.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends ConfigBase {

    /**
     * Option: camerax.core.io.ioExecutor <br>
     * Type class: java.util.concurrent.Executor
     */
    CameraConfig.Option<Executor> IO_EXECUTOR_OPTION =
            CameraConfig.Option.of("camerax.core.io.ioExecutor", Executor.class);
}
