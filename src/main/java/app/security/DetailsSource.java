/*
 * Supplies an app's signature hash, package name and installer name, any of which may be null.
 */
package app.security;

public interface DetailsSource {
  @androidx.annotation.Nullable
  String getSignatureHash();

  @androidx.annotation.Nullable
  String getPackageName();

  @androidx.annotation.Nullable
  String getInstallerName();
}
