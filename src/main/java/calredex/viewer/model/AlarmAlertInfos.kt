package calredex.viewer.model

/** An alert of [alarmType] that shows only [snackBarInfoData] (no channel of its own). */
fun AlarmAlertInfo(alarmType: AlarmType, snackBarInfoData: CalreDexSnackBarInfo?): AlarmAlertInfo =
    AlarmAlertInfo(alarmType, null, null, null, false, snackBarInfoData)
