/*
 * Value parser for parsed entries that adds no members of its own.
 */
package app.proto;

final class EmptyParser implements ValueParser<ParsedEntry> {
}
