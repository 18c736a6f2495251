/*
 * Lists the rule kinds. Each constant's value string is what MyTajweed.applyTajweed switches on to
 * pick a color, so it must match a case there.
 */
package com.prirovio.alquran.tajweed.model;

public enum TajweedType
{
	GHUNNA("Ghunna"),
	IDGHAM_WITHOUT_GHUNNA("IdghamWithoutGhunna"),
	IDGHAM_WITH_GHUNNA("IdghamWithGhunna"),
	IDGHAM_MIMI("IdghamMimi"),
	IQLAB("Iqlab"),
	IKHFA("Ikhfa"),
	IKHFA_SYAFAWI("IkhfaSyafawi"),
	QALQALAH("Qalqalah");

	public final String value;
	TajweedType(String value)
	{
		this.value = value;
	}
}
