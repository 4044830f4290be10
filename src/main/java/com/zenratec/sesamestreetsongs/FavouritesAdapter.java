/*
 * Turns the favourites list into list item views with a title, duration and thumbnail. It reads
 * rows straight from the list that Favourites owns, so edits there appear after
 * notifyDataSetChanged.
 */
package com.zenratec.sesamestreetsongs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class FavouritesAdapter extends BaseAdapter
{
    Context context;
    /**
     * The same list object as Favourites.favourites, since the constructor stores the reference it
     * is given.
     */
    ArrayList items;
    final Favourites favourites;

    public FavouritesAdapter(Favourites favouritesInstance, Context context, ArrayList items)
    {
        super();
        this.favourites = favouritesInstance;
        this.context = context;
        this.items = items;
    }

    public int getCount()
    {
        return items.size();
    }

    /**
     * Returns the position itself; callers read the rows from the list.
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
        // Inflates only when no recycled view is given.
        if (view == null)
        {
            LayoutInflater vi = LayoutInflater.from(this.context);
            view = vi.inflate(R.layout.browse_list_item, parent, false);
        }
        String[] songItems = (String[]) items.get(position);
        TextView title = view.findViewById(R.id.title);
        title.setText(songItems[1]);
        TextView time = view.findViewById(R.id.time);
        time.setText(songItems[3]);
        ImageView image = view.findViewById(R.id.image);
        // Resolves the thumbnail by name among the app's raw resources, using the owning
        // activity's Resources.
        image.setImageResource(favourites.getResources().getIdentifier(
                "com.zenratec.sesamestreetsongs:raw/" + songItems[2], null, null));
        return view;
    }
}
