package com.zalvenex.timespeaker.view.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.TimeSpeakerApplication;

import java.util.List;

public abstract class SelectionListView<T extends SelectableItem> {
    private View rootView;
    private ListView listView;
    /**
     * INVALID_POSITION (-1) marks no selected row, since row positions start at 0.
     */
    protected int selectedIndex = AdapterView.INVALID_POSITION;

    protected List<T> items;
    private BaseAdapter adapter;

    public void buildView() {
        LayoutInflater inflater = LayoutInflater.from(TimeSpeakerApplication.getAppContext());

        // Items must be loaded before the adapter is created and attached, or getCount would read
        // a null list.
        reloadItems();
        
        rootView = inflater.inflate(R.layout.an, null);

        listView = rootView.findViewById(R.id.dx);
        adapter = createAdapter();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row becomes selected at once. Notifying redraws every row's selected
                // icon.
                selectedIndex = position;
                onItemSelected(id);
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);
    }
    
    protected abstract void onItemSelected(long id);
    
    protected abstract int getCurrentId();

    public View getContentView() {
        return rootView;
    }

    /**
     * Only valid after buildView; before it the adapter is null.
     */
    public void refresh() {
        reloadItems();
        adapter.notifyDataSetChanged();
    }

    protected void reloadItems() {
        items = loadItems();

        // The item matching the current id decides which row is shown as selected.
        for (T item : items) {
            if(item.getItemId() == getCurrentId()) {
                // The matching item's position is used as the row position, so each item's position
                // must equal its row. With no match, the previous selection stays.
                selectedIndex = item.getPosition();
            }
        }
    }

    protected abstract List<T> loadItems();

    protected abstract BaseAdapter createAdapter();
}
