/*
 * Row kinds for OptionItemAdapter, which uses each constant's ordinal as its view type.
 */
package app.options.ui;

enum ItemViewType {

    NORMAL,

    SIMPLE
}
