package mp

import calredex.viewer.model.CalreDexViewerErrorType

/** The error the live page shows ([type]); no value in the page's error holder = no error shown. */
class UiErrorState(val type: CalreDexViewerErrorType)
