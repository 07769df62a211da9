/*
 * Base class for checks that pass a CheckResult on to the reporting chain and mirror outcomes into
 * a shared BitFlags. publishResult first tells the tracker its current status code, then records
 * the result under a fixed name and, depending on the result's own flags, reports the code or
 * signals a failure to the tracker. isSelected depends on the tracker's current status, so its
 * answer changes as the tracker's state does.
 */
package app.security;

public abstract class CheckResultBase extends AbstractEventRecorder {
  public static final String resultKey;
  public static final String resultTypeKey;
  public final BitFlags settings2;
  public final StatusCallback tracker;

  public CheckResultBase(ReportDispatcher recorder, BitFlags settings, StatusCallback tracker) {
    super(recorder);
    this.settings2 = settings;
    this.tracker = tracker;
  }

  @Override
  public boolean isActive() {
    return true;
  }

  /**
   * Re-reads the tracker's status code at each step instead of caching it, so the report and
   * onFailure calls see whatever the earlier onCode call left.
   */
  public void publishResult(CheckResult result) {
    this.tracker.onCode(this.tracker.getStatus().getCode());
    this.addResult(StringDecoder.decode("C0B99843138048D5A56FCAD9"), result);
    // The two checks are independent; one result can trigger both, either, or neither.
    if (result.isIncomplete()) {
      this.report(StringDecoder.xorDecode(StringDecoder.hexToBytes("C0B99843138048D5A56FCAD9")), this.tracker.getStatus().getCode());
    }

    if (result.isValid()) {
      this.tracker.onFailure(this.tracker.getStatus().getCode(), StringDecoder.xorDecode(StringDecoder.hexToBytes("D5A8857A1886")));
    }

  }

  @Override
  public boolean isSelected() {
    return isErrorCode(this.tracker.getStatus().getCode());
  }

  /** publishResult under the name AppIntegrityCheck calls. */
  public void handleResult(CheckResult result) {
    publishResult(result);
  }

  /** setPrimaryFlag under the name AppIntegrityCheck calls (it sets the secondary flag itself). */
  public final void storeFlag(boolean flag) {
    setPrimaryFlag(flag);
  }

  /**
   * Both flag setters write into the BitFlags given to the constructor, so every other holder of
   * that object sees the change.
   */
  public void setPrimaryFlag(boolean isFlag) {
    this.settings2.setFlag(SettingsKeys.Key2.PRIMARY_FLAG, isFlag);
  }

  public void setSecondaryFlag(boolean isFlag) {
    this.settings2.setFlag(SettingsKeys.Key2.SECONDARY_FLAG, isFlag);
  }

  static {
    // Decoded once at class load; resultTypeKey uses the same input that publishResult decodes
    // inline.
    String value = StringDecoder.decode("D5A8857A1886");
    resultKey = value;
    value = StringDecoder.xorDecode(StringDecoder.hexToBytes("C0B99843138048D5A56FCAD9"));
    resultTypeKey = value;
  }
}
