/*
 * Finds positions where isTanwin or isNunSakinah holds and whose next letter is 1610, 1606, 1605
 * or 1608. For each, it records a range that runs through the whole next letter. Candidates go
 * through the same blocking, zero-offset and isExcluded checks as the other rules, plus two checks
 * of their own. The start then depends on which case fired, and for isTanwin matches it is moved
 * further by the values around it.
 */
package com.prirovio.alquran.tajweed.rule;

import com.prirovio.alquran.tajweed.model.TajweedResult;
import com.prirovio.alquran.tajweed.model.TajweedType;
import com.prirovio.alquran.tajweed.util.CharacterInfo;
import com.prirovio.alquran.tajweed.util.CharacterUtil;

import java.util.ArrayList;
import java.util.List;

public class IdghamWithGhunnaRule implements TajweedRule
{
	@Override
	public final List<TajweedResult> findMatches(String word)
	{
		int wordLength;
		int i, m, end, start;
		List<TajweedResult> matches = new ArrayList<>();

		wordLength = word.length();
		for (m = 0; m < wordLength; m++)
		{
			int[] letters = CharacterUtil.lettersAt(m, word);
			int[] specialLetters = CharacterUtil.precedingLetters(m, word);
			CharacterInfo nextWordInfo = CharacterUtil.charInfoAt(m, word);

			int castCharAt = letters[0];
			boolean newWord = CharacterUtil.isTanwin(castCharAt);
			boolean firstWord = CharacterUtil.isNunSakinah(letters);

			if (!(newWord || firstWord))
			{
				continue;
			}

			int middleLetter = letters[CharacterUtil.nextLetterIndex(letters)];

			if (!(middleLetter == 1610 || middleLetter == 1606 || middleLetter == 1605 || middleLetter == 1608))
			{
				continue;
			}

			// A stop sign or the end of the text before the next letter blocks the rule
			boolean blocked = false;
			// Entries 1 to 8 are read, so letters must hold at least nine entries. A stop sign or
			// a 0 entry before the first letter skips the position.
			for (i = 1; i < 9; i++)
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

			if (CharacterUtil.isNunSakinah(letters))
			{
				// Applies only when entry 1 is not 32. A position where isNunSakinah holds and
				// entry 2 is 1610 or 1608 is skipped; with a 32 at entry 1 this check is passed
				// over.
				if (letters[1] != 32)
				{
					if (letters[2] == 1610 || letters[2] == 1608)
					{
						continue;
					}
				}
			}

			// Skips the position when the entry right after the next letter is 1618.
			if (letters[CharacterUtil.nextLetterIndex(letters) + 1] == 1618)
			{
				continue;
			}

			if (CharacterUtil.isExcluded(letters))
			{
				continue;
			}

			if (firstWord)
			{
				start = m;
			}
			else
			{
				// For an isTanwin match the range reaches back by startOffset of the entries from
				// precedingLetters.
				start = m - CharacterUtil.startOffset(specialLetters);
			}

			end = m + CharacterUtil.nextLetterIndex(letters) + CharacterUtil.letterLength(CharacterUtil.lettersAt(m + CharacterUtil.nextLetterIndex(letters), word));

			CharacterInfo prevWord = CharacterUtil.charInfoAt(nextWordInfo.index - 1, word);
			CharacterInfo nextWord = CharacterUtil.charInfoAt(start, word);

			// Only for isTanwin matches. If the entry before charInfoAt(m)'s index is 1604 and its
			// code passes isAlif, start moves forward by 2. Otherwise, if the entry at start is
			// 1604, start moves back by 1. For example, start 20 becomes 22 or 19.
			if (prevWord.code == 1604 && CharacterUtil.isAlif(nextWordInfo.code) && newWord)
			{
				start = start + 2;
			}
			else if (nextWord.code == 1604 && CharacterUtil.isAlif(nextWordInfo.code) && newWord)
			{
				start = start - 1;
			}

			matches.add(new TajweedResult(TajweedType.IDGHAM_WITH_GHUNNA, start, end));
		}

		return matches;
	}
}
