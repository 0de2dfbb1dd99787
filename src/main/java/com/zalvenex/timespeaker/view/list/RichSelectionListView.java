/*
 * Renders RichItem rows for the selection list that SelectionListView sets up: the base class
 * loads items and tracks selectedIndex, and createAdapter returns an adapter that reads both on
 * every bind. Each row shows a title, an optional subtitle and an optional icon that share one
 * click listener, and a marker whose selected state follows selectedIndex. Row views are recycled
 * through a holder kept in the view's tag, so each bind resets visibility and selection instead of
 * relying on the row's earlier state.
 */
package com.zalvenex.timespeaker.view.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.TimeSpeakerApplication;

abstract public class RichSelectionListView extends SelectionListView<RichSelectionListView.RichItem> {
    
    @Override
    protected BaseAdapter createAdapter() {
        return new RichItemAdapter();
    }
    
    private static class RichItemHolder {

        /**
         * A null convertView means no recycled row is available, so a new row is inflated and its
         * holder saved as the tag; a recycled row must have come from this branch or the tag cast
         * fails. Because convertView is reassigned only locally, callers take the row from the
         * returned holder's rootView.
         */
        static RichItemHolder obtain(int position, View convertView, ViewGroup parent) {
            RichItemHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(TimeSpeakerApplication.getAppContext())
                        .inflate(R.layout.am, parent, false);
                viewHolder = new RichItemHolder(convertView);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (RichItemHolder) convertView.getTag();
            }

            return viewHolder;
        }

        View rootView;
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        ImageView selectedIconView;

        RichItemHolder(View rootView) {
            this.rootView = rootView;

            titleView = (TextView) findView(R.id.item_title);
            subtitleView = (TextView) findView(R.id.dn);
            iconView = (ImageView) findView(R.id.dm);
            selectedIconView = (ImageView) findView(R.id.dl);
        }

        private View findView(int id) {
            return rootView.findViewById(id);
        }
    }
    
    private class RichItemAdapter extends BaseAdapter {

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
            // Row ids come from the items, so onItemSelected receives getItemId of the tapped
            // row.
            return items.get(position).getItemId();

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
            RichItem item = items.get(position);
            
            RichItemHolder viewHolder = RichItemHolder.obtain(position, convertView, parent);

            viewHolder.titleView.setText(item.getText());
            
            // Both outcomes are set on each bind because a recycled row may still carry the
            // previous item's visibility.
            viewHolder.subtitleView.setVisibility(item.isShowMore()?View.VISIBLE:View.GONE);
            // The listener may be null when showMore is false; the constructor only insists on one
            // when the subtitle is shown.
            viewHolder.subtitleView.setOnClickListener(item.getClickListener());
            
            viewHolder.iconView.setVisibility(item.isShowIcon()?View.VISIBLE:View.GONE);
            viewHolder.iconView.setOnClickListener(item.getClickListener());

            // With selectedIndex at -1 no row matches and every marker is cleared; setting false
            // explicitly also clears a marker left on a recycled row.
            viewHolder.selectedIconView.setSelected(position == selectedIndex);

            return viewHolder.rootView;
        }
    }

    /**
     * Adds no members to SelectableItem; RichItem implements it.
     */
    static interface RichSelectable extends SelectableItem {
    }

    public static class RichItem implements RichSelectable {

        private int position;
        
        private long itemId;
        private String text;

        private boolean showMore;
        private boolean showIcon;
        private OnClickListener clickListener;

        public RichItem(int position, long itemId, String text) {
            // Short form with no subtitle, no icon and no listener, which passes the check in the
            // full constructor.
            this(position, itemId, text, false, false, null);
        }
        
        public RichItem(int position, long itemId, String text, boolean showMore, boolean showIcon, OnClickListener clickListener) {
            this.position = position;
            this.itemId = itemId;
            this.text = text;
            
            // A shown subtitle needs a listener, so showMore with a null listener is rejected
            // before the flags and listener are stored.
            if(showMore && clickListener==null) {
                throw new IllegalArgumentException("showMoreTextView is true, you must spec onClickListener, now is null");
            }
            this.showMore = showMore;
            this.showIcon = showIcon;
            this.clickListener = clickListener;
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


        public boolean isShowMore() {
            return showMore;
        }


        public boolean isShowIcon() {
            return showIcon;
        }


        public OnClickListener getClickListener() {
            return clickListener;
        }
    }
}
