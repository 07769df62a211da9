package app.bloom;

/**
 * Read accessors shared by the request message and its builder.
 */
public interface ListCollectionIdsRequestOrBuilder extends vj.t2_2 {

    String getParent();

    vj.u_2
            getParentBytes();

    int getPageSize();

    String getPageToken();

    vj.u_2
            getPageTokenBytes();
}
