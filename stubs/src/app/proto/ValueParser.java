// Stand-in, not the Play-services SDK's value parser type: app/proto/EmptyParser implements it and calls
// none of its members, so it declares none.
package app.proto;

interface ValueParser<T> {
}
