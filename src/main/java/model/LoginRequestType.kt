package model

/** What a login check is for; the live chat asks before it opens the chat input. */
enum class LoginRequestType {
    CHAT,
}
