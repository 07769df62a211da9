package app.descriptors;

/**
 * Read-only accessors for description and type, each as text and as bytes.
 */
public interface DescriptorFields
    extends vj.t2_2 {

  String getDescription();

  vj.u_2
      getDescriptionBytes();

  String getType();

  vj.u_2
      getTypeBytes();
}
