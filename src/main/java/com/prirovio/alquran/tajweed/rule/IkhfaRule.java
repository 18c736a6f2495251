/*
 * Finds positions where isTanwin or isNunSakinah holds and whose next letter is one of 17 listed
 * values, then records a range through that next letter. After the shared checks, the range starts
 * at the position itself for isNunSakinah, or further back by startOffset for isTanwin. The start
 * is then moved by one around 1604 and alif values. The end grows by one in a single case where
 * the next letter is 1603.
 */
package com.prirovio.alquran.tajweed.rule;

import com.prirovio.alquran.tajweed.model.TajweedResult;
import com.prirovio.alquran.tajweed.model.TajweedType;
import com.prirovio.alquran.tajweed.util.CharacterInfo;
import com.prirovio.alquran.tajweed.util.CharacterUtil;

import java.util.ArrayList;
import java.util.List;

public class IkhfaRule implements TajweedRule
{
	@Override
	public final List<TajweedResult> findMatches(String word)
	{
		int start, end, i, wordLength;
		List<TajweedResult> matches = new ArrayList<>();

		wordLength = word.length();
		for (int m = 0; m < wordLength; m++)
		{
			final int[] letters = CharacterUtil.lettersAt(m, word);
			final int[] specialLetters = CharacterUtil.precedingLetters(m, word);
			final CharacterInfo nextWordInfo = CharacterUtil.charInfoAt(m, word);

			final int castCharAt = letters[0];
			final boolean newWord = CharacterUtil.isTanwin(castCharAt);
			final boolean firstWord = CharacterUtil.isNunSakinah(letters);

			if (!(newWord || firstWord))
			{
				continue;
			}

			final int middleLetter = letters[CharacterUtil.nextLetterIndex(letters)];
			switch (middleLetter)
			{
				// A case that breaks leaves only the switch and goes on to the checks below. The
				// default's continue skips to the next position of the for loop.
				case 1705: case 1706: case 1578: case 1579: case 1580: case 1583: case 1584: case 1586: case 1587:
				case 1591: case 1588: case 1589: case 1590: case 1592: case 1601: case 1602: case 1603:
					break;
				default:
					continue;
			}

			// A stop sign or the end of the text before the next letter blocks the rule
			boolean blocked = false;
			// Reads entries 1 to 8 only, so letters needs at least nine entries.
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
				start = m - CharacterUtil.startOffset(specialLetters);
			}

			end = m + CharacterUtil.nextLetterIndex(letters) + CharacterUtil.letterLength(CharacterUtil.lettersAt(m + CharacterUtil.nextLetterIndex(letters), word));

			// prevWord is read just before charInfoAt(m)'s index, and nextWord at the computed
			// start. They decide the start shifts below.
			CharacterInfo prevWord = CharacterUtil.charInfoAt(nextWordInfo.index - 1, word);
			CharacterInfo nextWord = CharacterUtil.charInfoAt(start, word);
			CharacterInfo prevLetter = CharacterUtil.letterInfoAt(end, word);
			CharacterInfo nextLetter = CharacterUtil.letterInfoAt(end + 1, word);

			// These shifts apply only to isTanwin matches. Start moves forward by 1 after a 1604
			// that passes isAlif, or back by 1 when the entry at start is 1604.
			if (prevWord.code == 1604 && CharacterUtil.isAlif(nextWordInfo.code) && newWord)
			{
				start = start + 1;
			}
			else if (nextWord.code == 1604 && CharacterUtil.isAlif(nextWordInfo.code) && newWord)
			{
				start = start - 1;
			}
			else if (letters[CharacterUtil.nextLetterIndex(letters)] == 1603 && CharacterUtil.isAlif(prevLetter.code) && !(nextLetter.code == 1618 || nextLetter.code == 1614))
			{
				end = end + 1;
			}

			matches.add(new TajweedResult(TajweedType.IKHFA, start, end));
		}

		return matches;
	}
}
