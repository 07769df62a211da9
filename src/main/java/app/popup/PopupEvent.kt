package app.popup

/** A popup the live page asks its view to show (its popup event). No file reads a member of it yet. */
class PopupEvent
