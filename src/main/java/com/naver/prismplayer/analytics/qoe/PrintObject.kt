package com.naver.prismplayer.analytics.qoe

import logging.Logger2

/**
 * The QoE models' print(printLog) helper, for CampaignInfo, ClientInfo and CustomInfo: the lines the
 * block prints are logged as one block under the object's name - at info level when printLog is
 * set, else at debug level.
 */
internal fun printObject(name: String, printLog: Boolean, block: ObjectPrinter.() -> Unit) {
    val printer = ObjectPrinter()
    printer.block()
    val text = printer.lines.joinToString(separator = "\n", prefix = "$name {\n", postfix = "\n}") { "  $it" }
    if (printLog) {
        Logger2.info(name, text)
    } else {
        Logger2.debug(name, text)
    }
}

internal class ObjectPrinter {
    val lines = ArrayList<String>()

    fun print(line: String) {
        lines.add(line)
    }
}
