package comment

/**
 * A comment the live page shows (CalreDexViewerLiveViewModel.comment). No file reads a member of it yet.
 */
class Comment

/**
 * A comment the viewer posted on the live page (the page's posted-comment holder). No file reads a member of it yet.
 */
class CommentPosted
