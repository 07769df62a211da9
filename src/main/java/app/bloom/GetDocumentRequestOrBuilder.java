package app.bloom;

public interface GetDocumentRequestOrBuilder extends vj.t2_2 {

    String getParent();

    vj.u_2
            getParentBytes();

    /**
     * Only this shows whether a mask was set; getMask cannot.
     */
    boolean hasMask();

    FieldMask getMask();

    boolean hasDocument();

    Document getDocument();

    String getDocumentId();

    vj.u_2 getDocumentIdBytes();

    String getName();

    vj.u_2
            getNameBytes();
}
