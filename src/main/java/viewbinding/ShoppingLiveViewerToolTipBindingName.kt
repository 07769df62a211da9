package viewbinding

/** The replay product modal's name of the product modal's binding. */
typealias ShoppingLiveViewerToolTipBinding = databinding.ShoppingLiveViewerToolTipBinding
