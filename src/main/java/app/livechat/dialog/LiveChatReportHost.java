/*
 * Declares nothing of its own and only extends Section, as a named subtype.
 */
package app.livechat.dialog;

public interface LiveChatReportHost extends Section {

}
