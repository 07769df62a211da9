package app.descriptors;

import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

/**
 * Read access to a {@link RuleList2}: the getters it overrides.
 */
public interface RuleListOrBuilder2 extends MessageLiteOrBuilder {

  List<Rule2> getRulesList();

  int getRulesCount();

  Rule2 getRules(int index);
}
