/*
 * Shows a dialog listing nine timer presets and lets the user switch the active mode. The inner
 * list supplies the rows, reports the index of the current mode stored in AppSettings, and handles
 * a pick in four steps. It clears the played state of the mode that is current, stores the picked
 * id as the new mode index, posts a SpeakRequest that asks to speak at once, and closes the
 * dialog.
 */
package com.zalvenex.timespeaker.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.event.SpeakRequest;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.settings.TimerPreset;
import com.zalvenex.timespeaker.view.list.SimpleSelectionListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ModeSelectDialog extends BaseDialog {

    public ModeSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources=getContext().getResources();
        ModeList modeList=new ModeList(resources);
        // The list builds its view first; only then is its content view installed as the dialog's
        // content.
        modeList.buildView();
        setContentView(modeList.getContentView());
    }

    private class ModeList extends SimpleSelectionListView {
        Resources resources;
        public ModeList(Resources resources) {
            this.resources=resources;
        }

        @Override
        protected int getCurrentId() {
            // The highlighted row is the one matching the current mode of the stored preset.
            return AppSettings.getModeSettings().getSettings().getCurrentMode().getIndex();
        }

        @Override
        protected List<SimpleItem> loadItems() {
            List<SimpleItem> items=new ArrayList<>();
            // Rows take list positions 0 to 8 in order. Each row's id is the index of TIMER_1 to
            // TIMER_9 in turn, and its label is a string from resources.
            items.add(new SimpleItem(0, TimerPreset.TIMER_1.getIndex(),resources.getString(R.string.a7)));
            items.add(new SimpleItem(1,TimerPreset.TIMER_2.getIndex(),resources.getString(R.string.a_)));
            items.add(new SimpleItem(2,TimerPreset.TIMER_3.getIndex(),resources.getString(R.string.ab)));
            items.add(new SimpleItem(3,TimerPreset.TIMER_4.getIndex(),resources.getString(R.string.ad)));
            items.add(new SimpleItem(4,TimerPreset.TIMER_5.getIndex(),resources.getString(R.string.a8)));
            items.add(new SimpleItem(5,TimerPreset.TIMER_6.getIndex(),resources.getString(R.string.a9)));
            items.add(new SimpleItem(6,TimerPreset.TIMER_7.getIndex(),resources.getString(R.string.aa)));
            items.add(new SimpleItem(7,TimerPreset.TIMER_8.getIndex(),resources.getString(R.string.ac)));
            items.add(new SimpleItem(8,TimerPreset.TIMER_9.getIndex(),resources.getString(R.string.ae)));
            return items;
        }

        @Override
        protected void onItemSelected(long id) {
            // The list id is narrowed to int and used both as the stored mode and as the mode id of
            // the request.
            int modeId=(int)id;

            // clearPlayed runs before setModeIndex, so it acts on the mode that was current before
            // the switch, not on the newly picked one.
            AppSettings.getModeSettings().getSettings().getCurrentMode().clearPlayed();
            AppSettings.getModeSettings().setModeIndex(modeId);

            // The request goes to subscribers of the default EventBus with speakNow set to true,
            // and then the dialog is dismissed, so a single pick closes it.
            EventBus.getDefault().post(new SpeakRequest(modeId,true));
            ModeSelectDialog.this.dismiss();
        }
    }


}
