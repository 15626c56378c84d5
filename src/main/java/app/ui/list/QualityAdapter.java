/*
 * Lists AudioStream and VideoStream choices by format name and detail. An audio row's detail is
 * its average bitrate plus "kbps", for example 128 becomes "128kbps". A video row's detail is its
 * resolution. Any other item type leaves the row's text untouched, so a recycled view keeps the
 * text it already had.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynenor.gomp3download.R;

import java.util.ArrayList;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.VideoStream;

public class QualityAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Object> items;
    /**
     * Overwritten on every getView call, so it refers to the most recently bound row's detail
     * view.
     */
    public TextView detailView;

    public QualityAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        return this.items.size();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Passing null makes BaseAdapter call getView without a view to reuse, so every drop-down
        // row is inflated fresh.
        return super.getDropDownView(position, null, parent);
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout parameters are not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_quality, null);
        }

        TextView nameView = convertView.findViewById(R.id.quality_name);
        this.detailView = convertView.findViewById(R.id.quality_detail);
        Object item = this.items.get(position);
        if (item instanceof AudioStream) {
            AudioStream audioStream = (AudioStream)item;
            nameView.setText(audioStream.getFormat().name);
            this.detailView.setText(audioStream.average_bitrate + "kbps");
            return convertView;
        } else if (item instanceof VideoStream) {
            VideoStream videoStream = (VideoStream)item;
            nameView.setText(videoStream.getFormat().name);
            this.detailView.setText(videoStream.resolution);
            return convertView;
        } else {
            return convertView;
        }
    }
}
