package alarmstate

import app.viewer.state.CalreDexViewerBaseViewModel

/**
 * The holder of an alarm view model's alarm state: the view model itself. Its loading state (the page store's
 * live flag, which setAlarmEnabled writes) is the channel alarm's on/off.
 */
typealias AlarmStateHolder = CalreDexViewerBaseViewModel

/** The alarm is on (true), off (false) or not known yet (null). */
val AlarmStateHolder.value: Boolean?
    get() = loadingState.value
