package app.bloom;

import java.util.List;

public interface BatchResponseOrBuilder extends vj.t2_2 {

    List<SearchResult.SearchResultOrBuilder>
    getResultsList();

    SearchResult.SearchResultOrBuilder getResults(int index);

    int getResultsCount();

    /**
     * getMetadata returns a default when unset, so check this first.
     */
    boolean hasMetadata();

    ResponseMetadata getMetadata();

    SearchResult.ResultSummary getSummary();
}
