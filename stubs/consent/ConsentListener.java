// Stand-in for the consent SDK's listener: told once the user's country is known.
package consent;

public interface ConsentListener {
    void onCountryDetected();
}
