/*
 * Finds positions where isTanwin or isNunSakinah holds, where entry 0 is 64858, or where entry 0
 * is 1615, 1614 or 1616. For these it looks for 1762 and 1576 in the entries just after. No
 * stop-sign blocking is done here; only isExcluded can veto a match. The range start follows the
 * same startOffset and 1604/alif shifts as the other noon rules, with shifts for newWord matches
 * only.
 */
package com.prirovio.alquran.tajweed.rule;

import com.prirovio.alquran.tajweed.model.TajweedResult;
import com.prirovio.alquran.tajweed.model.TajweedType;
import com.prirovio.alquran.tajweed.util.CharacterInfo;
import com.prirovio.alquran.tajweed.util.CharacterUtil;

import java.util.ArrayList;
import java.util.List;

public class IqlabRule implements TajweedRule
{
	@Override
	public final List<TajweedResult> findMatches(String word)
	{
		int i, m, end, start;
		int wordLength;
		List<TajweedResult> matches = new ArrayList<>();

		wordLength = word.length();
		for (m = 0; m < wordLength; m++)
		{
			int[] letters = CharacterUtil.lettersAt(m, word);
			int[] specialLetters = CharacterUtil.precedingLetters(m, word);
			CharacterInfo nextWordInfo = CharacterUtil.charInfoAt(m, word);

			int castCharAt = letters[0];
			boolean newWord = CharacterUtil.isTanwin(castCharAt) || castCharAt == 64858;
			boolean firstWord = CharacterUtil.isNunSakinah(letters);

			if (!(newWord || firstWord ||
				letters[0] == 1615 ||
				letters[0] == 1614 ||
				letters[0] == 1616))
			{
				continue;
			}

			boolean hasMim = false;
			// For 1615, 1614 or 1616 at entry 0, 1762 must sit at entry 1, or at entry 2 after a
			// 32. Otherwise it may be anywhere in entries 1 to 5.
			if (letters[0] == 1615 || letters[0] == 1614 || letters[0] == 1616)
			{
				if (letters[1] == 1762 || (letters[1] == 32 && letters[2] == 1762))
				{
					hasMim = true;
				}
			}
			else
			{
				for (i = 1; i < 6; i++)
				{
					if (letters[i] == 1762)
					{
						hasMim = true;
						break;
					}
				}
			}

			boolean hasBa = false;
			// 1576 is searched in entries 1 to 5 on its own, so its place relative to 1762 is not
			// checked.
			for (i = 1; i < 6; i++)
			{
				if (letters[i] == 1576)
				{
					hasBa = true;
					break;
				}
			}

			if (hasMim && hasBa && !CharacterUtil.isExcluded(letters))
			{
				if (firstWord)
				{
					start = m;
				}
				else
				{
					// A nonzero startOffset moves the start back for newWord positions and for the
					// 1615/1614/1616 positions alike.
					start = m - CharacterUtil.startOffset(specialLetters);
				}

				end = m + CharacterUtil.nextLetterIndex(letters) + CharacterUtil.letterLength(CharacterUtil.lettersAt(m + CharacterUtil.nextLetterIndex(letters), word));

				CharacterInfo prevWord = CharacterUtil.charInfoAt(nextWordInfo.index - 1, word);
				CharacterInfo nextWord = CharacterUtil.charInfoAt(start, word);

				if (prevWord.code == 1604 && CharacterUtil.isAlif(nextWordInfo.code) && newWord)
				{
					start = start + 1;
				}
				else if (nextWord.code == 1604 && CharacterUtil.isAlif(nextWordInfo.code) && newWord)
				{
					start = start - 1;
				}

				matches.add(new TajweedResult(TajweedType.IQLAB, start, end));
			}
		}

		return matches;
	}
}
