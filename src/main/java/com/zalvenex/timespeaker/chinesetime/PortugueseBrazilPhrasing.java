/*
 * Changes three hooks of PortuguesePhrasing: quarter, toNextHour and numberWord. Because the
 * parent calls numberWord through dynamic dispatch, the Brazilian spellings also reach hour names,
 * e.g. quatorze horas on the 24-hour clock.
 */
package com.zalvenex.timespeaker.chinesetime;

/**
 * Brazilian Portuguese: the same phrases as PortuguesePhrasing, but the quarter is said quinze,
 * the minutes before the next hour are counted with para and the article of that hour (quinze
 * para as quatro, dez para a uma, quinze para o meio-dia), and four teens are spelled the
 * Brazilian way.
 */
public class PortugueseBrazilPhrasing extends PortuguesePhrasing {

    @Override
    protected String quarter() {
        return "quinze";
    }

    @Override
    protected String toNextHour(int minutesLeft, String nextHour) {
        // The article follows the next hour's name as the parent builds it: meio-dia takes o, uma
        // and meia-noite take a, and any other hour takes as, so 3:50 gives dez para as quatro.
        String article = "as ";
        if (nextHour.startsWith("meio")) {
            article = "o ";
        } else if (nextHour.equals("uma") || nextHour.startsWith("meia")) {
            article = "a ";
        }
        return numberWord(minutesLeft) + " para " + article + nextHour;
    }

    @Override
    protected String numberWord(int n) {
        switch (n) {
            case 14: return "quatorze";
            case 16: return "dezesseis";
            case 17: return "dezessete";
            case 19: return "dezenove";
            default: return super.numberWord(n);
        }
    }
}
