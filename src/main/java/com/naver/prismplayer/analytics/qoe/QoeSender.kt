/*
 * Buffers QoE log entries per target URL and posts them as JSON, keeping failed posts as
 * timestamped files in a cache directory for later retry. enqueue adds an entry to logQueue under
 * lock and signals queueSubject; a 25 ms debounce on the io scheduler then drives FlushTrigger,
 * which calls flush. flush first retries up to five saved files, then drains the queue, builds one
 * Log JSON per URL and saves any that still fail. flushInProgress and queueSubject are shared with
 * FlushTrigger.
 */
package com.naver.prismplayer.analytics.qoe

import app.media.trackDisposable
import app.util.readAsString
import com.naver.prismplayer.api.Http
import com.naver.prismplayer.api.addPop
import com.naver.prismplayer.api.toJson
import logging.Logger2
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object QoeSender {
    /**
     * Set only while flush runs; FlushTrigger reads it to re-signal the queue instead of starting
     * a second flush.
     */
    internal var flushInProgress = false
    internal val queueSubject = PublishSubject.create<Any>()
    /**
     * True while a debounce subscription on queueSubject is taken to be live.
     */
    private val prepared = AtomicBoolean(false)

    /**
     * Pending (URL, log) pairs; flush snapshots and clears them under lock, so entries added
     * during a send wait for the next flush.
     */
    private val logQueue = CopyOnWriteArrayList<Pair<String, LogData>>()
    private val lock = Any()

    private var lastSaveTime = 0L

    /**
     * Returns a strictly increasing millisecond value so saves in the same millisecond get
     * distinct file names: with lastSaveTime 1000 and a clock reading 1000, the result is 1001.
     */
    private fun nextSaveTime(): Long = synchronized(lock) {
        maxOf(System.currentTimeMillis(), lastSaveTime + 1).also { lastSaveTime = it }
    }

    private var queueSubscription: Disposable? = null

    @Synchronized
    private fun prepareQueue() {
        // The tracked subscription is disposed once all activities are destroyed; the next enqueue
        // subscribes again.
        if (queueSubscription?.isDisposed == true) {
            prepared.set(false)
        }
        // compareAndSet makes sure only one subscription is live at a time, even when enqueue
        // calls race.
        if (prepared.compareAndSet(false, true)) {
            // Signals arriving within 25 ms of each other collapse into one FlushTrigger call,
            // which runs on the io scheduler rather than the caller's thread.
            val disposable = queueSubject
                .debounce(25L, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(FlushTrigger)
            queueSubscription = disposable
            trackDisposable(disposable)
        }
    }

    /**
     * Prepares the pipeline before signalling because a PublishSubject drops values emitted while
     * it has no subscriber.
     */
    fun enqueue(policy: StatPolicy, data: LogData) {
        prepareQueue()
        if (QoeAnalytics.DEBUG) {
            Logger2.e("QoE", "enqueue ${data.toSimpleString()} /${policy.type} ${policy.url}")
            data.print()
        }
        synchronized(lock) {
            logQueue.add(policy.url to data)
        }
        queueSubject.onNext("enqueue")
    }

    /**
     * Called from FlushTrigger on the io scheduler; every network call and file write below runs
     * synchronously on that thread.
     */
    internal fun flush() {
        flushInProgress = true

        // 이전실패한 로그를 보낸다.
        flushFailedLogs()

        // 큐에 있는 로그들을 한번에 꺼내온다.
        val logs = synchronized(lock) {
            val tmpLogs = logQueue.toMutableList()
            logQueue.clear()
            tmpLogs
        }

        // URL별로 그룹화 시킨다.
        logs.groupBy { (type: String, _: LogData) -> type }
            // [URL:String][Log Data:LogData]
            .forEach { (type: String, logList: List<Pair<String, LogData>>) ->
                logList.map { (_, logData: LogData) -> logData }
                    .takeIf { it.isNotEmpty() }
                    ?.let { groupedLogData ->
                        if (QoeAnalytics.DEBUG) {
                            Logger2.e(
                                "QoE",
                                "send: " + groupedLogData
                                    .joinToString(
                                        separator = ", ",
                                        prefix = "[",
                                        postfix = "]",
                                        transform = LogDataStringMapper
                                    )
                            )
                        }

                        groupedLogData
                            .run {
                                Log(logArray = this).toJson()
                            }
                            .run {
                                // With retry 1 the JSON is posted up to twice; only after both
                                // attempts fail is it written to a file.
                                if (!post(type, this, 1)) {
                                    // 전송 실패시 저장
                                    saveFailedLog(type, this)
                                }
                            }
                    }
            }

        flushInProgress = false
    }

    /**
     * 전송실패한 로그를 다시 시도한다.
     */
    private fun flushFailedLogs() {
        val now = System.currentTimeMillis()
        try {
            cacheDir.listFiles()?.forEach { file ->
                val log = file.name.substringBefore('.').toLongOrNull()
                // Besides the age rule, removes any file whose name before the first dot isn't a
                // number or that lacks the .qoe suffix; e.g. abc.qoe or 1000.tmp is deleted at
                // once.
                if (log == null || !file.name.endsWith(".qoe") || now - log > TimeUnit.HOURS.toMillis(
                        3
                    )// 3시간이상 지난 파일은 삭제
                ) {
                    file.delete()
                }
            }
            // Lists again after the deletions; sorting by name orders files by timestamp while the
            // numbers share a digit count, so the oldest five go first and the rest wait.
            cacheDir.listFiles()
                ?.asSequence()
                ?.filter { file -> file.name.endsWith(".qoe") }
                ?.sortedBy { file -> file.name }
                ?.take(5)
                ?.toList()
                ?.forEach { file ->
                    if (QoeAnalytics.DEBUG) {
                        Logger2.e("QoE", "flush: ${file.name}...")
                    }
                    // A file that can't be read or parsed counts as a failure and stays until the
                    // age check removes it.
                    val success = try {
                        JSONObject(FileInputStream(file).readAsString()).run {
                            // Saved files get a single attempt here, unlike fresh logs in flush.
                            post(
                                url = getString("url"),
                                json = getString("data")
                            )
                        }
                    } catch (ignore: Throwable) {
                        false
                    }
                    if (success) {
                        if (QoeAnalytics.DEBUG) {
                            Logger2.i("QoE", "flush: ${file.name}...success")
                        }
                        // Only sent files are deleted; failures remain for the next flush.
                        file.delete()
                    } else {
                        if (QoeAnalytics.DEBUG) {
                            Logger2.w("QoE", "flush: ${file.name}...fail!")
                        }
                    }
                }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * url 로 json을 retry count 만큼 재시도한다.
     */
    private fun post(url: String, json: String, retry: Int): Boolean {
        // The range is inclusive, so retry 1 makes up to two attempts.
        for (i in 0..retry) {
            if (post(url, json)) {
                return true
            }
        }
        return false
    }

    /**
     * post the qoe log json
     *
     * @return sent success
     */
    private fun post(url: String, json: String): Boolean {
        // Any thrown error maps to false, and only code 200 counts as success, so other 2xx codes
        // also fail.
        return try {
            Http.post(
                url = addPop(url),
                headers = Http.headers(contentType = "application/json;charset=UTF-8"),
                body = json,
                tag = "QoE"
            )
                .execute()
                .responseCode == 200
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * saveFailedLog url 로 json을 timestamp로된 파일로 저장한다.
     */
    private fun saveFailedLog(url: String, json: String) {
        val filename = "${nextSaveTime()}.qoe"
        if (QoeAnalytics.DEBUG) {
            Logger2.e("QoE", "saveFailedLog...`${filename}`, $url")
        }
        try {
            // The URL is stored beside the body so flushFailedLogs can resend it without the queue
            // entry.
            val contents = JSONObject().apply {
                put("url", url)
                put("data", json)
            }.toString()
            val cacheFile = File(cacheDir, filename)
            FileWriter(cacheFile).use { writer ->
                writer.write(contents)
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * 실패한 로그들을 모두 삭제한다.
     */
    fun clearFailedLogs() {
        try {
            // Deletes every file in the directory, not only .qoe files.
            cacheDir.listFiles()?.forEach { it.delete() }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * With logOrder 7 and mediaLogOrder 2 this gives #7(<mediaType>.2).
     */
    internal fun LogData.toSimpleString(): String =
        "#${logInfo.logOrder}(${mediaInfo.mediaType}.${logInfo.mediaLogOrder})"

    /**
     * Resolved through CacheDirProvider on first access and reused afterward.
     */
    private val cacheDir: File by lazy(CacheDirProvider)
}
