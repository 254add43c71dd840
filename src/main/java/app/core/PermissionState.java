/*
 * Four permission states, with UNINITIALIZED kept separate from DEFAULT, DENIED and GRANTED.
 */
package app.core;

public enum PermissionState {
    UNINITIALIZED, DEFAULT, DENIED, GRANTED
}
