/*
 * Renders SimpleItem rows, each a title and a marker, for the list that SelectionListView loads
 * and tracks. createAdapter returns an adapter bound to the base class's items and selectedIndex,
 * and each bind marks only the row whose position equals selectedIndex. Row views are reused
 * through a holder kept in the view's tag.
 */
package com.zalvenex.timespeaker.view.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.TimeSpeakerApplication;

abstract public class SimpleSelectionListView extends SelectionListView<SimpleSelectionListView.SimpleItem> {

    @Override
    protected BaseAdapter createAdapter() {
        return new SimpleItemAdapter();
    }

    private static class SimpleItemHolder {

        /**
         * Inflates a row and stores its holder in the tag only when no view is recycled; otherwise
         * the holder comes back from the tag, so recycled views must originate here. The caller
         * uses the holder's rootView, since the reassigned convertView stays local.
         */
        static SimpleItemHolder obtain(int position, View convertView, ViewGroup parent) {
            SimpleItemHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(TimeSpeakerApplication.getAppContext())
                        .inflate(R.layout.al, parent, false);
                viewHolder = new SimpleItemHolder(convertView);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (SimpleItemHolder) convertView.getTag();
            }

            return viewHolder;
        }

        View rootView;
        TextView titleView;
        ImageView iconView;

        SimpleItemHolder(View rootView) {
            this.rootView = rootView;

            titleView = (TextView) findView(R.id.item_title);
            iconView = (ImageView) findView(R.id.dl);
        }

        private View findView(int id) {
            return rootView.findViewById(id);
        }
    }
    
    private class SimpleItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the item's own id, which the base class's click listener passes on to
            // onItemSelected.
            return items.get(position).getItemId();

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
            SimpleItem item = items.get(position);
            
            SimpleItemHolder viewHolder = SimpleItemHolder.obtain(position, convertView, parent);

            viewHolder.titleView.setText(item.getText());
            
            // Set on every bind, true or false, so a recycled row drops the previous selection; at
            // selectedIndex -1 no row is marked.
            viewHolder.iconView.setSelected(position == selectedIndex);

            return viewHolder.rootView;
        }
    }

    public static class SimpleItem implements SelectableItem {

        private int position;
        private long itemId;
        private String text;

        /**
         * position is taken as the row position on a match. dataId is the row id compared with the
         * current id.
         */
        public SimpleItem(int position, long dataId, String text) {
            this.position = position;
            this.itemId = dataId;
            this.text = text;
        }

        @Override
        public long getItemId() {
            return itemId;
        }

        @Override
        public int getPosition() {
            return position;
        }

        public String getText() {
            return text;
        }

    }
}
