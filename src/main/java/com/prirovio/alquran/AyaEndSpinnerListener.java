/*
 * Fills the end-aya spinner when a sura is picked in another spinner, preselecting aya ma when the
 * picked sura is ms and the last aya otherwise.
 */
package com.prirovio.alquran;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

class AyaEndSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener
{
	private final ActivityQuran activity;
	/**
	 * The sura and aya to preselect when that sura is picked again.
	 */
	private final int lastSura, lastAya;
	private final AppCompatSpinner spinner;
	public AyaEndSpinnerListener(ActivityQuran activity, AppCompatSpinner spinner, int ms, int ma)
	{
		this.activity = activity;
		this.spinner = spinner;
		lastSura = ms;
		lastAya = ma;
	}
	@Override
	public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id)
	{
		// Spinner position p is sura p + 1. A sura of 7 ayas yields the entries "1" to "7", and
		// index 6, "7", is selected unless the sura is lastSura.
		int suraIndex = position + 1;
		int countAya = App.instance.metaData.suraInfo(suraIndex).ayas;
		String[] ayaList = new String[countAya];
		for (int i = 0; i < countAya; i++) ayaList[i] = (i + 1) + "";
		ArrayAdapter<String> ayaAdapter =
			new ArrayAdapter<String>(activity, R.layout.custom_spinner_item_right, ayaList);
		ayaAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
		try { ayaAdapter.notifyDataSetChanged(); } catch (Exception ignored) {}
		spinner.setAdapter(ayaAdapter);
		// lastAya - 1 must fall within 0 to countAya - 1 for that sura, or setSelection is given
		// an index outside the list.
		if (suraIndex == lastSura) spinner.setSelection(lastAya - 1);
		else spinner.setSelection(countAya - 1);
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
}
