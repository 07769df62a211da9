// Stand-in, not the Play-services tag manager's function registry type: app/proto/ZeroFunction's
// constructor takes one and keeps nothing of it.
package app.proto;

interface FunctionHost {
}
