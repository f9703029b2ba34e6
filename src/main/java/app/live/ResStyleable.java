/*
 * Holds attribute-id arrays for several custom views. Each array is followed by int constants that
 * give the position of one attribute inside it. The constants count from 0 in the same order as
 * the array entries. Inserting or reordering an entry shifts every later attribute, so its index
 * constants must be renumbered along with it.
 */
package app.live;

public final class ResStyleable
{
	/**
	 * Nine entries, matched by indices 0 to 8 from activeColor through activeRadius.
	 */
	public static final int[] CircleFlowIndicator = {
			2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976
	};
	public static final int CircleFlowIndicator_activeColor = 0;
	public static final int CircleFlowIndicator_inactiveColor = 1;
	public static final int CircleFlowIndicator_radius = 2;
	public static final int CircleFlowIndicator_centered = 3;
	public static final int CircleFlowIndicator_fadeOut = 4;
	public static final int CircleFlowIndicator_inactiveType = 5;
	public static final int CircleFlowIndicator_activeType = 6;
	public static final int CircleFlowIndicator_circleSeparation = 7;
	public static final int CircleFlowIndicator_activeRadius = 8;

	/**
	 * Two entries: frame_animation at 0 and frame_scale at 1.
	 */
	public static final int[] FrameAnimationView = {
			2130771977, 2130771978
	};
	public static final int FrameAnimationView_frame_animation = 0;
	public static final int FrameAnimationView_frame_scale = 1;

	/**
	 * Ten entries, matched by indices 0 to 9 from initX through anim_duration.
	 */
	public static final int[] HeartLayout = {
			2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988
	};
	public static final int HeartLayout_initX = 0;
	public static final int HeartLayout_initY = 1;
	public static final int HeartLayout_xRand = 2;
	public static final int HeartLayout_animLengthRand = 3;
	public static final int HeartLayout_xPointFactor = 4;
	public static final int HeartLayout_animLength = 5;
	public static final int HeartLayout_heart_width = 6;
	public static final int HeartLayout_heart_height = 7;
	public static final int HeartLayout_bezierFactor = 8;
	public static final int HeartLayout_anim_duration = 9;

	/**
	 * Fourteen entries, matched by indices 0 to 13 from innerShadowColor through strokeJoinStyle.
	 */
	public static final int[] MagicTextView = {
			2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002
	};
	public static final int MagicTextView_innerShadowColor = 0;
	public static final int MagicTextView_innerShadowRadius = 1;
	public static final int MagicTextView_innerShadowDx = 2;
	public static final int MagicTextView_innerShadowDy = 3;
	public static final int MagicTextView_outerShadowColor = 4;
	public static final int MagicTextView_outerShadowRadius = 5;
	public static final int MagicTextView_outerShadowDx = 6;
	public static final int MagicTextView_outerShadowDy = 7;
	public static final int MagicTextView_typeface = 8;
	public static final int MagicTextView_foreground = 9;
	public static final int MagicTextView_strokeWidth = 10;
	public static final int MagicTextView_strokeMiter = 11;
	public static final int MagicTextView_strokeColor = 12;
	public static final int MagicTextView_strokeJoinStyle = 13;

	/**
	 * Eight entries. Index 0 is named for the android scaleType attribute, and indices 1 to 7
	 * cover the sriv_ corner, border and oval attributes.
	 */
	public static final int[] RoundedImageView = {
			16843037, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009
	};
	public static final int RoundedImageView_android_scaleType = 0;
	public static final int RoundedImageView_sriv_left_top_corner_radius = 1;
	public static final int RoundedImageView_sriv_right_top_corner_radius = 2;
	public static final int RoundedImageView_sriv_left_bottom_corner_radius = 3;
	public static final int RoundedImageView_sriv_right_bottom_corner_radius = 4;
	public static final int RoundedImageView_sriv_border_width = 5;
	public static final int RoundedImageView_sriv_border_color = 6;
	public static final int RoundedImageView_sriv_oval = 7;

	/**
	 * Three entries, at indices 0 to 2.
	 */
	public static final int[] VideoLoadProgressBar = {
			2130772010, 2130772011, 2130772012
	};
	public static final int VideoLoadProgressBar_pinto = 0;
	public static final int VideoLoadProgressBar_duration = 1;
	public static final int VideoLoadProgressBar_orientation = 2;

	/**
	 * A single entry, read at index 0.
	 */
	public static final int[] ViewFlow = {
			2130772013
	};
	public static final int ViewFlow_sidebuffer = 0;
}
