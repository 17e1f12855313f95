/*
 * Builds the list of version gates that apply, adding each gate only when its own isRequired check
 * passes; the list may be empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProviderFactory {
    static List<VersionGate> createProviders() {
        List<VersionGate> arrayList = new ArrayList<>();
        if (ModelVersionGate.isRequired()) {
            arrayList.add(new ModelVersionGate());
        }
        if (ApiVersionGate.isRequired()) {
            arrayList.add(new ApiVersionGate());
        }
        return arrayList;
    }
}
