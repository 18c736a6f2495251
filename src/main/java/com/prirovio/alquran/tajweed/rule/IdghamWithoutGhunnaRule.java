/*
 * Finds positions where isTanwin or isNunSakinah holds and whose next letter is 1585 or 1604, then
 * records a range up to the end of that next letter. Blocking stop signs or 0 entries, a zero
 * nextLetterIndex and isExcluded each skip a candidate. The start is chosen as in the other noon
 * rules. When the next letter is 1604 followed by an alif value, the end is stretched over the
 * entries after it.
 */
package com.prirovio.alquran.tajweed.rule;

import com.prirovio.alquran.tajweed.model.TajweedResult;
import com.prirovio.alquran.tajweed.model.TajweedType;
import com.prirovio.alquran.tajweed.util.CharacterInfo;
import com.prirovio.alquran.tajweed.util.CharacterUtil;

import java.util.ArrayList;
import java.util.List;

public class IdghamWithoutGhunnaRule implements TajweedRule
{
	@Override
	public final List<TajweedResult> findMatches(String word)
	{
		int start, end, i;
		int wordLength;
		List<TajweedResult> matches = new ArrayList<>();

		wordLength = word.length();
		for (int m = 0; m < wordLength; m++)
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

			if (middleLetter == 1585 || middleLetter == 1604)
			{
				// Contains one of [ل, ر]
				// A stop sign or the end of the text before the next letter blocks the rule
				boolean blocked = false;
				// Reads entries 1 to 8, so letters needs at least nine entries. A letter seen
				// first lets the position through.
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
					// For an isTanwin match the start moves back by startOffset of the preceding
					// entries.
					start = m - CharacterUtil.startOffset(specialLetters);
				}

				end = m + CharacterUtil.nextLetterIndex(letters) + CharacterUtil.letterLength(CharacterUtil.lettersAt(m + CharacterUtil.nextLetterIndex(letters), word));

				CharacterInfo prevWord = CharacterUtil.charInfoAt(nextWordInfo.index - 1, word);
				CharacterInfo nextWord = CharacterUtil.charInfoAt(start, word);
				// Both lookups sit just past the range: prevLetter at end and nextLetter at end +
				// 1. They feed only the third branch below.
				CharacterInfo prevLetter = CharacterUtil.letterInfoAt(end, word);
				CharacterInfo nextLetter = CharacterUtil.letterInfoAt(end + 1, word);

				// Only for isTanwin matches: start moves forward by 1 after a 1604 that passes the
				// isAlif check, or back by 1 when the entry at start is 1604.
				if (prevWord.code == 1604 && CharacterUtil.isAlif(nextWordInfo.code) && newWord)
				{
					start = start + 1;
				}
				else if (nextWord.code == 1604 && CharacterUtil.isAlif(nextWordInfo.code) && newWord)
				{
					start = start - 1;
				}
				else if (letters[CharacterUtil.nextLetterIndex(letters)] == 1604 && CharacterUtil.isAlif(prevLetter.code))
				{
					if (CharacterUtil.isDiacritic(nextLetter.code))
					{
						end = end + 2;
					}
					else
					{
						end = end + 1;
					}
				}

				matches.add(new TajweedResult(TajweedType.IDGHAM_WITHOUT_GHUNNA, start, end));
			}
		}

		return matches;
	}
}
