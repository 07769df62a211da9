// Stand-in, not the Play-services tag manager's runtime value type: the base of the values its functions
// take and give (app/proto/ZeroFunction gives a number, ProductItem).
package app.proto;

abstract class EventSnippet {
}
