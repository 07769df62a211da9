package live

/** The live-extras request under the live package's name (the live view model imports both). */
typealias Config = extras.Config
