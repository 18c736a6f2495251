/*
 * Shows two translations of one aya as two items: item 0 shows the primary translation and item 1
 * the secondary, each headed by its translator credit. Both read the sura and aya from the shared
 * position array.
 */
package com.prirovio.alquran;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

class TranslationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private final ActivityQuran activity;
	/**
	 * Index 0 is the sura and index 1 the aya. The array reference is stored, not copied, so later
	 * writes to it show up on the next bind.
	 */
	private final int[] position;

	public TranslationAdapter(ActivityQuran activity, int[] position)
	{
		this.activity = activity;
		this.position = position;
	}
	@Override
	public int getItemCount() { return 2; } // dua slide terjemahan
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int slide)
	{
		AppCompatTextView tvSource = holder.itemView.findViewById(R.id.translationSource);
		AppCompatTextView tvContent = holder.itemView.findViewById(R.id.translationContent);
		if (slide == 0)
		{
			tvSource.setText(activity.getString(R.string.action_translation_source,
												activity.getString(R.string.translator_one)));
			tvContent.setText(App.instance.translationPrimary.getText(position[0], position[1]).trim());
		}
		else
		{
			tvSource.setText(activity.getString(R.string.action_translation_source,
												activity.getString(R.string.translator_two)));
			tvContent.setText(App.instance.translationSecondary.getText(position[0], position[1]).trim());
		}
		// Item views are reused with their old scroll offset, so every bind returns to the top.
		holder.itemView.scrollTo(0, 0);
	}
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		// attachToRoot is false because RecyclerView adds the item view itself.
		View itemView = activity.getLayoutInflater().inflate(R.layout.bottom_translation_item, parent, false);
		return new TranslationViewHolder(this, itemView);
	}
}
