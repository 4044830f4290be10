/*
 * Maps a tap on the start menu to its target by position: the browser, the favourites, or one of
 * two web pages opened by a VIEW intent.
 */
package com.zenratec.sesamestreetsongs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener
{
    final Main main;

    MainItemClickListener(Main mainInstance)
    {
        this.main = mainInstance;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        Intent startActivity = null;
        // Positions follow the order of the main menu string array; any other position leaves the
        // intent null.
        switch (position)
        {
            case 0:
                startActivity = new Intent(v.getContext(), Browser.class);
                break;
            case 1:
                startActivity = new Intent(v.getContext(), Favourites.class);
                break;
            case 2:
                startActivity = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.sesamestreet.org"));
                break;
            case 3:
                startActivity = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/user/SesameStreet"));
                break;
        }
        // Only a matched position starts anything.
        if (startActivity != null)
        {
            main.startActivity(startActivity);
        }
    }
}
