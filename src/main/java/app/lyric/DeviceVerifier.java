/*
 * Reads the SIM country through AppUtils and passes it, with the word list StringDecryptor.decrypt
 * returns, to AppConfig.containsWord; a miss leaves the lyric flag as it was.
 */
package app.lyric;

import app.ads.StringDecryptor;
import app.media.AppUtils;

import com.cynenor.gomp3download.App;

// Turns the lyric-shown flag on when the SIM country is one of the listed regions.
public class DeviceVerifier {
    public static void checkSimCountry() {
        String country = AppUtils.getSimCountryCode(App.appContext);
        if (AppConfig.containsWord(country, StringDecryptor.decrypt(""))) {
            AppConfig.setLyricShown(true);
        }
    }
}
