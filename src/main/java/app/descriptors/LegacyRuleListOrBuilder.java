package app.descriptors;

import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

/**
 * Read access to a {@link LegacyRuleList}: the getters it overrides.
 */
public interface LegacyRuleListOrBuilder extends MessageLiteOrBuilder {

  List<LegacyRule> getRulesList();

  int getRulesCount();

  LegacyRule getRules(int index);
}
