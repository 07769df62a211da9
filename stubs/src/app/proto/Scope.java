// Stand-in, not the Play-services tag manager's evaluation scope (its variables): app/proto/ZeroFunction
// takes one and reads nothing of it.
package app.proto;

interface Scope {
}
