/*
 * Builds a lookup table indexed by Lifecycle.Event ordinal that gives ON_CREATE, ON_RESUME,
 * ON_STOP and ON_DESTROY the case numbers 1 to 4.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
  // Maps lifecycle events to switch case indices.
  public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

  static {
    int[] caseIndices = new int[Lifecycle.Event.values().length];
    try {
      // Every other event keeps 0. A NoSuchFieldError for a constant the runtime lacks is
      // swallowed, so that slot also stays 0.
      caseIndices[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseIndices[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseIndices[Lifecycle.Event.ON_STOP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      caseIndices[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$androidx$lifecycle$Lifecycle$Event = caseIndices;
  }
}
