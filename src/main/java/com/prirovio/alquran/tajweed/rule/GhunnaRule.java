/*
 * Marks each position whose first entry from CharacterUtil.lettersAt is 1606 or 1605 and is
 * followed, directly or after one entry, by 1617. The range runs from that position over
 * CharacterUtil.letterLength(letters) characters. It is kept only when charInfoAt reports an index
 * other than -1.
 */
package com.prirovio.alquran.tajweed.rule;

import com.prirovio.alquran.tajweed.model.TajweedResult;
import com.prirovio.alquran.tajweed.model.TajweedType;
import com.prirovio.alquran.tajweed.util.CharacterUtil;

import java.util.ArrayList;
import java.util.List;

public class GhunnaRule implements TajweedRule
{
	@Override
	public final List<TajweedResult> findMatches(String word)
	{
		int start;
		int end;
		List<TajweedResult> matches = new ArrayList<>();

		int wordLength = word.length();
		for (int c = 0; c < wordLength; c++)
		{
			int[] letters = CharacterUtil.lettersAt(c, word);
			int cast = letters[0];
			if (!(cast == 1606 || cast == 1605))
			{
				continue;
			}

			if (!(letters[1] == 1617 || letters[2] == 1617))
			{
				continue;
			}

			end = c + CharacterUtil.letterLength(letters);
			if (CharacterUtil.charInfoAt(c, word).index != -1)
			{
				start = c;
				matches.add(new TajweedResult(TajweedType.GHUNNA, start, end));
			}
		}

		return matches;
	}
}
