/*
 * Maps a numeric grade to a badge drawable. Grades up to 140 share one drawable per band of ten,
 * with the number shown in a text view. Grades 141 to 150 each have their own drawable, and the
 * number is hidden. setGradeBadge applies both to views, getGradeDrawable returns only the
 * resource id, and formatGradeLabel builds only the text.
 */
package app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.R;

public class GradeBadgeHelper {
	/**
	 * Any grade of 10 or less, including zero and negatives, gets the first band. A grade above
	 * 150 sets no background, which leaves the view's earlier one, but the text is still hidden.
	 */
	public static void setGradeBadge(ImageView imageView,TextView gradeTxt ,int grade) {
		if (grade <= 140) {
			// Each band includes its upper bound: 20 falls in 11-20, and 21 in 21-30.
			if (grade <= 10) {
				imageView.setBackgroundResource(R.drawable.grade1_10);
			} else if (10 < grade && grade <= 20) {
				imageView.setBackgroundResource(R.drawable.grade11_20);
			} else if (20 < grade && grade <= 30) {
				imageView.setBackgroundResource(R.drawable.grade21_30);
			} else if (30 < grade && grade <= 40) {
				imageView.setBackgroundResource(R.drawable.grade31_40);
			} else if (40 < grade && grade <= 50) {
				imageView.setBackgroundResource(R.drawable.grade41_50);
			} else if (50 < grade && grade <= 60) {
				imageView.setBackgroundResource(R.drawable.grade51_60);
			} else if (60 < grade && grade <= 70) {
				imageView.setBackgroundResource(R.drawable.grade61_70);
			} else if (70 < grade && grade <= 80) {
				imageView.setBackgroundResource(R.drawable.grade71_80);
			} else if (80 < grade && grade <= 90) {
				imageView.setBackgroundResource(R.drawable.grade81_90);
			} else if (90 < grade && grade <= 100) {
				imageView.setBackgroundResource(R.drawable.grade91_100);
			} else if (100 < grade && grade <= 110) {
				imageView.setBackgroundResource(R.drawable.grade101_110);
			} else if (110 < grade && grade <= 120) {
				imageView.setBackgroundResource(R.drawable.grade111_120);
			} else if (120 < grade && grade <= 130) {
				imageView.setBackgroundResource(R.drawable.grade121_130);
			} else if (130 < grade && grade <= 140) {
				imageView.setBackgroundResource(R.drawable.grade131_140);
			}
			gradeTxt.setVisibility(View.VISIBLE);
			// Joining with an empty string makes a CharSequence. Passing the int alone would pick
			// setText(int resid) and look the grade up as a resource id.
			gradeTxt.setText(""+grade);
		} else {
			if (grade == 141) {
				imageView.setBackgroundResource(R.drawable.grade141);
			} else if (grade == 142) {
				imageView.setBackgroundResource(R.drawable.grade142);
			} else if (grade == 143) {
				imageView.setBackgroundResource(R.drawable.grade143);
			} else if (grade == 144) {
				imageView.setBackgroundResource(R.drawable.grade144);
			} else if (grade == 145) {
				imageView.setBackgroundResource(R.drawable.grade145);
			} else if (grade == 146) {
				imageView.setBackgroundResource(R.drawable.grade146);
			} else if (grade == 147) {
				imageView.setBackgroundResource(R.drawable.grade147);
			} else if (grade == 148) {
				imageView.setBackgroundResource(R.drawable.grade148);
			} else if (grade == 149) {
				imageView.setBackgroundResource(R.drawable.grade149);
			} else if (grade == 150) {
				imageView.setBackgroundResource(R.drawable.grade150);
			}
			gradeTxt.setVisibility(View.GONE);
		}
	}
	/**
	 * Grades below 10 get two leading spaces, so 7 becomes "  7". Grades 10 to 140 are plain
	 * digits, and anything above 140 is a single space, matching setGradeBadge hiding the number
	 * there.
	 */
	public static String formatGradeLabel(int grade) {
		if(grade<10)
		  return "  "  +grade;
		else if(grade<=140)
		  return grade+"";
		return " ";
	}
	/**
	 * Uses the same bands as setGradeBadge, but any grade above 150 falls back to the grade 150
	 * drawable instead of leaving the view unchanged.
	 */
	public static int getGradeDrawable(int grade) {
		if (grade <= 10) {
			return R.drawable.grade1_10;
		} else if (10 < grade && grade <= 20) {
			return R.drawable.grade11_20;
		} else if (20 < grade && grade <= 30) {
			return R.drawable.grade21_30;
		} else if (30 < grade && grade <= 40) {
			return R.drawable.grade31_40;
		} else if (40 < grade && grade <= 50) {
			return R.drawable.grade41_50;
		} else if (50 < grade && grade <= 60) {
			return R.drawable.grade51_60;
		} else if (60 < grade && grade <= 70) {
			return R.drawable.grade61_70;
		} else if (70 < grade && grade <= 80) {
			return R.drawable.grade71_80;
		} else if (80 < grade && grade <= 90) {
			return R.drawable.grade81_90;
		} else if (90 < grade && grade <= 100) {
			return R.drawable.grade91_100;
		} else if (100 < grade && grade <= 110) {
			return R.drawable.grade101_110;
		} else if (110 < grade && grade <= 120) {
			return R.drawable.grade111_120;
		} else if (120 < grade && grade <= 130) {
			return R.drawable.grade121_130;
		} else if (130 < grade && grade <= 140) {
			return R.drawable.grade131_140;
		} else if (grade == 141) {
			return R.drawable.grade141;
		} else if (grade == 142) {
			return R.drawable.grade142;
		} else if (grade == 143) {
			return R.drawable.grade143;
		} else if (grade == 144) {
			return R.drawable.grade144;
		} else if (grade == 145) {
			return R.drawable.grade145;
		} else if (grade == 146) {
			return R.drawable.grade146;
		} else if (grade == 147) {
			return R.drawable.grade147;
		} else if (grade == 148) {
			return R.drawable.grade148;
		} else if (grade == 149) {
			return R.drawable.grade149;
		} else if (grade == 150) {
			return R.drawable.grade150;
		}else{
			return R.drawable.grade150;
		}
	}
}
