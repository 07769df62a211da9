package viewbinding

/** The replay bottom product controller's name of the replay overlay's binding (its contentLayout holds the strip). */
typealias ShoppingLiveViewerBinding = app.ui.binding.CalreDexViewerBinding2
