/*
 * Read-only accessors shared by a batch response message and its builder: indexed search results,
 * optional metadata and a summary.
 */
package app.bloom;

import java.util.List;

public interface BatchResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

    List<SearchResult.SearchResultOrBuilder>
    getResultsList();

    SearchResult.SearchResultOrBuilder getResults(int index);

    int getResultsCount();

    boolean hasMetadata();

    ResponseMetadata getMetadata();

    /**
     * Only metadata has a has-method here; the summary is read with no presence check.
     */
    SearchResult.ResultSummary getSummary();
}
