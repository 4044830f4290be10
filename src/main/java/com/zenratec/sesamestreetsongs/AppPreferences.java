/*
 * Keeps app settings and a favourites list in the default shared preferences. Favourites live in
 * one string under "favorites", with each entry made of four fields joined by "|" and ended by
 * "#". addFavorite appends an entry, saveFavorites rewrites the whole string from String[4]
 * arrays, and getFavorites parses it back into a list sorted by title. migrateOldFavorites copies
 * entries from an older preference file and reorders their fields, and the "oldfixed" flag stops
 * it from running again.
 */
package com.zenratec.sesamestreetsongs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

public class AppPreferences {
	
	private Context context;
	private SharedPreferences prefs;
	
	public AppPreferences(Context mcontext) {
		this.context = mcontext;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * Writes one string and commits it synchronously, and does nothing when the preferences or the
	 * editor are null.
	 */
	public void saveString(String pref, String value){
		if(prefs!=null){
			SharedPreferences.Editor editor = prefs.edit();
			if(editor!=null) {
				editor.putString(pref, value);
		        editor.commit();
			}
		}
	}
	
	/**
	 * Each item must be a String[] with at least four elements, or the cast or the indexing
	 * throws. No field may contain "|" or "#", since getFavorites splits on them.
	 */
	public void saveFavorites(ArrayList list){
		SharedPreferences.Editor editor = prefs.edit();
		if(list!=null && list.size()>0){
			String favorites="";
			for(Object item:list){
				String [] track = (String [])item;
				favorites=favorites+track[0]+"|"+track[1]+"|"+track[2]+"|"+track[3]+"#";
			}
			editor.putString("favorites", favorites);
		} else {
			// An empty or null list removes only "favorites".
			editor.remove("favorites");
		}
		editor.commit();
	}
	
	public boolean isEmbeddedPlayer(){
		// True unless "player" is exactly "youtube"; a missing key falls back to "embedded" and
		// gives true.
		return !(prefs.getString("player", "embedded").equals("youtube"));
	}
	
	/**
	 * Matches the thumbnail as a substring anywhere in the stored string, not against one field of
	 * each entry.
	 */
	public boolean isFavorite(String thumbnail){
		String favs = prefs.getString("favorites", "");
		int pos = favs.indexOf(thumbnail);
		return pos!=-1;
	}
	
	/**
	 * Returns false without writing when the thumbnail is already found, so the thumbnail acts as
	 * the duplicate key.
	 */
	public boolean addFavorite(String encodedId,String title, String duration, String thumbnail ){
		boolean favadded=true;
		//Only add the video if it is not already a favorite
		if(!isFavorite(thumbnail)){
			String favorites = prefs.getString("favorites", "");
			// Fields are written as encodedId|title|thumbnail|duration.
			saveString("favorites",favorites+encodedId+"|"+title+"|"+thumbnail+"|"+duration+"#");
		} else {
			favadded=false;
		}
		return favadded;
	}
	
	public boolean isMobilePlayAllowed() {
		return prefs.getBoolean("mobileplay", true);
	}
	
	/**
	 * Return the ArrayList of Favourites, sorted by their second field
	 * @return list of String[4] entries
	 */
	public ArrayList getFavorites() {
		int countFields;
		String[] track;
		StringTokenizer tokens;
		StringTokenizer item;
		ArrayList favItems = new ArrayList();
		// A missing key gives null and then an empty list.
		String favs = prefs.getString("favorites", null);
		if (favs!=null){
			tokens = new StringTokenizer(favs, "#");
			while(tokens.hasMoreTokens()) {
				String currentToken= tokens.nextToken();
				track = new String[4];
				item = new StringTokenizer(currentToken, "|");
				countFields = item.countTokens();
				// StringTokenizer skips empty fields, so "a||c|d" counts 3 tokens and that entry
				// is dropped.
				if (countFields == 4) {
					track[0] = item.nextToken();
					track[1] = item.nextToken();
					track[2] = item.nextToken();
					track[3] = item.nextToken();
					favItems.add(track);
				}
			}
		}
		if (favItems.size()>0) {
			// Entries are ordered by track[1], the title.
			Collections.sort(favItems,new TitleComparator(this));
		}
		return favItems;
	}
	
	/**
	 * Moves the favourites from the old preference file into the default
	 * preferences, reordering their fields, and clears the old file. Runs once.
	 */
	protected void migrateOldFavorites() {
		if (!prefs.getBoolean("oldfixed", false)){
			String currentToken,title,duration,encodedId,thumbnail;
			int countFields;
			StringTokenizer tokens;
			StringTokenizer item;
			SharedPreferences oldPrefs = context.getSharedPreferences("SesameStreetSongsPref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// The old file uses the key "favourites". When it holds a value, the migrated string
			// replaces any current "favorites" rather than merging with it.
			String favs = oldPrefs.getString("favourites", null);
			if (favs!=null){
				String migrated = "";
				tokens = new StringTokenizer(favs, "#");
				while(tokens.hasMoreTokens()) {
					currentToken= tokens.nextToken();
					item = new StringTokenizer(currentToken, "|");
					countFields = item.countTokens();
					if (countFields == 4) {
						title = item.nextToken();
						duration = item.nextToken();
						encodedId = item.nextToken();
						thumbnail = item.nextToken();
						// Old order title|duration|encodedId|thumbnail becomes
						// encodedId|title|thumbnail|duration. For example, "a|b|c|d" becomes "c|a|d|b".
						migrated=migrated+encodedId+"|"+title+"|"+thumbnail+"|"+duration+"#";
					}
				}
				editor.putString("favorites", migrated);
		    }
			// The flag is committed together with the migrated string, before the old file is
			// cleared.
			editor.putBoolean("oldfixed", true);
	        editor.commit();
	        oldPrefs.edit().clear().commit();
		}
	}
}
