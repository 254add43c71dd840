package gdpr;

import consent.ConsentListener;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Manages our internal state of which permissions we have, have not and have already denied
 */
public final class GdprManager {

   public ConsentListener listener;

   /**
    * True once the country code from the web service has been stored
    */
   public static boolean countryDetected;

   /**
    * Must be assigned before any method here is called. Each one throws IllegalStateException
    * while it is null.
    */
   public static SharedPreferences prefs;

   /**
    * Tests to see if the user has permission to use the given permission
    *
    * @param permission The permission to test
    *
    * @return True if the permission has been granted
    */
   public static boolean isGranted(String permission) {
      if (prefs == null)
         throw new IllegalStateException("GdprManager must be initialized before being used");
      // A permission that was never set reads as not granted.
      return prefs.getBoolean(permission, false);
   }

   /**
    * Is the current user within the EEA?
    *
    * @return True if they are in the EEA
    */
   public static boolean isInEea() {
      if (prefs == null)
         throw new IllegalStateException("GdprManager must be initialized before being used");
      // With nothing stored yet, this falls back to "Unknown", which is in euCountryCodes. The
      // match is exact and case-sensitive. The stored value is trimmed but not case-normalized.
      String code = prefs.getString("UserCountry", "Unknown");
      for (String country : euCountryCodes) {
         if (code.equals(country)) {
            return true;
         }
      }
      return false;
   }

   /**
    * The date a permission value was last set
    */
   public static Date lastModified;

   /**
    * Pending consent actions and the permission they require
    */
   public static final LinkedList<PendingCallback> pendingCallbacks = new LinkedList<>();

   /**
    * Becomes true after any flushPending call, even one that found the queue empty.
    */
   public static boolean pendingFlushed = false;

   /**
    * Country codes for which the user is treated as being within the EEA
    */
   public static final List<String> euCountryCodes = Arrays.asList(
      "AT", "BE", "BG", "CH", "CY", "CZ",
      "DE", "DK", "EE", "ES", "FI", "FR",
      "GB",
      "GR", "HR", "HU", "IE", "IS", "IT",
      "LI", "LT", "LU", "LV", "MT", "NL",
      "NO", "PL", "PT", "RO", "SE", "SI",
      "SK", "Unknown"         // always assume people from unknown country are in the EU
   );

   /**
    * Runs each pending action whose permission has been granted,
    * then clears the queue and marks it as flushed.
    */
   public static void flushPending() {
      // The list's monitor is held across the loop and the clear, so code locking the same list
      // cannot change it mid-iteration.
      synchronized (pendingCallbacks) {
         if (!pendingCallbacks.isEmpty()) {
            for (PendingCallback p : pendingCallbacks) {
               // Actions whose permission is not granted are dropped, not retried, because the
               // whole queue is cleared below.
               if (GdprManager.isGranted(p.permission)) {
                  // If an action throws, the clear and the flag are skipped and every entry stays
                  // queued, including ones that already ran.
                  p.action.run();
               }
            }
            pendingCallbacks.clear();
         }
         pendingFlushed = true;
      }
   }

   /**
    * Permission values set by the user
    */
   public static final HashMap<String, Boolean> permissionValues = new HashMap<>();

   public static void setPermissionValue(String name, boolean granted) {
      if (prefs == null)
         throw new IllegalStateException("GdprManager must be initialized before being used");
      permissionValues.put(name, granted);
      lastModified = Calendar.getInstance().getTime();
      // These are three separate asynchronous edits, so they are not committed together as one
      // change.
      prefs.edit().putBoolean(name, granted).apply();
      // The saved set is the in-memory map's key set.
      prefs.edit().putStringSet("ApplicablePermissions", permissionValues.keySet()).apply();
      prefs.edit().putLong("LastModified", lastModified.getTime()).apply();
   }

   public static void setHasNotSeenDialog(boolean hasNotSeenDialog) {
      if (prefs == null)
         throw new IllegalStateException("GdprManager must be initialized before being used");
      prefs.edit().putBoolean("HasNotSeenDialog", hasNotSeenDialog).apply();
   }
}
