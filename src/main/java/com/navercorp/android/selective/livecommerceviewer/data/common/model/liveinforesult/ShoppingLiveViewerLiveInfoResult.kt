package com.navercorp.android.selective.livecommerceviewer.data.common.model.liveinforesult

/** The broadcast answer (v1/broadcast/{id}) under the product controllers' name: the page's LiveInfo. */
typealias ShoppingLiveViewerLiveInfoResult = live.state.LiveInfo
