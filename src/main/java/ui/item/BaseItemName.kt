package ui.item

/** The product modals' name of a list row (adapter.BaseItem). */
typealias BaseItem<B> = adapter.BaseItem<B>
