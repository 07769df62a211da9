package configapi

/** The start-up configuration API (init-config, users, external link track). */
typealias ConfigurationRepository = repository.BeforeStartingRepository
