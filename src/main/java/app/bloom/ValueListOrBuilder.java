package app.bloom;

import vj.t2_2;

public interface ValueListOrBuilder extends t2_2 {
  java.util.List<app.bloom.FieldValue> 
      getValuesList();
  /**
   * Valid indexes run from 0 to getValuesCount() minus one.
   */
  app.bloom.FieldValue getValues(int index);
  int getValuesCount();

  boolean isTruncated();
}
