/*
 * Wraps an address string. A URL is turned into its string at construction, and equality, hash and
 * toString all use that string.
 */
package app.loader2;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A remote image's address, given as a string or a URL.
 */
public final class UrlModel {
    public final String address;

    public UrlModel(String address) {
        this.address = address;
    }

    public UrlModel(URL url) {
        this.address = url.toString();
    }

    public URL toURL() throws MalformedURLException {
        // The address is parsed again on every call, so a bad address only fails here, with
        // MalformedURLException.
        return new URL(address);
    }

    @Override
    public boolean equals(Object o) {
        // Two models with the same address are equal, whether they were built from a String or a
        // URL.
        return o instanceof UrlModel && ((UrlModel) o).address.equals(address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return address;
    }
}
