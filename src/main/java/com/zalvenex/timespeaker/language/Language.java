/*
 * Defines the fixed set of 28 speech languages, each bundling a position index, a numeric code, a
 * Locale, a native display name and the TimeFormatter that phrases times in that language. The
 * constructor is private, so only the static constants exist. ALL lists them in index order and
 * backs values, fromCode and fromLocale. Identity rests on the code alone: equals and hashCode
 * ignore every other field, so code is the value that must stay stable and unique.
 */
package com.zalvenex.timespeaker.language;

import android.text.TextUtils;

import com.zalvenex.timespeaker.chinesetime.ChinesePhrasing;
import com.zalvenex.timespeaker.chinesetime.ChineseTimeFormatter;
import com.zalvenex.timespeaker.chinesetime.CzechPhrasing;
import com.zalvenex.timespeaker.chinesetime.DanishPhrasing;
import com.zalvenex.timespeaker.chinesetime.DutchTimeFormatter;
import com.zalvenex.timespeaker.chinesetime.EnglishPhrasing;
import com.zalvenex.timespeaker.chinesetime.EnglishUsPhrasing;
import com.zalvenex.timespeaker.chinesetime.FrenchPhrasing;
import com.zalvenex.timespeaker.chinesetime.GermanPhrasing;
import com.zalvenex.timespeaker.chinesetime.HindiTimeFormatter;
import com.zalvenex.timespeaker.chinesetime.HungarianTimeFormatter;
import com.zalvenex.timespeaker.chinesetime.IndonesianTimeFormatter;
import com.zalvenex.timespeaker.chinesetime.ItalianPhrasing;
import com.zalvenex.timespeaker.chinesetime.KoreanTimeFormatter;
import com.zalvenex.timespeaker.chinesetime.PolishPhrasing;
import com.zalvenex.timespeaker.chinesetime.PortugueseBrazilPhrasing;
import com.zalvenex.timespeaker.chinesetime.PortuguesePhrasing;
import com.zalvenex.timespeaker.chinesetime.RomanianPhrasing;
import com.zalvenex.timespeaker.chinesetime.RussianPhrasing;
import com.zalvenex.timespeaker.chinesetime.SlovakPhrasing;
import com.zalvenex.timespeaker.chinesetime.SpanishAmericasPhrasing;
import com.zalvenex.timespeaker.chinesetime.SpanishPhrasing;
import com.zalvenex.timespeaker.chinesetime.ThaiTimeSpeaker;
import com.zalvenex.timespeaker.chinesetime.TurkishPhrasing;

import java.util.Locale;

public class Language {

    /**
     * Index and code are separate numbers. Index runs 0 to 27, while codes are 2 through 29 with
     * none repeated and in no matching order; only code takes part in equals, hashCode and
     * fromCode. Several regions share one formatter class, for example ENGLISH_UK, ENGLISH_IN and
     * ENGLISH_AU all use EnglishPhrasing, each with its own instance.
     */
    public static final Language CZECH = new Language(0, 8, new Locale("cs", "CZ"), "Čeština", new CzechPhrasing());
    public static final Language DANISH = new Language(1, 28, new Locale("da", "DK"), "Dansk", new DanishPhrasing());
    public static final Language GERMAN = new Language(2, 2, Locale.GERMANY, "Deutsch", new GermanPhrasing());
    public static final Language ENGLISH_UK = new Language(3, 3, Locale.UK, "English(United Kingdom)", new EnglishPhrasing());
    public static final Language ENGLISH_US = new Language(4, 4, Locale.US, "English(United States)", new EnglishUsPhrasing());
    public static final Language ENGLISH_IN = new Language(5, 16, new Locale("en", "IN"), "English(India)", new EnglishPhrasing());
    public static final Language ENGLISH_AU = new Language(6, 27, new Locale("en", "AU"), "English(Australia)", new EnglishPhrasing());
    public static final Language SPANISH_ES = new Language(7, 6, new Locale("es", "ES"), "Español(España)", new SpanishPhrasing());
    public static final Language SPANISH_US = new Language(8, 17, new Locale("es", "US"), "Español(Estados Unidos)", new SpanishAmericasPhrasing());
    public static final Language SPANISH_MX = new Language(9, 26, new Locale("es", "MX"), "Español(México)", new SpanishAmericasPhrasing());
    public static final Language FRENCH = new Language(10, 5, Locale.FRANCE, "Français", new FrenchPhrasing());
    public static final Language ITALIAN = new Language(11, 7, Locale.ITALY, "Italiano", new ItalianPhrasing());
    public static final Language HUNGARIAN = new Language(12, 20, new Locale("hu", "HU"), "Magyar", new HungarianTimeFormatter());
    public static final Language DUTCH = new Language(13, 12, new Locale("nl", "NL"), "Nederlands", new DutchTimeFormatter());
    public static final Language POLISH = new Language(14, 9, new Locale("pl", "PL"), "Polski", new PolishPhrasing());
    public static final Language PORTUGUESE_PT = new Language(15, 11, new Locale("pt", "PT"), "Português(Portugal)", new PortuguesePhrasing());
    public static final Language PORTUGUESE_BR = new Language(16, 18, new Locale("pt", "BR"), "Português(Brasil)", new PortugueseBrazilPhrasing());
    public static final Language RUSSIAN = new Language(17, 13, new Locale("ru", "RU"), "русский", new RussianPhrasing());
    public static final Language ROMANIAN = new Language(18, 29, new Locale("ro", "RO"), "Română", new RomanianPhrasing());
    public static final Language SLOVAK = new Language(19, 19, new Locale("sk", "SK"), "Slovenčina", new SlovakPhrasing());
    public static final Language TURKISH = new Language(20, 10, new Locale("tr", "TR"), "Türkçe", new TurkishPhrasing());
    public static final Language CHINESE_SIMPLIFIED = new Language(21, 14, Locale.SIMPLIFIED_CHINESE, "中文（简体）", new ChinesePhrasing());
    public static final Language CHINESE_TRADITIONAL_TW = new Language(22, 25, Locale.TRADITIONAL_CHINESE, "中文（台湾）", new ChineseTimeFormatter());
    public static final Language CHINESE_TRADITIONAL_HK = new Language(23, 15, new Locale("zh", "HK"), "中文（香港）", new ChineseTimeFormatter());
    public static final Language INDONESIAN = new Language(24, 23, new Locale("in", "ID"), "Bahasa Indonesia", new IndonesianTimeFormatter());
    public static final Language THAI = new Language(25, 22, new Locale("th", "TH"), "ภาษาไทย", new ThaiTimeSpeaker());
    public static final Language HINDI = new Language(26, 21, new Locale("hi", "IN"), "हिन्दी", new HindiTimeFormatter());
    public static final Language KOREAN = new Language(27, 24, Locale.KOREA, "한국어", new KoreanTimeFormatter());

    /**
     * Entries sit in index order, CZECH 0 through KOREAN 27, so each constant's index equals its
     * position here. The order also decides which same-language entry fromLocale falls back to.
     */
    private static final Language[] ALL = {
            CZECH,
            DANISH,
            GERMAN,
            ENGLISH_UK,
            ENGLISH_US,
            ENGLISH_IN,
            ENGLISH_AU,
            SPANISH_ES,
            SPANISH_US,
            SPANISH_MX,
            FRENCH,
            ITALIAN,
            HUNGARIAN,
            DUTCH,
            POLISH,
            PORTUGUESE_PT,
            PORTUGUESE_BR,
            RUSSIAN,
            ROMANIAN,
            SLOVAK,
            TURKISH,
            CHINESE_SIMPLIFIED,
            CHINESE_TRADITIONAL_TW,
            CHINESE_TRADITIONAL_HK,
            INDONESIAN,
            THAI,
            HINDI,
            KOREAN
    };

    /**
     * Position in ALL; unlike code, it plays no part in equality or lookup here.
     */
    private int index;
    /**
     * Numeric id that fromCode, equals and hashCode all rely on.
     */
    private int code;
    private Locale locale;
    private String displayName;
    /**
     * Each constant gets its own formatter object, created when the class is loaded.
     */
    private TimeFormatter formatter;

    private Language(int index, int code, Locale locale, String displayName, TimeFormatter formatter) {
        this.index = index;
        this.code = code;
        this.locale = locale;
        this.displayName = displayName;
        this.formatter = formatter;
    }

    public int getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public TimeFormatter getFormatter() {
        return formatter;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Two Language objects are equal when their codes match, even if their locales or formatters
     * differ. A null or non-Language argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Language)) {
            return false;
        }

        Language another = (Language) obj;
        return this.code == another.getCode();
    }

    /**
     * Returning the code keeps hashCode consistent with equals, which also compares only the code.
     */
    @Override
    public int hashCode() {
        return this.code;
    }

    public static Language[] values() {
        return ALL;
    }

    /**
     * Scans ALL in order and returns null rather than throwing when no constant has the code, e.g.
     * for 0, 1 or anything above 29, so callers must check for null.
     */
    public static Language fromCode(int code) {
        for (Language lang : ALL) {
            if (lang.getCode() == code) {
                return lang;
            }
        }

        return null;
    }

    // Exact language and country match wins; otherwise the first entry with the same language, else US English.
    public static Language fromLocale(Locale target) {
        // Stays ENGLISH_US only when no entry shares the target's language, e.g. for a Japanese
        // locale; found marks that the first same-language entry has been kept.
        Language closest = ENGLISH_US;
        boolean found = false;

        for (Language lang : ALL) {
            Locale locale = lang.getLocale();
            String language = locale.getLanguage();
            String country = locale.getCountry();

            // The target's parts are read inside the loop, and the loop always runs, so target
            // must be non-null.
            String targetLanguage = target.getLanguage();
            String targetCountry = target.getCountry();

            // Only the first same-language entry in ALL is kept as closest. A target of es_AR
            // therefore ends on SPANISH_ES, and zh_SG ends on CHINESE_SIMPLIFIED. A target with no
            // country, such as plain de, matches no country and falls back to GERMAN.
            if (TextUtils.equals(language, targetLanguage)) {
                if (!found) {
                    found = true;
                    closest = lang;
                }

                // An exact match returns at once, even after an earlier entry was kept. For en_US,
                // ENGLISH_UK is stored first and then ENGLISH_US returns.
                if (TextUtils.equals(country, targetCountry)) {
                    return lang;
                }
            }
        }

        return closest;
    }

}
