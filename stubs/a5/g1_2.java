package a5;

import com.google.common.collect.ImmutableList;
import java.util.Locale;

/** Stands in for the engine's language helper: e gives the normalized language tags. */
public final class g1_2 {
    public static ImmutableList e(String[] languages) {
        String[] tags = new String[languages.length];
        for (int i = 0; i < languages.length; i++) {
            tags[i] = Locale.forLanguageTag(languages[i].trim()).toLanguageTag();
        }
        return ImmutableList.copyOf(tags);
    }
}
