package com.zalvenex.timespeaker.timer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zalvenex.log.time.TimeUtils;
import com.zalvenex.timespeaker.TimeSpeakerApplication;
import com.zalvenex.timespeaker.event.EmptyState;
import com.zalvenex.timespeaker.event.IdleState;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.language.Language;
import com.zalvenex.timespeaker.timer.segment.Segment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for speaking modes: each mode has an index, which ModeSettings persists and looks up,
 * and subclasses supply its segments. pickSegments turns the minutes elapsed since the saved start
 * into the list of segments now due, tracking progress in each Segment's played flag, so
 * subclasses must return the same Segment objects from getSegments on every call.
 * isTimeAnnouncement, isMinuteBased and getSupportedLanguages tell SpeechPlayer how to voice the
 * result.
 */
public abstract class SpeakMode implements SegmentSource {

    private boolean cyclic;
    private int index;

    public SpeakMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * If no start was ever saved, the start is 0 and the result is the whole currentMinutes value.
     */
    protected long getElapsedMinutes() {
        long startMinute = AppSettings.getRunState().getStartTime();
        long currentMin = TimeUtils.currentMinutes();
        return currentMin - startMinute;
    }

    protected int getTotalDuration() {
        int duration = 0;
        for(Segment segment : getSegments()) {
            duration += segment.getDuration();
        }
        return duration;
    }

    /**
     * Segments run back to back, each ending at the running sum of durations. With durations 0 and
     * 25, at 10 elapsed minutes only the first segment (end 0) is due. At 30 the second (end 25)
     * is due too, and because it is last, every flag is reset and IdleState is posted, or
     * EmptyState in cyclic mode. Segments already played are skipped until that reset.
     */
    protected List<Segment> pickSegments() {
        List<Segment> result = new ArrayList<>();
        Segment[] segments = getSegments();
        int segmentEnd = 0;
        long elapsedMin = getElapsedMinutes();
        if(cyclic) {
            // Cyclic mode wraps elapsed time into a single round; a total duration of 0 would make
            // this throw ArithmeticException.
            elapsedMin = elapsedMin % getTotalDuration();
        }
        for(int position = 0; position < segments.length; position++) {
            Segment segment = segments[position];
            segmentEnd += segment.getDuration();
            if(elapsedMin >= segmentEnd) {
                if(!segment.isPlayed()) {
                    result.add(segment);
                    segment.setPlayed(true);
                    //last segment played: reset segments and post the end event
                    if (position + 1 == segments.length) {
                        resetSegments();
                        if(cyclic) {
                            EventBus.getDefault().post(EmptyState.INSTANCE);
                        }
                        else {
                            EventBus.getDefault().post(IdleState.INSTANCE);
                        }
                    }
                }
            }
        }
        return result;
    }

    private void resetSegments() {
        for(Segment segment : getSegments()) {
            segment.setPlayed(false);
        }
    }

    public void clearPlayed() {
        for(Segment segment : getSegments()) {
            segment.setPlayed(false);
        }
    }

    /**
     * Builds a context whose locale is the speech language, so strings follow that language rather
     * than the device's.
     */
    protected Context getLocalizedContext() {
        Context context = TimeSpeakerApplication.getAppContext();
        Resources resources = context.getResources();
        Language language = AppSettings.getSpeechSettings().getSettings().getLanguage();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(language.getLocale());
        return context.createConfigurationContext(configuration);
    }

    protected String getLocalizedString(int stringId) {
        Context context = getLocalizedContext();
        return context.getResources().getString(stringId);
    }

    public boolean supportsLanguage(Language language) {
        Language[] supported = getSupportedLanguages();
        // null means the mode places no restriction on language.
        if(supported == null) {
            return true;
        }
        for (Language check : supported) {
            if (check.equals(language)) {
                return true;
            }
        }
        return false;
    }

    protected Language[] getSupportedLanguages() {
        return null; //any language supported
    }

    public boolean isTimeAnnouncement() {
        return false;
    }

    public boolean isMinuteBased() {
        return false;
    }

    public void onConfigChanged() { }
}
