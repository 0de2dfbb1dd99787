/*
 * Shows a dialog listing the strings of a resource array. When one is picked, it posts a
 * SpeakTextEvent carrying that string on the default EventBus and closes. The array is read once
 * in the list's constructor, so loadItems and onItemSelected index the same entries.
 */
package com.zalvenex.timespeaker.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.event.SpeakTextEvent;
import com.zalvenex.timespeaker.view.list.SimpleSelectionListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoiceSelectDialog extends BaseDialog {
    public VoiceSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources=getContext().getResources();
        VoiceList voiceList=new VoiceList(resources);
        voiceList.buildView();
        setContentView(voiceList.getContentView());
    }

    private class VoiceList extends SimpleSelectionListView {
        Resources resources;
        private final String[] voices;
        public VoiceList(Resources resources) {
            this.resources=resources;
            voices=resources.getStringArray(R.array.a);
        }

        @Override
        protected List<SimpleItem> loadItems() {
            List<SimpleItem> items=new ArrayList<>();
            for(int i=0;i<voices.length;i++){
                int position=i;
                // Ids start at 1 while positions start at 0; for example, the third string gets
                // position 2 and id 3.
                int id=i+1;
                String voice=voices[i];
                items.add(new SimpleItem(position,id,voice));
            }
            return items;
        }

        @Override
        protected void onItemSelected(long id) {
            // Undoes the +1 offset from loadItems: id 3 selects voices[2].
            String voice=voices[(int)(id-1)];
            EventBus.getDefault().post(new SpeakTextEvent(voice));
            VoiceSelectDialog.this.dismiss();
        }

        @Override
        protected int getCurrentId() {
            // -1 matches no row id, because ids start at 1, so no voice counts as current.
            return -1;
        }

    }
}
