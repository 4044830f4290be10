/*
 * Integer constants that YTPlayer passes to getString as string resource identifiers, such as
 * loading for the dialog text. The 32 values are distinct and together fill one consecutive range,
 * so each name resolves to its own string.
 */
package com.zenratec.ytplayer;

public final class Strings {

	// abs
	public static final int abs__action_bar_home_description = 2131099650;
	public static final int abs__action_bar_up_description = 2131099651;
	public static final int abs__action_menu_overflow_description = 2131099652;
	public static final int abs__action_mode_done = 2131099653;
	public static final int abs__activity_chooser_view_dialog_title_default = 2131099655;
	public static final int abs__activity_chooser_view_see_all = 2131099654;
	public static final int abs__activitychooserview_choose_application = 2131099657;
	public static final int abs__share_action_provider_share_with = 2131099656;
	public static final int abs__shareactionprovider_share_with = 2131099658;
	public static final int abs__shareactionprovider_share_with_application = 2131099659;

	/**
	 * Names are ordered alphabetically, not by value, so app_name holds the lowest value although
	 * it sits mid-list.
	 */
	public static final int add = 2131099661;
	public static final int app_name = 2131099648;
	public static final int baby_player = 2131099669;
	public static final int error = 2131099676;

	public static final int favadded = 2131099663;
	public static final int favalready = 2131099664;
	public static final int favourites = 2131099660;
	public static final int loading = 2131099649;
	public static final int mobileplay_disabled = 2131099678;
	public static final int nofav = 2131099665;

	public static final int play = 2131099666;

	public static final int preferences = 2131099670;
	public static final int preferences_access = 2131099671;
	public static final int preferences_invalid_code = 2131099672;
	public static final int preferences_video_player = 2131099673;
	public static final int preferences_video_player_desc = 2131099674;
	public static final int preferences_wifionly = 2131099675;

	public static final int randomplay = 2131099667;
	public static final int remove = 2131099662;
	public static final int search = 2131099668;
	public static final int unable_to_play = 2131099679;

	/**
	 * A value that names no existing resource makes getString throw Resources.NotFoundException
	 * rather than return a default.
	 */
	public static final int warning = 2131099677;
}
