package app.descriptors;



/**
 * The read side of RuleList: its field getters, shared by the message and its builder.
 */
public interface RuleListOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  java.util.List<Rule> getRulesList();

  int getRulesCount();

  Rule getRules(int index);
}
