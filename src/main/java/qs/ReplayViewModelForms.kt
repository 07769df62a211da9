package qs

import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import replay.ReplayViewModel

// The named-argument forms the replay promotion view model calls (the Java request class and the base view model's
// Java showExpandedView take no argument names); the work is theirs.

internal fun ModalWebViewRequestInfo(type: ViewType, header: HeaderType, url: String): ModalWebViewRequestInfo =
    ModalWebViewRequestInfo(type, header, url, null)

internal fun ReplayViewModel.showExpandedView(request: ModalWebViewRequestInfo) = showExpandedView(request)
