package com.zalvenex.timespeaker.chinesetime;

import static org.junit.Assert.assertEquals;

import com.zalvenex.timespeaker.language.Formality;
import com.zalvenex.timespeaker.language.Language;
import com.zalvenex.timespeaker.language.TimeFormatter;
import com.zalvenex.timespeaker.settings.SpeechSettings;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * Each row is a time, flags and the expected phrase. Flags: F formal (else common), 24 the 24-hour
 * clock, d part of day, i intro, s seconds.
 */
public class PhrasingPart1Test {

    private static void check(int code, String[][] rows) {
        TimeFormatter formatter = Language.fromCode(code).getFormatter();
        for (String[] row : rows) {
            String[] hms = row[0].split(":");
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
            cal.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
            cal.set(Calendar.SECOND, Integer.parseInt(hms[2]));
            String flags = row[1];
            String said = formatter.formatTime(cal, flags.contains("24"),
                    flags.startsWith("F") ? Formality.FORMAL : Formality.COMMON,
                    flags.contains("d"), flags.contains("i"), flags.contains("s"));
            assertEquals(code + " " + row[0] + " " + flags, row[2], said);
        }
    }

    @Test
    public void english() {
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
        check(4, new String[][]{
                {"15:15:00", "Ci", "It is a quarter after three"},
                {"15:50:00", "C", "Ten to four"},
                {"15:07:00", "C", "Seven minutes after three"},
                {"12:00:00", "C", "Noon"}});
    }

    @Test
    public void german() {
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
        check(18, new String[][]{
                {"15:15:00", "C", "Três e quinze"},
                {"15:45:00", "Ci", "São quinze para as quatro"},
                {"11:50:00", "C", "Dez para o meio-dia"},
                {"12:30:00", "Ci", "É meio-dia e meia"},
                {"15:16:16", "F24s", "Quinze horas, dezesseis minutos e dezesseis segundos"}});
    }

    @Test
    public void danish() {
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
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, 6);
        cal.set(Calendar.MINUTE, 15);
        TimeFormatter formatter = Language.ENGLISH_UK.getFormatter();
        assertEquals(formatter.formatTime(cal, false, Formality.COMMON, false, false, false),
                formatter.formatTime(cal, new SpeechSettings(Language.ENGLISH_UK, 0, 0, false, false, false)));
    }

    @Test
    public void turkish() {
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
}
