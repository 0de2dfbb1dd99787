package com.zalvenex.timespeaker.timer;

import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.language.Language;
import com.zalvenex.timespeaker.timer.segment.Segment;

import java.util.List;

/**
 * Speaks two fixed localized texts. The first segment lasts 0 minutes, so it is due as soon as the
 * run starts, and the second ends 25 minutes in. Texts come from string resources in the speech
 * language and are reloaded by onConfigChanged. Only five languages are listed, so any other
 * language is spoken through SpeechPlayer's US English fallback.
 */
public class TextMode extends SpeakMode {

    private Segment firstSegment;
    private Segment secondSegment;

    public TextMode(int index) {
        super(index);
        // Both segments must exist before loadTexts sets their text.
        firstSegment = new Segment("", 0);
        secondSegment = new Segment("", 40 - 15);
        loadTexts();
    }

    private void loadTexts() {
        String currentText = getLocalizedString(R.string.e0);
        String nextText = getLocalizedString(R.string.dz);
        firstSegment.setText(currentText);
        secondSegment.setText(nextText);
    }

    @Override
    public Segment[] getSegments() {
        return new Segment[]{firstSegment, secondSegment};
    }

    @Override
    public List<Segment> getPendingSegments() {
        return pickSegments();
    }

    @Override
    protected Language[] getSupportedLanguages() {
        return new Language[]{Language.ENGLISH_US, Language.CHINESE_SIMPLIFIED,
                Language.CHINESE_TRADITIONAL_TW, Language.CHINESE_TRADITIONAL_HK, Language.RUSSIAN};
    }

    @Override
    public void onConfigChanged() {
        super.onConfigChanged();
        loadTexts();
    }
}
