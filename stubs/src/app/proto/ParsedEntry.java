// Stand-in, not the Play-services SDK's parsed-entry type: app/proto/EmptyParser only names it as its
// parser's type argument.
package app.proto;

final class ParsedEntry {
}
