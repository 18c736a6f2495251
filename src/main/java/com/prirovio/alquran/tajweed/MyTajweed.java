/*
 * Builds a colored SpannableString from Arabic text. Each enabled rule class scans the whole text
 * on its own, and its TajweedResult ranges go into one shared list. Each range then becomes a
 * ForegroundColorSpan, with the color looked up from resources by the result's TajweedType.value.
 * Rules run in a fixed order and their results are applied in that order. Where ranges from
 * different rules overlap, each still gets its own span; none is removed or merged. The Context is
 * used only to resolve colors, and nothing is kept between calls.
 */
package com.prirovio.alquran.tajweed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prirovio.alquran.R;
import com.prirovio.alquran.tajweed.model.TajweedResult;
import com.prirovio.alquran.tajweed.model.TajweedType;
import com.prirovio.alquran.tajweed.rule.GhunnaRule;
import com.prirovio.alquran.tajweed.rule.IdghamMimiRule;
import com.prirovio.alquran.tajweed.rule.IdghamWithGhunnaRule;
import com.prirovio.alquran.tajweed.rule.IdghamWithoutGhunnaRule;
import com.prirovio.alquran.tajweed.rule.IkhfaRule;
import com.prirovio.alquran.tajweed.rule.IkhfaSyafawiRule;
import com.prirovio.alquran.tajweed.rule.IqlabRule;
import com.prirovio.alquran.tajweed.rule.QalqalahRule;

import java.util.ArrayList;
import java.util.List;

public class MyTajweed
{
	// Encode Tajweed
	public static SpannableString applyTajweed(
		Context context,
		String arabicText,
		boolean ikhfa,
		boolean ikhfaSyafawi,
		boolean idghamWithoutGhunna,
		boolean ghunna,
		boolean idghamWithGhunna,
		boolean idghamMimi,
		boolean iqlab,
		boolean qalqalah)
	{
		// A rule's whole list is added as it is, so the same range can appear more than once when
		// several rules report it.
		List<TajweedResult> result = new ArrayList<>();

		if (ikhfa)
		{
			result.addAll(new IkhfaRule().findMatches(arabicText));
		}

		if (ikhfaSyafawi)
		{
			result.addAll(new IkhfaSyafawiRule().findMatches(arabicText));
		}

		if (idghamWithoutGhunna)
		{
			result.addAll(new IdghamWithoutGhunnaRule().findMatches(arabicText));
		}

		if (ghunna)
		{
			result.addAll(new GhunnaRule().findMatches(arabicText));
		}

		if (idghamWithGhunna)
		{
			result.addAll(new IdghamWithGhunnaRule().findMatches(arabicText));
		}

		if (idghamMimi)
		{
			result.addAll(new IdghamMimiRule().findMatches(arabicText));
		}

		if (iqlab)
		{
			result.addAll(new IqlabRule().findMatches(arabicText));
		}

		if (qalqalah)
		{
			result.addAll(new QalqalahRule().findMatches(arabicText));
		}

		// Spans index into arabicText itself, so each result's start and end must lie within 0 to
		// length, with start not after end, or setSpan throws.
		SpannableString spannableString = new SpannableString(arabicText);
		for (TajweedResult tajweedResult : result)
		{
			TajweedType type = tajweedResult.type;
			int end = tajweedResult.end;
			int start = tajweedResult.start;

			// Dispatches on the type's string value. A value with no case here is skipped without
			// a span. Each case looks up its color resource again for every match.
			switch (type.value)
			{
				case "Ghunna":
				{
					int color = ContextCompat.getColor(context, R.color.tajwidGhunna);
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted
					// at either edge.
					spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				}
				case "IdghamWithoutGhunna":
				{
					int color = ContextCompat.getColor(context, R.color.tajwidIdghamWithoutGhunna);
					spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				}
				case "IdghamWithGhunna":
				{
					int color = ContextCompat.getColor(context, R.color.tajwidIdghamWithGhunna);
					spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				}
				case "IdghamMimi":
				{
					int color = ContextCompat.getColor(context, R.color.tajwidIdghamMimi);
					spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				}
				case "Iqlab":
				{
					int color = ContextCompat.getColor(context, R.color.tajwidIqlab);
					spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				}
				case "Ikhfa":
				{
					int color = ContextCompat.getColor(context, R.color.tajwidIkhfa);
					spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				}
				case "IkhfaSyafawi":
				{
					int color = ContextCompat.getColor(context, R.color.tajwidIkhfaSyafawi);
					spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				}
				case "Qalqalah":
				{
					int color = ContextCompat.getColor(context, R.color.tajwidQalqalah);
					spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				}
			}
		}

		return spannableString;
	}
}
