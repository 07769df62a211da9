package live

/** A helper the live page keeps (CalreDexViewerLiveViewModel.solreRaHelper). No file calls a member of it yet. */
class LiveViewerHelper
