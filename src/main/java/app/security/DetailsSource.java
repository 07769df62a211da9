package app.security;

public interface DetailsSource {
  /**
   * Annotated like the Long in EventCollector.addEvent, which that code treats as possibly null.
   */
  @j.q0_2
  String getSignatureHash();

  @j.q0_2
  String getPackageName();

  @j.q0_2
  String getInstallerName();
}
