/*
 * Searches the song catalog by title for the browser's search box and hands the matching rows to
 * BrowserAdapter. performFiltering always builds its result from the full catalog, never from the
 * adapter's current list, so both narrowing and widening a query work. publishResults swaps the
 * new list into the adapter and refreshes the view.
 */
package com.zenratec.sesamestreetsongs;

import android.widget.Filter;

import java.util.ArrayList;

class BrowserFilter extends Filter
{
    final BrowserAdapter adapter;

    BrowserFilter(BrowserAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint)
    {
        FilterResults filterResults = new FilterResults();
        ArrayList filteredArrayList = new ArrayList();
        // A null or empty query restores the whole catalog.
        if (constraint != null && constraint.length() > 0)
        {
            for (int songCount = 0; songCount < SesameSongCatalog.encodedIds.length; songCount++)
            {
                // Case-insensitive substring match: the query "ABC" matches the title "xabcy"
                // because "xabcy".indexOf("abc") is 1.
                if (SesameSongCatalog
                        .songTitles[songCount]
                        .toLowerCase()
                        .indexOf(
                                constraint.toString().toLowerCase()) >= 0)
                {
                    String[] songItems = new String[4];
                    songItems[0] = SesameSongCatalog.encodedIds[songCount];
                    songItems[1] = SesameSongCatalog.songTitles[songCount];
                    songItems[2] = SesameSongCatalog.lowerEncodedIds[songCount];
                    songItems[3] = SesameSongCatalog.songDurations[songCount];
                    filteredArrayList.add(songItems);
                }
            }
        }
        else
        {
            for (int songCount = 0; songCount < SesameSongCatalog.encodedIds.length; songCount++)
            {
                String[] songItems = new String[4];
                songItems[0] = SesameSongCatalog.encodedIds[songCount];
                songItems[1] = SesameSongCatalog.songTitles[songCount];
                songItems[2] = SesameSongCatalog.lowerEncodedIds[songCount];
                songItems[3] = SesameSongCatalog.songDurations[songCount];
                filteredArrayList.add(songItems);
            }
        }
        filterResults.values = filteredArrayList;
        filterResults.count = filteredArrayList.size();
        return filterResults;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results)
    {
        // Replaces the adapter's list instead of editing it, so Browser's later position lookups
        // and random picks see only the matching rows.
        adapter.songs = (ArrayList<String[]>) results.values;
        // With zero matches the adapter is invalidated instead of only being told that its data
        // changed.
        if (results.count > 0)
        {
            adapter.notifyDataSetChanged();
        }
        else
        {
            adapter.notifyDataSetInvalidated();
        }
    }
}
