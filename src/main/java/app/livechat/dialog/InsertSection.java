package app.livechat.dialog;

/**
 * A section that a CompositeSection inflates into its ll_content container (select title, select
 * lists).
 */
public interface InsertSection extends Section {
}
