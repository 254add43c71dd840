/*
 * Onboarding roles; ordinals match the radio-button order and the page text choices.
 */
package app.onboarding;

public enum UserRole {
    COACH,
    PARENT,
    STUDENT,
    NONE
}
