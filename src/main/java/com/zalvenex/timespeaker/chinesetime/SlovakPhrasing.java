/*
 * Fills the fields inherited from CzechPhrasing with Slovak words and replaces its number words.
 * Everything else about the phrasing comes from CzechPhrasing.
 */
package com.zalvenex.timespeaker.chinesetime;

import java.util.Locale;

/**
 * Slovak time descriptions: the same phrases as CzechPhrasing in Slovak words. The common form
 * names the coming hour: štvrť na tri, pol tretej, tri štvrte na tri, and counts other minutes
 * after the hour or the half hour (päť minút po druhej) or up to them (o desať minút pol tretej).
 * Hours, minutes and seconds are feminine nouns, so 1 and 2 read jedna and dve, and the noun
 * takes one of three forms (1, 2-4, 5 and up).
 */
public class SlovakPhrasing extends CzechPhrasing {

    // Feminine cardinals 0-19; compounds 21-59 are built from TENS and these.
    private static final String[] ONES = {"nula", "jedna", "dve", "tri", "štyri", "päť", "šesť", "sedem", "osem",
            "deväť", "desať", "jedenásť", "dvanásť", "trinásť", "štrnásť", "pätnásť", "šestnásť", "sedemnásť",
            "osemnásť", "devätnásť"};
    /**
     * Indexed by n / 10, which is 2 to 5 for 20-59 because smaller n return early; the two empty
     * entries only keep that alignment.
     */
    private static final String[] TENS = {"", "", "dvadsať", "tridsať", "štyridsať", "päťdesiat"};

    public SlovakPhrasing() {
        // Feminine ordinals in the genitive and locative, which share one form: pol tretej, po tretej.
        ordinals = new String[] {"", "jednej", "druhej", "tretej", "štvrtej", "piatej", "šiestej", "siedmej",
                "ôsmej", "deviatej", "desiatej", "jedenástej", "dvanástej"};
        // The three form arrays keep one order, singular first and the genitive plural last, and
        // any new forms must follow it.
        hourForms = new String[] {"hodina", "hodiny", "hodín"};
        minuteForms = new String[] {"minúta", "minúty", "minút"};
        secondForms = new String[] {"sekunda", "sekundy", "sekúnd"};
        // After o: o jednu minútu, o dve minúty, o päť minút.
        oneMinute = "jednu minútu";
        forenoon = "dopoludnia";
        atNoon = "napoludnie";
        afternoon = "popoludní";
        quarter = "štvrť";
        half = "pol";
        threeQuarters = "tri štvrte";
        in = "o";
        noon = "poludnie";
        midnight = "polnoc";
        // Sú tri hodiny, but je päť hodín and je pol tretej.
        are = "Sú";
        locale = new Locale("sk");
    }

    /**
     * Slovak feminine number word for 0-59. Compounds are one word, and in them one and two
     * read jeden and dva: dvadsaťjeden, dvadsaťdva.
     */
    @Override
    protected String numberWord(int n) {
        if (n < 20) {
            return ONES[n];
        }
        // n must be 0-59, since from 60 on n / 10 runs past TENS. For 45, unit 5 gives štyridsať +
        // päť = štyridsaťpäť; for 40, unit 0 adds nothing.
        int unit = n % 10;
        return TENS[n / 10] + (unit == 0 ? "" : unit == 1 ? "jeden" : unit == 2 ? "dva" : ONES[unit]);
    }
}
