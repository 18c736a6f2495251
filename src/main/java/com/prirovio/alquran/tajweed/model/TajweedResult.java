/*
 * Holds one rule match: its TajweedType and the start to end range it colors, with end exclusive
 * as setSpan treats it.
 */
package com.prirovio.alquran.tajweed.model;

public class TajweedResult
{
	public final TajweedType type;
	public final int start, end;

	public TajweedResult(TajweedType type, int start, int end)
	{
		this.start = start;
		this.end = end;
		this.type = type;
	}
}
