package com.zalvenex.timespeaker.chinesetime;

import static org.junit.Assert.assertEquals;

import com.zalvenex.timespeaker.language.Formality;
import com.zalvenex.timespeaker.language.Language;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class PhrasingPart2Test {

    /**
     * Speaks hh:mm[:ss] in the language with the given code. opts letters: F formal (else
     * common), 2 24-hour clock, P part of day, I intro, S seconds.
     */
    private static String say(int code, String time, String opts) {
        String[] p = (time + ":0").split(":");
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.MARCH, 5, Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        return Language.fromCode(code).getFormatter().formatTime(cal, opts.contains("2"),
                opts.contains("F") ? Formality.FORMAL : Formality.COMMON, opts.contains("P"), opts.contains("I"),
                opts.contains("S"));
    }

    @Test
    public void czech() {
        assertEquals("Čtvrt na tři", say(8, "02:15", ""));
        assertEquals("Je půl třetí", say(8, "14:30", "I2S"));
        assertEquals("Jsou tři čtvrtě na tři odpoledne", say(8, "14:45", "IP"));
        assertEquals("Za deset minut půl třetí", say(8, "14:20", ""));
        assertEquals("Dvě minuty po půl jedné", say(8, "12:32", ""));
        assertEquals("Za jednu minutu jedna", say(8, "12:59", ""));
        assertEquals("Je poledne", say(8, "12:00", "IP"));
        assertEquals("Půlnoc", say(8, "00:00", ""));
        assertEquals("Jsou čtyři hodiny ráno", say(8, "04:00", "IP"));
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
        assertEquals("Час", say(13, "13:00", ""));
        assertEquals("Сейчас три часа ночи", say(13, "03:00", "IP"));
        assertEquals("Один час одна минута две секунды дня", say(13, "13:01:02", "FSP"));
        assertEquals("Сейчас двадцать один час двадцать две минуты", say(13, "21:22", "F2PI"));
        assertEquals("Двадцать два часа двенадцать минут двадцать пять секунд", say(13, "22:12:25", "F2S"));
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
        assertEquals("两点整", say(14, "02:00", "FS"));
        assertEquals(Language.CHINESE_TRADITIONAL_HK, Language.fromLocale(new Locale("zh", "HK")));
    }
}
