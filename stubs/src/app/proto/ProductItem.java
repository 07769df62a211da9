// Stand-in, not the Play-services tag manager's number value: a double, as app/proto/ZeroFunction makes it.
package app.proto;

final class ProductItem extends EventSnippet {
    final double value;

    ProductItem(double value) {
        this.value = value;
    }
}
