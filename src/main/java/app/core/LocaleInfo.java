/*
 * Captures the current UTC offset in minutes and a lowercase language-country tag when initialize
 * runs; both getters throw IllegalStateException until then.
 */
package app.core;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.core.k0_2;

public final class LocaleInfo extends LazyInitTask {
    public AccountManager accountManager;
    public long utcOffsetMinutes;
    public String localeTag;
    public Boolean flag;
    public long timestamp;

    @Override
    public final boolean doInitialize() {
        Calendar calendar = Calendar.getInstance();
        TimeUnit minutes = TimeUnit.MINUTES;
        // Zone plus DST offset in ms, e.g. UTC+1 during summer time gives 3,600,000 + 3,600,000 =
        // 7,200,000 ms, which is 120 minutes.
        long utcOffsetMillis = (long) (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
        long offsetMinutes = minutes.convert(utcOffsetMillis, TimeUnit.MILLISECONDS);
        this.utcOffsetMinutes = offsetMinutes;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
        // Example: locale en_US yields "en-us"; a locale with an empty country yields "en-".
        this.localeTag = language + '-' + country;
        // Returning false lets the base class mark this initialized.
        return false;
    }

    public final long getUtcOffsetMinutes() {
        this.requireInitialized();
        return this.utcOffsetMinutes;
    }

    public final String getLocaleTag() {
        this.requireInitialized();
        return this.localeTag;
    }

    public LocaleInfo(k0_2 container) {
        super(container);
    }
}
