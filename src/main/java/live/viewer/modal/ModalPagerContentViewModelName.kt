package live.viewer.modal

/** The modal pager's name of the page's product view model contract. */
typealias ModalPagerContentViewModel = ProductPanelHost
