/*
 * Sends Timber log calls into logback, which writes them as HTML rows to a rolling file in the app
 * cache. The constructor resets the process-wide logback context and attaches a rolling file
 * appender to the root logger at INFO, and log then maps each Android priority onto one shared
 * SLF4J logger.
 */
package com.dorvotro.android.performance.util

import android.content.Context
import android.util.Log

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.html.HTMLLayout
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.encoder.LayoutWrappingEncoder
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy
import ch.qos.logback.core.util.StatusPrinter

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import timber.log.Timber

class FileLoggingTree : Timber.DebugTree {
    private var configured: Boolean = false
    private val mContext: Context

    constructor(context: Context) : super() {
        mContext = context
        configureLogger()
    }

    init {
        configured = false
    }

    private fun configureLogger() {
        if (configured)
            return

        val cacheDir = mContext.cacheDir
        val logDir = cacheDir.absolutePath + "/logs/gw_logs"
        val context = LoggerFactory.getILoggerFactory() as LoggerContext
        // Reset drops any appenders and levels already set, so building a second tree replaces the
        // first one's setup instead of writing each line twice.
        context.reset() // Clear previous config

        val fileAppender = RollingFileAppender<ILoggingEvent>()

        fileAppender.context = context
        fileAppender.isAppend = true
        fileAppender.file = logDir + "/" + LOG_PREFIX + "-latest.html"

        val mSizeAndTimePolicy = SizeAndTimeBasedFNATP<ILoggingEvent>()
        mSizeAndTimePolicy.context = context
        // The policy has no size of its own and won't start without one: logback's size default.
        mSizeAndTimePolicy.maxFileSize = SizeBasedTriggeringPolicy.DEFAULT_MAX_FILE_SIZE.toString()
        val mTimeBasedRollingPolicy = TimeBasedRollingPolicy<ILoggingEvent>()
        mTimeBasedRollingPolicy.context = context
        // %d rolls the file daily and %i numbers the size-based splits within a day; the .zip
        // suffix makes logback compress each archive.
        mTimeBasedRollingPolicy.fileNamePattern = logDir + "/" + LOG_PREFIX + ".%d{yyyy-MM-dd}.%i.html.zip"
        // Keeps archives from the last two daily periods and deletes older ones.
        mTimeBasedRollingPolicy.maxHistory = 2
        mTimeBasedRollingPolicy.timeBasedFileNamingAndTriggeringPolicy = mSizeAndTimePolicy
        // The policy reads the active file name from its parent appender, so it must be linked
        // before start.
        mTimeBasedRollingPolicy.setParent(fileAppender)
        mTimeBasedRollingPolicy.start()

        // Output is in html format ( would result in nicely formatted log file )
        val layout = HTMLLayout()
        layout.context = context
        layout.pattern = "%d{HH:mm:ss.SSS}%level%thread%msg"
        layout.start()
        val encoder = LayoutWrappingEncoder<ILoggingEvent>()
        encoder.context = context
        encoder.layout = layout
        // Flushes after every event so lines already logged are on disk if the process dies.
        encoder.isImmediateFlush = true
        encoder.start()
        fileAppender.rollingPolicy = mTimeBasedRollingPolicy
        fileAppender.encoder = encoder
        fileAppender.start()

        val rootLogger = LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME) as ch.qos.logback.classic.Logger
        // With the root at INFO, debug lines from mLogger are filtered out unless its own level is
        // lowered.
        rootLogger.level = Level.INFO
        rootLogger.addAppender(fileAppender)
        StatusPrinter.print(context)
        configured = true
    }

    /**
     * Super is not called, so lines reach only the file and not Logcat.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE) {
            return
        }

        val logLine = "$tag: $message"
        // Priorities with no branch here, such as Log.ASSERT, are dropped, and a null tag prints
        // as "null: message".
        when (priority) {
            Log.DEBUG -> mLogger.debug(logLine)
            Log.INFO -> mLogger.info(logLine)
            Log.WARN -> mLogger.warn(logLine)
            Log.ERROR -> mLogger.error(logLine)
        }
    }

    companion object {
        private val mLogger: Logger = LoggerFactory.getLogger(FileLoggingTree::class.java)
        private const val LOG_PREFIX = "greatwork-log"
    }
}
