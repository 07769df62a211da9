package analytics2;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

/**
 * 유저가 선택한 시청 모드.
 */
public enum ViewMode {

  /**
   * 일반 재생 모드
   */
  NORMAL,

  /**
   * PIP 재생 모드
   */
  PIP,

  /**
   * Background 재생 모드
   */
  BG,

  /**
   * Cast 재생 모드
   */
  CAST;

  /**
   * viewMode의 enum 문자열.
   */
  @NotNull
  public final String getCode() {
    // NORMAL maps to "AP", not its constant name. Every other code equals its name.
    switch (this) {
      case NORMAL:
        return "AP";
      case PIP:
        return "PIP";
      case BG:
        return "BG";
      case CAST:
        return "CAST";
      // Unreachable while each constant has a case. A new constant without one throws here.
      default: throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * BG displays as "BACKGROUND". The other constants display as their names.
   */
  @NotNull
  public final String getDisplayName() {
    switch (this) {
      case NORMAL:
        return "NORMAL";
      case PIP:
        return "PIP";
      case BG:
        return "BACKGROUND";
      case CAST:
        return "CAST";
      default: throw new NoWhenBranchMatchedException();
    }
  }
}
