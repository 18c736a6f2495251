/*
 * Marks positions whose first entry is 1583, 1576, 1580, 1602 or 1591. Such a position must be
 * followed by 1618, 1761, 32 or a letter, or else pass isPauseOrEnd. Each range covers only that
 * letter, from m over letterLength(letters). When one of the direct followers triggered the match,
 * a second scan can suppress it if the letter merges into the next one. isPauseOrEnd also serves
 * inside that merge scan.
 */
package com.prirovio.alquran.tajweed.rule;

import com.prirovio.alquran.tajweed.model.TajweedResult;
import com.prirovio.alquran.tajweed.model.TajweedType;
import com.prirovio.alquran.tajweed.util.CharacterUtil;

import java.util.ArrayList;
import java.util.List;

public class QalqalahRule implements TajweedRule
{
	/**
	 * Returns true when a stop sign or a 0 entry comes before the first letter after entry 0.
	 * Otherwise it returns true only when nextLetterIndex is 0 and none of entries 1 to 4 passes
	 * isAlif or equals 1610, 1609, 1648 or 1619. With a nonzero nextLetterIndex and no early stop,
	 * the result is false.
	 */
	public static boolean isPauseOrEnd(int[] letters)
	{
		for (int i = 1; i < letters.length; i++)
		{
			if (CharacterUtil.isStopSign(letters[i]))
			{
				return true;
			}

			if (letters[i] == 0)
			{
				return true;
			}

			if (CharacterUtil.isLetter(letters[i]))
			{
				break;
			}
		}

		if (CharacterUtil.nextLetterIndex(letters) == 0)
		{
			for (int i = 1; i < 5; i++)
			{
				if (CharacterUtil.isAlif(letters[i]))
				{
					return false;
				}

				if (letters[i] == 1610 || letters[i] == 1609 || letters[i] == 1648 || letters[i] == 1619)
				{
					return false;
				}
			}

			return true;
		}

		return false;
	}

	@Override
	public final List<TajweedResult> findMatches(String word)
	{
		int end, wordLength;
		List<TajweedResult> matches = new ArrayList<>();

		wordLength = word.length();
		// Empty texts are never scanned, so they always get an empty list.
		if (wordLength > 0)
		{
			for (int m = 0; m < wordLength; m++)
			{
				final int[] letters = CharacterUtil.lettersAt(m, word);

				switch (letters[0])
				{
					case 1583: case 1576: case 1580: case 1602: case 1591:
						break;
					default:
						continue;
				}

				if (!(letters[1] == 1618 || letters[1] == 1761 || letters[1] == 32 || CharacterUtil.isLetter(letters[1]) || isPauseOrEnd(letters)))
				{
					continue;
				}

				end = m + CharacterUtil.letterLength(letters);

				// charInfoAt is applied twice, first to get an index and then at that index. The
				// position is dropped only when the second lookup reports -2.
				if (CharacterUtil.charInfoAt(CharacterUtil.charInfoAt(m, word).index, word).index != -2)
				{
					if (letters[1] == 1618 || letters[1] == 1761 || letters[1] == 32 || CharacterUtil.isLetter(letters[1]))
					{
						// One match, unless the letter merges into the one after it
						boolean merged = false;
						// The pair checks inside do not depend on j, so they are decided on the
						// first pass. Reading letters[j + 2] reaches entry 8, so letters needs at
						// least nine entries. A 0 entry ends the scan with no merge.
						for (int j = 1; j < 7; j++)
						{
							if (letters[j] == 0)
							{
								break;
							}

							if (letters[0] == 1583)
							{
								if (letters[CharacterUtil.nextLetterIndex(letters)] == 1578)
								{
									if (!isPauseOrEnd(letters))
									{
										merged = true;
										break;
									}
								}
							}

							if (letters[0] == 1591)
							{
								if (letters[CharacterUtil.nextLetterIndex(letters)] == 1578)
								{
									if (!isPauseOrEnd(letters))
									{
										merged = true;
										break;
									}
								}
							}

							if (letters[0] == 1576)
							{
								if (letters[CharacterUtil.nextLetterIndex(letters)] == 1576)
								{
									if (!isPauseOrEnd(letters))
									{
										merged = true;
										break;
									}
								}
							}

							if (letters[0] == 1576)
							{
								if (letters[CharacterUtil.nextLetterIndex(letters)] == 1605)
								{
									if (!isPauseOrEnd(letters))
									{
										merged = true;
										break;
									}
								}
							}

							if (letters[0] == 1602)
							{
								if (letters[CharacterUtil.nextLetterIndex(letters)] == 1603)
								{
									if (!isPauseOrEnd(letters))
									{
										merged = true;
										break;
									}
								}
							}

							// 1762 right at entry 1 counts as merged on the first pass.
							if (letters[1] == 1762)
							{
								merged = true;
								break;
							}

							if (CharacterUtil.isLetter(letters[j]))
							{
								// A shadda on the following letter, directly or after one mark,
								// means the two merge; later letters do not count.
								merged = letters[j + 1] == 1617 || letters[j + 2] == 1617;
								break;
							}
						}

						if (!merged)
						{
							matches.add(new TajweedResult(TajweedType.QALQALAH, m, end));
						}
					}
					else
					{
						// Reached only when isPauseOrEnd alone let the position through; these
						// matches are never suppressed.
						matches.add(new TajweedResult(TajweedType.QALQALAH, m, end));
					}
				}
			}
		}

		return matches;
	}
}
