package com.naver.prismplayer.analytics.pcpt.model

import com.naver.prismplayer.annotation.Exclude
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
data class QualityInfo(
    /**
     * 품질명
     *
     * 실제 품질명
     */
    @Expose
    @SerializedName("q")
    var qualityName: String,

    /**
     * quality information time
     *
     * 품질별 lifetime
     */
    @Expose
    @SerializedName("qit")
    var qit: Long = 0,

    /**
     * buffering time (total)
     *
     * 품질당 버퍼링 구간 길이의 총합
     */
    @Expose
    @SerializedName("bt")
    var bt: Long = 0,

    /**
     * buffering count
     *
     * 품질 당 버퍼링 횟수
     */
    @Expose
    @SerializedName("bc")
    var bc: Int = 0,

    /**
     * watching time (total)
     */
    @Expose
    @SerializedName("wt")
    var wt: Long = 0,

    /**
     * seeking point
     */
    @Expose
    @SerializedName("sp")
    var sp: MutableList<Int> = mutableListOf(),

    @Exclude
    var wtStart: Long = 0
) {
    /**
     * Adds the time since restartWatchTime only if a start is recorded, then clears it. A second
     * call without a restart adds nothing. Example: wtStart 1000, now 4000 gives wt += 3000.
     */
    fun markWatchTime() {
        if (wtStart > 0) {
            wt += (System.currentTimeMillis() - wtStart)
        }
        wtStart = 0L
    }

    fun deepCopy(): QualityInfo {
        // copy() alone would share the sp list, so the copy gets its own list and later seeking
        // points don't leak between instances.
        return copy(
            sp = sp.toMutableList()
            // NOTE. 그 외 모든 field는 변경 불가능한 값이므로 값만 복사
        )
    }

    fun markBufferingCount() {
        bc++
    }

    fun markBufferingTime(time: Long) {
        bt += time
    }

    /**
     * Overwrites qit rather than accumulating it.
     */
    fun markQualityChangedTime(qit: Long) {
        this.qit = qit
    }

    fun markSeekingPoint(point: Int) {
        sp.add(point)
    }

    fun restartWatchTime() {
        wtStart = System.currentTimeMillis()
    }
}
