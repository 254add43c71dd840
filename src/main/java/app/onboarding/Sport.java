/*
 * Sports indexed by ordinal in the onboarding list, which omits NONE.
 */
package app.onboarding;

public enum Sport {
    BASEBALL,
    FOOTBALL,
    BASKETBALL,
    GOLF,
    TENNIS,
    SOCCER,
    VOLLEYBALL,
    HOCKEY,
    SWIMMING,
    TRACK,
    OTHER,
    NONE
}
