/*
 * Three crash send choices: none, send with saving, or send without saving.
 */
package app.logger;

public enum CrashSendMode {
    NONE,

    SEND_WITH_SAVE,

    SEND_WITHOUT_SAVE
}
