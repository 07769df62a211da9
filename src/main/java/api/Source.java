/*
 * Two-constant enum whose ordinals follow declaration order: WEB, then PREFERENCE.
 */
package api;

public enum Source {

    WEB,

    PREFERENCE

}
