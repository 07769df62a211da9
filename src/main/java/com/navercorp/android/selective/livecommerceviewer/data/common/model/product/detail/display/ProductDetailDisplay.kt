package com.navercorp.android.selective.livecommerceviewer.data.common.model.product.detail.display

import app.options.model.OptionGroupInfo
import app.options.model.OptionInfo
import app.options.model.OptionItemHelper
import app.options.model.OptionItemInfo
import option.ProductAlert

/**
 * The option sheet controller's names of the option sheet's models: one value of an option group,
 * an option group, a completed option line, and the sheet's request-error state (its alert).
 */
typealias ProductOption = OptionInfo
typealias OptionGroupItem = OptionGroupInfo
typealias OptionCompleteItem = OptionItemInfo
typealias ShoppingLiveProductApiErrorInfo = ProductAlert

/** What the completed line costs: its unit price times its quantity. */
fun OptionCompleteItem.calculateTotalPrice(): Long = OptionItemHelper.getPrice(this)
