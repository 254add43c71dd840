package gdpr;

/**
 * Pairs an action with the permission that flushPending checks before running it.
 */
public final class PendingCallback {

   /**
    * The action to execute if permitted
    */
   public Runnable action;

   /**
    * The permission required to execute the action
    */
   public String permission;

}
