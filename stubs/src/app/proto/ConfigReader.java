// Stand-in, not the Play-services phenotype SDK's configuration reader (it reads flag values from Google
// Play services' content provider, which is not on this machine). app/proto/ConfigChangeObserver only
// takes one; it reads nothing here.
package app.proto;

final class ConfigReader {
}
