/*
 * Wraps a SearchViewModel looked up once at construction. search forwards to it, or returns an
 * empty list when none was found.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SearchProvider {

    private final SearchViewModel provider;

    public SearchProvider() {
        provider = ViewModelLocator.getViewModel(SearchViewModel.class);
    }

    public List<SearchResult> search(String query, int pageNo) {
        return provider == null ? new ArrayList<>() : provider.search(query, pageNo);
    }

}
