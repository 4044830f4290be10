/*
 * Adapts the browser's row list into list item views that show the title, duration and a
 * thumbnail, and supplies a title filter that swaps in a new list.
 */
package com.zenratec.sesamestreetsongs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class BrowserAdapter extends BaseAdapter implements Filterable
{
    Context context;
    /**
     * Untyped list of String[4] rows; BrowserFilter replaces this field directly when a search
     * publishes results.
     */
    ArrayList songs;
    final Browser browser;

    public BrowserAdapter(Browser browserInstance, Context context, ArrayList songs)
    {
        super();
        this.browser = browserInstance;
        this.context = context;
        this.songs = songs;
    }

    public ArrayList getSongs()
    {
        return songs;
    }

    public int getCount()
    {
        return songs.size();
    }

    /**
     * Returns the position, not the row; callers read rows through getSongs.
     */
    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        // Reuses a recycled view when one is given and inflates only when convertView is null.
        if (view == null)
        {
            LayoutInflater vi = LayoutInflater.from(this.context);
            view = vi.inflate(R.layout.browse_list_item, parent, false);
        }
        String[] songItems = (String[]) songs.get(position);
        TextView title = view.findViewById(R.id.title);
        title.setText(songItems[1]);
        TextView time = view.findViewById(R.id.time);
        time.setText(songItems[3]);
        ImageView image = view.findViewById(R.id.image);
        // Looks the thumbnail up by name among the app's raw resources; a row name "abc" becomes
        // "com.zenratec.sesamestreetsongs:raw/abc".
        image.setImageResource(browser.getResources().getIdentifier(
                "com.zenratec.sesamestreetsongs:raw/" + songItems[2], null, null));
        return view;
    }

    @Override
    public Filter getFilter()
    {
        // A new filter on each call; every one of them writes into this adapter.
        return new BrowserFilter(this);
    }
}
