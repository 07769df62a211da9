package app.media2

/** How a metadata event's timing is given: a table of windows, one point, one range or a period. */
enum class Config {
    TIME_TABLE,
    POINT,
    RANGE,
    PERIODIC
}
