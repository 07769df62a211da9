package com.naver.prismplayer.api;

/**
 * The player's remote options, as Gpop reads them from their JSON (Gson). Members come with the
 * callers that read them (LorbeTorProvidersKt's LorbeTorPolicy, ScreenRecordingDetector's criminals,
 * ReportingEventListener's deny list); MediaLoader2 only waits for the load.
 */
public final class OptionsV1 {
}
