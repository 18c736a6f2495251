/*
 * Finds positions where CharacterUtil.isMimSakinah holds and the entry at nextLetterIndex is 1605,
 * then records a range from that position through the whole next letter. A candidate is dropped
 * when a stop sign or a 0 entry comes before the next letter, when nextLetterIndex is 0, or when
 * isExcluded holds.
 */
package com.prirovio.alquran.tajweed.rule;

import com.prirovio.alquran.tajweed.model.TajweedResult;
import com.prirovio.alquran.tajweed.model.TajweedType;
import com.prirovio.alquran.tajweed.util.CharacterUtil;

import java.util.ArrayList;
import java.util.List;

public class IdghamMimiRule implements TajweedRule
{
	@Override
	public final List<TajweedResult> findMatches(String word)
	{
		int start, end;
		List<TajweedResult> matches = new ArrayList<>();

		int wordLength = word.length();
		for (int c = 0; c < wordLength; c++)
		{
			int[] letters = CharacterUtil.lettersAt(c, word);
			if (!CharacterUtil.isMimSakinah(letters))
			{
				continue;
			}

			if (letters[CharacterUtil.nextLetterIndex(letters)] != 1605)
			{
				continue;
			}

			// A stop sign or the end of the text before the next letter blocks the rule
			boolean blocked = false;
			// Only entries 1 to 8 are read, so letters must hold at least nine entries. Meeting a
			// letter first ends the scan without blocking.
			for (int i = 1; i < 9; i++)
			{
				if (CharacterUtil.isStopSign(letters[i]) || letters[i] == 0)
				{
					blocked = true;
					break;
				}

				if (CharacterUtil.isLetter(letters[i]))
				{
					break;
				}
			}

			if (blocked)
			{
				continue;
			}

			if (!(CharacterUtil.nextLetterIndex(letters) == 0))
			{
				if (!CharacterUtil.isExcluded(letters))
				{
					start = c;
					// end is c, plus the offset of the next letter, plus that letter's own length.
					// For example, c = 10, offset 2 and length 3 give end 15.
					end = c + CharacterUtil.nextLetterIndex(letters) + CharacterUtil.letterLength(CharacterUtil.lettersAt(c + CharacterUtil.nextLetterIndex(letters), word));
					matches.add(new TajweedResult(TajweedType.IDGHAM_MIMI, start, end));
				}
			}
		}

		return matches;
	}
}
