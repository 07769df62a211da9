package shop.delivery

/** The option sheet controller's name of the delivery-fee / price help popups (DropboxHelpPopup.TotalPriceInfo). */
typealias DropboxHelpPopup = DeliveryFeePopup
