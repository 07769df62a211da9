package productlist

/** The replay product modal's name of the product modals' adapter. */
typealias ProductAdapter = adapter.ProductAdapter
