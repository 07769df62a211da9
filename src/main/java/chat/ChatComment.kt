package chat

/** A chat comment the live page's reply banner answers (its posted-comment holder). */
class ChatComment

/** The chat messages of the live page. */
class ChatMessages

/** One chat message of the live page. */
class ChatMessage
