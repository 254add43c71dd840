/*
 * Looks up the user's country code over HTTPS on a background thread. On completion it stores the
 * trimmed code in GdprManager's preferences, sets GdprManager.countryDetected and notifies the
 * optional callback. Any failure yields "Unknown". GdprManager.prefs must be set before the result
 * arrives, or onPostExecute throws.
 */
package gdpr;

import consent.ConsentListener;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class CountryCodeFetcher extends AsyncTask<Void, Void, String> {

   public static String readStream(BufferedInputStream stream) {

      // A "\n" follows every line, including the last, so the result ends with a newline. The
      // stream is closed in finally on both success and error.
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
      StringBuilder sb = new StringBuilder();
      String line;

      try {
         while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
         }
      } catch (IOException ex) {
         // A read error does not propagate. The reply counts as "Unknown", as a failed lookup does.
         ex.printStackTrace();
         return "Unknown";
      } finally {
         try {
            stream.close();
         } catch (IOException ex) {
            ex.printStackTrace();
         }
      }
      return sb.toString();
   }

   @Override
   public String doInBackground(Void... params) {
      URL geoLookupWebService;
      // The default remains "Unknown" if any step below throws.
      String countryCode = "Unknown";
      HttpsURLConnection connection = null;
      try {
         geoLookupWebService = new URL("https://api.geo-service.example/geo/get-country-code");
         connection = (HttpsURLConnection) geoLookupWebService.openConnection();
         // Each timeout is 2000 ms, one for connecting and one for reading.
         connection.setConnectTimeout(2000);
         connection.setReadTimeout(2000);
         BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
         countryCode = readStream(in);
         in.close();
      } catch (Exception ex) {
         Log.w("GdprManager", ex);
      } finally {
         // connection is still null if creating the URL or opening the connection failed.
         if (connection != null) {
            connection.disconnect();
         }
      }
      return countryCode;
   }

   @Override
   public void onPostExecute(String result) {
      Log.v("GdprManager", "Detected country code from webservice as " + result);
      // Trimming removes the trailing newline added by readStream, e.g. "DE\n" becomes "DE".
      String countryCode = result.trim();
      SharedPreferences prefs = GdprManager.prefs;
      if (prefs == null) {
         throw new IllegalStateException("GdprManager must be initialized before being used");
      }
      prefs.edit().putString("UserCountry", countryCode).apply();
      GdprManager.countryDetected = true;
      // The callback is optional and is called only after the code is stored and the flag is set.
      if (null != callback) {
         callback.onCountryDetected();
      }
   }

   @Override
   public void onProgressUpdate(Void... values) {
   }

   public ConsentListener callback;

}
