/*
 * Finds positions where CharacterUtil.isMimSakinah holds and the next letter is 1576. It records a
 * range from that position through the whole next letter. A candidate is dropped when a stop sign
 * or a 0 entry comes before the next letter, when nextLetterIndex is 0, or when isExcluded holds.
 * No start adjustment is made, so every range begins at the scanned position.
 */
package com.prirovio.alquran.tajweed.rule;

import com.prirovio.alquran.tajweed.model.TajweedResult;
import com.prirovio.alquran.tajweed.model.TajweedType;
import com.prirovio.alquran.tajweed.util.CharacterUtil;

import java.util.ArrayList;
import java.util.List;

public class IkhfaSyafawiRule implements TajweedRule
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
			if (!CharacterUtil.isMimSakinah(letters))
			{
				continue;
			}

			if (!(letters[CharacterUtil.nextLetterIndex(letters)] == 1576))
			{
				continue;
			}

			// A stop sign or the end of the text before the next letter blocks the rule
			boolean blocked = false;
			// Reads entries 1 to 8, so letters needs at least nine entries. The first letter found
			// ends the check unblocked.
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

			if (CharacterUtil.nextLetterIndex(letters) == 0)
			{
				continue;
			}

			if (CharacterUtil.isExcluded(letters))
			{
				continue;
			}

			start = c;
			// For example, c = 4, next-letter offset 2 and a next-letter length of 2 give the
			// range 4 to 8.
			end = c + CharacterUtil.nextLetterIndex(letters) + CharacterUtil.letterLength(CharacterUtil.lettersAt(c + CharacterUtil.nextLetterIndex(letters), word));
			matches.add(new TajweedResult(TajweedType.IKHFA_SYAFAWI, start, end));
		}

		return matches;
	}
}
