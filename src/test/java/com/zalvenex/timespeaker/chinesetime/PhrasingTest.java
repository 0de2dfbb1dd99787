/*
 * Checks each language's TimeFormatter against fixed phrases, without Robolectric. Two helpers
 * feed the formatter. check() takes rows of a time, a flag string and the expected phrase for one
 * language code, and names the failing row by code, time and flags. say() parses a shorter time
 * with different option letters and returns the phrase for a single assertEquals. Both call the
 * formatTime overload that takes the 24-hour, formality, day-part, intro and seconds choices
 * directly; one test compares that overload with the one that reads a SpeechSettings.
 */
package com.zalvenex.timespeaker.chinesetime;

import static org.junit.Assert.assertEquals;

import com.zalvenex.timespeaker.language.Formality;
import com.zalvenex.timespeaker.language.Language;
import com.zalvenex.timespeaker.language.TimeFormatter;
import com.zalvenex.timespeaker.settings.SpeechSettings;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Each row given to check is a time, flags and the expected phrase. Flags: F formal (else common),
 * 24 the 24-hour clock, d part of day, i intro, s seconds.
 */
public class PhrasingTest {

    private static void check(int code, String[][] rows) {
        // fromCode picks the language by its numeric code; the codes here are passed as they
        // stand.
        TimeFormatter formatter = Language.fromCode(code).getFormatter();
        for (String[] row : rows) {
            String[] hms = row[0].split(":");
            // UTC has no daylight-saving gaps, so setting the hour is never shifted by a clock
            // change. The date stays today's.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
            cal.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
            cal.set(Calendar.SECOND, Integer.parseInt(hms[2]));
            // Letters are matched anywhere except F, which must lead. For example, 'Cdi' is common
            // with day part and intro, and 'F24is' is formal 24-hour with intro and seconds. Any
            // string not starting with F is common.
            String flags = row[1];
            String said = formatter.formatTime(cal, flags.contains("24"),
                    flags.startsWith("F") ? Formality.FORMAL : Formality.COMMON,
                    flags.contains("d"), flags.contains("i"), flags.contains("s"));
            // The message names the code, time and flags of the row that failed.
            assertEquals(code + " " + row[0] + " " + flags, row[2], said);
        }
    }

    @Test
    public void english() {
        // Without s the seconds are dropped, as the 15:15:20 row shows. On the 12-hour clock,
        // 12:45 rolls over to one.
        check(3, new String[][]{
                {"15:00:00", "Cdi", "It is three o'clock in the afternoon"},
                {"15:15:20", "C", "Quarter past three"},
                {"15:30:00", "C", "Half past three"},
                {"15:35:00", "C", "Twenty-five to four"},
                {"15:07:00", "C", "Seven minutes past three"},
                {"12:00:00", "Cdi", "It is midday"},
                {"00:00:00", "C", "Midnight"},
                {"12:45:00", "C", "Quarter to one"},
                {"15:05:20", "Fd", "Three oh five in the afternoon"},
                {"21:21:21", "F24is", "It is twenty-one twenty-one and twenty-one seconds"},
                {"15:00:00", "F24", "Fifteen hundred"}});
        // A second code: for the same kinds of times it uses after instead of past, and Noon
        // instead of midday.
        check(4, new String[][]{
                {"15:15:00", "Ci", "It is a quarter after three"},
                {"15:50:00", "C", "Ten to four"},
                {"15:07:00", "C", "Seven minutes after three"},
                {"12:00:00", "C", "Noon"}});
    }

    @Test
    public void german() {
        // Half counts toward the next hour, so 15:25 and 15:35 are five before and five after half
        // four.
        check(2, new String[][]{
                {"01:00:00", "Ci", "Es ist ein Uhr"},
                {"15:15:00", "Cd", "Viertel nach drei nachmittags"},
                {"15:30:00", "C", "Halb vier"},
                {"15:25:00", "C", "Fünf vor halb vier"},
                {"15:35:00", "C", "Fünf nach halb vier"},
                {"15:45:00", "C", "Viertel vor vier"},
                {"00:00:00", "Cd", "Mitternacht"},
                {"15:01:01", "Fis", "Es ist drei Uhr eins und eine Sekunde"},
                {"21:21:20", "F24s", "Einundzwanzig Uhr einundzwanzig und zwanzig Sekunden"}});
    }

    @Test
    public void french() {
        // 23:40 is counted back from midnight, so the next hour is named Minuit.
        check(5, new String[][]{
                {"01:00:00", "Ci", "Il est une heure"},
                {"15:15:00", "Cd", "Trois heures et quart de l'après-midi"},
                {"15:30:00", "C", "Trois heures et demie"},
                {"12:30:00", "Cd", "Midi et demi"},
                {"15:45:00", "C", "Quatre heures moins le quart"},
                {"23:40:00", "C", "Minuit moins vingt"},
                {"15:12:00", "F24", "Quinze heures douze"},
                {"21:21:21", "F24is", "Il est vingt et une heures vingt et une minutes et vingt et une secondes"}});
    }

    @Test
    public void italian() {
        // With i, one o'clock and noon take È, and three takes Sono.
        check(7, new String[][]{
                {"01:15:00", "Ci", "È l'una e un quarto"},
                {"15:30:00", "Ci", "Sono le tre e mezza"},
                {"15:45:00", "Cd", "Le quattro meno un quarto del pomeriggio"},
                {"12:00:00", "Ci", "È mezzogiorno"},
                {"15:00:00", "Fi", "Sono le tre in punto"},
                {"15:01:01", "F24s", "Le quindici e un minuto e un secondo"},
                {"21:28:23", "F24s", "Le ventuno e ventotto minuti e ventitré secondi"}});
    }

    @Test
    public void spanish() {
        check(6, new String[][]{
                {"01:00:00", "Ci", "Es la una"},
                {"15:15:00", "Ci", "Son las tres y cuarto"},
                {"15:30:00", "Cd", "Las tres y media de la tarde"},
                {"15:45:00", "C", "Las cuatro menos cuarto"},
                {"12:00:00", "Ci", "Es mediodía"},
                {"15:00:00", "F", "Las tres en punto"},
                {"21:21:21", "F24is", "Son las veintiuna y veintiún minutos y veintiún segundos"}});
        // Both codes share these rows and count the minutes before the hour with para.
        for (int code : new int[]{17, 26}) {
            check(code, new String[][]{
                    {"15:45:00", "Ci", "Es un cuarto para las cuatro"},
                    {"15:50:00", "Ci", "Son diez para las cuatro"},
                    {"15:15:00", "C", "Las tres y cuarto"}});
        }
    }

    @Test
    public void portuguese() {
        check(11, new String[][]{
                {"01:00:00", "Ci", "É uma hora"},
                {"15:00:00", "Cdi", "São três horas da tarde"},
                {"15:15:00", "C", "Três e um quarto"},
                {"15:45:00", "C", "Quatro menos um quarto"},
                {"12:30:00", "Ci", "É meio-dia e meia"},
                {"21:22:16", "F24is", "São vinte e uma horas, vinte e dois minutos e dezasseis segundos"},
                {"15:01:00", "F", "Três horas e um minuto"}});
        // This code differs from 11 in wording and spelling for the same kinds of times, so it has
        // its own rows.
        check(18, new String[][]{
                {"15:15:00", "C", "Três e quinze"},
                {"15:45:00", "Ci", "São quinze para as quatro"},
                {"11:50:00", "C", "Dez para o meio-dia"},
                {"12:30:00", "Ci", "É meio-dia e meia"},
                {"15:16:16", "F24s", "Quinze horas, dezesseis minutos e dezesseis segundos"}});
    }

    @Test
    public void danish() {
        // Formal 24-hour speaks the minute with its leading zero, nul fem for 05.
        check(28, new String[][]{
                {"15:00:00", "Cdi", "Klokken er tre om eftermiddagen"},
                {"15:15:00", "C", "Kvart over tre"},
                {"15:30:00", "C", "Halv fire"},
                {"15:25:00", "C", "Fem minutter i halv fire"},
                {"15:45:00", "C", "Kvart i fire"},
                {"00:00:00", "Ci", "Klokken er midnat"},
                {"15:05:21", "F24is", "Klokken er femten nul fem og enogtyve sekunder"}});
    }

    @Test
    public void romanian() {
        check(29, new String[][]{
                {"14:00:00", "Ci", "Este ora două"},
                {"15:15:00", "Cd", "Ora trei și un sfert după-amiaza"},
                {"15:30:00", "C", "Ora trei și jumătate"},
                {"15:45:00", "C", "Ora patru fără un sfert"},
                {"00:00:00", "Ci", "Este miezul nopții"},
                {"12:22:01", "F24is", "Este ora douăsprezece și douăzeci și două de minute și o secundă"}});
    }

    /** Quarter and half count toward the next hour; the noon hour is afternoon. */
    @Test
    public void hungarian() {
        check(20, new String[][]{
                {"15:15:00", "Fdi", "A pontos idő délután negyed négy"},
                {"12:10:00", "Fd", "Délután tizenkét óra tíz perc"}});
    }

    @Test
    public void dutch() {
        // Same time and flags except F: the common form says kwart, and the formal form says hours
        // and minutes.
        check(12, new String[][]{
                {"15:15:00", "Cdi", "Het is kwart over drie 's namiddag"},
                {"15:15:00", "Fdi", "Het is drie uur en vijftien minuten 's namiddag"}});
    }

    /** The formal 12-hour form names the afternoon as the common form's day periods do. */
    @Test
    public void hindi() {
        check(21, new String[][]{
                {"13:05:00", "Fd", "दोपहर के एक बजकर पाँच मिनट्स"},
                {"19:00:00", "Fd", "शाम के सात बजे"}});
    }

    /** The polite ending follows the last word: 예요 after 초, 이에요 after 분. */
    @Test
    public void korean() {
        // The two rows differ only in seconds, so the ending changes with the last word.
        check(24, new String[][]{
                {"13:30:15", "Fis", "한시 삼십분 십오초예요"},
                {"13:30:00", "Fis", "한시 삼십분이에요"}});
    }

    /** One in the afternoon is บ่ายโมง, with or without the day-period words. */
    @Test
    public void thai() {
        check(22, new String[][]{
                {"13:10:00", "C", "บ่ายโมงสิบนาที"},
                {"13:10:00", "Cd", "บ่ายโมงสิบนาที"}});
    }

    /** Through the speech settings the given time is spoken, not the current one. */
    @Test
    public void speechSettingsFormSpeaksTheGivenTime() {
        // Six hours ahead, so the phrase differs from one made for the current time.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, 6);
        cal.set(Calendar.MINUTE, 15);
        TimeFormatter formatter = Language.ENGLISH_UK.getFormatter();
        // Left side: 12-hour, common, with no day part, intro or seconds. The settings built on
        // the right must give the same phrase.
        assertEquals(formatter.formatTime(cal, false, Formality.COMMON, false, false, false),
                formatter.formatTime(cal, new SpeechSettings(Language.ENGLISH_UK, 0, 0, false, false, false)));
    }

    @Test
    public void turkish() {
        // Formal 02:00 without i is the bare number, with no Saat lead-in.
        check(10, new String[][]{
                {"15:00:00", "Ci", "Saat üç"},
                {"16:15:00", "Ci", "Saat dördü çeyrek geçiyor"},
                {"15:30:00", "C", "Üç buçuk"},
                {"15:45:00", "Cd", "Öğleden sonra dörde çeyrek var"},
                {"14:50:00", "C", "Üçe on var"},
                {"12:00:00", "Cdi", "Saat öğlen on iki"},
                {"02:00:00", "F", "İki"},
                {"15:05:20", "F24is", "Saat on beş sıfır beş ve yirmi saniye"}});
    }

    /**
     * Speaks hh:mm[:ss] in the language with the given code. opts letters: F formal (else
     * common), 2 24-hour clock, P part of day, I intro, S seconds.
     */
    private static String say(int code, String time, String opts) {
        // Appending ':0' supplies seconds when they are absent: '02:15' becomes '02:15:0', giving
        // 0 s. '14:00:04' becomes '14:00:04:0', and the extra field is ignored.
        String[] p = (time + ":0").split(":");
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.MARCH, 5, Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        // Letters are matched anywhere in opts, so their order is free. An empty string means
        // common 12-hour with nothing added.
        return Language.fromCode(code).getFormatter().formatTime(cal, opts.contains("2"),
                opts.contains("F") ? Formality.FORMAL : Formality.COMMON, opts.contains("P"), opts.contains("I"),
                opts.contains("S"));
    }

    @Test
    public void czech() {
        assertEquals("Čtvrt na tři", say(8, "02:15", ""));
        // The common form ignores 2 and S here: 14:30 is still said as a half, with no seconds.
        assertEquals("Je půl třetí", say(8, "14:30", "I2S"));
        assertEquals("Jsou tři čtvrtě na tři odpoledne", say(8, "14:45", "IP"));
        assertEquals("Za deset minut půl třetí", say(8, "14:20", ""));
        assertEquals("Dvě minuty po půl jedné", say(8, "12:32", ""));
        assertEquals("Za jednu minutu jedna", say(8, "12:59", ""));
        assertEquals("Je poledne", say(8, "12:00", "IP"));
        assertEquals("Půlnoc", say(8, "00:00", ""));
        assertEquals("Jsou čtyři hodiny ráno", say(8, "04:00", "IP"));
        // With S in the formal form, zero seconds are still spoken, as nula sekund.
        assertEquals("Je jedna hodina, jedna minuta a nula sekund", say(8, "13:01", "FIS"));
        assertEquals("Jsou dvě hodiny, nula minut a čtyři sekundy odpoledne", say(8, "14:00:04", "FISP"));
        assertEquals("Dvacet jedna hodin a dvacet dva minut", say(8, "21:22", "F2P"));
        assertEquals("Je šest hodin a dvacet pět minut večer", say(8, "18:25", "FIP"));
    }

    @Test
    public void slovak() {
        assertEquals("Štvrť na tri", say(19, "02:15", ""));
        assertEquals("Je pol tretej", say(19, "14:30", "I"));
        assertEquals("Sú tri štvrte na jednu popoludní", say(19, "12:45", "IP"));
        assertEquals("O päť minút tri", say(19, "14:55", ""));
        assertEquals("Päť minút po druhej", say(19, "14:05", ""));
        assertEquals("Je polnoc", say(19, "00:00", "IP"));
        assertEquals("Je jedna hodina, jedna minúta a dve sekundy", say(19, "01:01:02", "FIS"));
        assertEquals("Sú štyri hodiny a tri minúty popoludní", say(19, "16:03", "FIP"));
        assertEquals("Dvadsaťjeden hodín a dvadsaťdva minút", say(19, "21:22", "F2P"));
        // On the 12-hour clock the midnight hour is spoken as twelve.
        assertEquals("Dvanásť hodín a päť minút", say(19, "00:05", "F"));
    }

    @Test
    public void polish() {
        assertEquals("Kwadrans po drugiej", say(9, "02:15", ""));
        assertEquals("Jest wpół do trzeciej po południu", say(9, "14:30", "IP"));
        assertEquals("Za kwadrans pierwsza", say(9, "12:45", ""));
        assertEquals("Dwadzieścia jeden minut po drugiej", say(9, "14:21", ""));
        assertEquals("Za jedną minutę trzecia", say(9, "14:59", ""));
        assertEquals("Jest południe", say(9, "12:00", "IP"));
        assertEquals("Godzina trzecia", say(9, "03:00", ""));
        assertEquals("Jest godzina czternasta, dwadzieścia dwie minuty", say(9, "14:22", "F2PI"));
        assertEquals("Godzina druga, zero minut i jedna sekunda w nocy", say(9, "02:00:01", "FSP"));
        assertEquals("Godzina dwudziesta pierwsza, dwanaście minut i dwadzieścia pięć sekund",
                say(9, "21:12:25", "F2S"));
        // On the 24-hour clock the midnight hour is zero.
        assertEquals("Godzina zero, jedna minuta", say(9, "00:01", "F2"));
    }

    @Test
    public void russian() {
        assertEquals("Четверть третьего", say(13, "02:15", ""));
        assertEquals("Сейчас половина первого", say(13, "12:30", "I"));
        assertEquals("Без четверти час", say(13, "00:45", ""));
        assertEquals("Двадцать одна минута третьего дня", say(13, "14:21", "P"));
        assertEquals("Без двадцати двух минут три", say(13, "14:38", ""));
        assertEquals("Без одной минуты три", say(13, "14:59", ""));
        assertEquals("Сейчас полночь", say(13, "00:00", "IP"));
        // Common 13:00 with no flags is the bare Час.
        assertEquals("Час", say(13, "13:00", ""));
        assertEquals("Сейчас три часа ночи", say(13, "03:00", "IP"));
        assertEquals("Один час одна минута две секунды дня", say(13, "13:01:02", "FSP"));
        assertEquals("Сейчас двадцать один час двадцать две минуты", say(13, "21:22", "F2PI"));
        assertEquals("Двадцать два часа двенадцать минут двадцать пять секунд", say(13, "22:12:25", "F2S"));
        // With S, zero minutes and zero seconds are both spoken.
        assertEquals("Пять часов ноль минут ноль секунд вечера", say(13, "17:00", "FSP"));
    }

    @Test
    public void chinese() {
        assertEquals("两点一刻", say(14, "02:15", ""));
        assertEquals("现在是下午两点半", say(14, "14:30", "IP"));
        assertEquals("差一刻一点", say(14, "12:45", ""));
        assertEquals("差两分三点", say(14, "14:58", ""));
        assertEquals("两点零五分", say(14, "14:05", ""));
        assertEquals("正午", say(14, "12:00", "P"));
        assertEquals("现在是午夜", say(14, "00:00", "I"));
        assertEquals("零点整", say(14, "00:00", "F2"));
        assertEquals("现在是十四点二十二分", say(14, "14:22", "F2PI"));
        assertEquals("晚上九点零五分二十秒", say(14, "21:05:20", "FSP"));
        // Here 02:00 with S gives 两点整 with no seconds, unlike the Czech and Russian forms.
        assertEquals("两点整", say(14, "02:00", "FS"));
        // Locale lookup maps zh-HK to the Hong Kong traditional entry.
        assertEquals(Language.CHINESE_TRADITIONAL_HK, Language.fromLocale(new Locale("zh", "HK")));
    }
}
