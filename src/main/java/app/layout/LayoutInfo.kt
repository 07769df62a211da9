package app.layout

/** The live page's layout state (its layout-info holder). No file reads a member of it yet. */
class LayoutInfo
