package comment

/**
 * A comment the live page shows (CalreDexViewerLiveViewModel.comment). No file reads a member of it yet.
 */
class Comment

/**
 * A comment posted on the live page (the page's posted-comment holder): a reply chat the page received.
 */
class CommentPosted(val reply: chat.ReplyChat?)
