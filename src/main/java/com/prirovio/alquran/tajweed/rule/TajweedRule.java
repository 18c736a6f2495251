/*
 * Common contract for the rule scanners: each takes the whole text and returns its matched ranges
 * as TajweedResult objects, possibly an empty list.
 */
package com.prirovio.alquran.tajweed.rule;

import com.prirovio.alquran.tajweed.model.TajweedResult;

import java.util.List;

public interface TajweedRule
{
	List<TajweedResult> findMatches(String word);
}
