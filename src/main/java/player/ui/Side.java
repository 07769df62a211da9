package player.ui;

/**
 * Определение направления
 */
public enum Side {
  /**
   * Declaration order sets ordinal(): LEFT is 0 and RIGHT is 1.
   */
  LEFT,
  RIGHT
}
