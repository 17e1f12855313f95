/*
 * Builds a list of VersionGate instances, preferred before fallback, each added only if its
 * isSupported check passes; the list may be empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PlatformProviders {
    static List<VersionGate> getProviders() {
        List<VersionGate> providers = new ArrayList<>();

        if (PreferredVersionGate.isSupported()) providers.add(new PreferredVersionGate());

        if (FallbackVersionGate.isSupported()) providers.add(new FallbackVersionGate());

        return providers;
    }
}
