/*
 * Holds one translation item view plus a reference to its adapter; binding reads the text views
 * straight from itemView.
 */
package com.prirovio.alquran;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class TranslationViewHolder extends RecyclerView.ViewHolder
{
	final TranslationAdapter adapter;

	public TranslationViewHolder(TranslationAdapter adapter, View itemView)
	{
		super(itemView);
		this.adapter = adapter;
	}
}
