/*
 * Turns a submitted search query into a map position for ActivityPTimeMapChooseCity.
 * onQueryTextSubmit checks that the map is ready and a Geocoder exists, then starts a thread with
 * a MultiActionRunnable. The first matching address becomes a LatLng that is posted to the main
 * looper for a camera animation. No match or an IOException posts a message runnable instead. The
 * static methods give the runnable and listener classes access to the private members.
 */
package com.prirovio.alquran;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import unnamed.GeocoderCompat;

/**
 * Query listener for the city search box; geocoding runs on a background thread and every UI
 * update is posted back to the main looper.
 */
class ActivityPTimeMapChooseCitySearchListener implements SearchView.OnQueryTextListener {
   /**
    * The owning screen; its map and activity fields are read for every camera move and message.
    */
   final ActivityPTimeMapChooseCity owner;

   // Static entry points for the runnables and listeners created by this class
   public static void moveCamera(
      ActivityPTimeMapChooseCitySearchListener listener,
      LatLng latLng
   ) {
      listener.moveCamera(latLng);
   }

   public static void showGeocoderEmpty(ActivityPTimeMapChooseCitySearchListener listener) {
      listener.showGeocoderEmpty();
   }

   public static void showGeocoderEmptyLater(ActivityPTimeMapChooseCitySearchListener listener) {
      listener.showGeocoderEmptyLater();
   }

   public static void geocodeQuery(
      ActivityPTimeMapChooseCitySearchListener listener,
      String query
   ) {
      listener.geocodeQuery(query);
   }

   public static void zoomCameraTo(
      ActivityPTimeMapChooseCitySearchListener listener,
      LatLng latLng
   ) {
      listener.zoomCameraTo(latLng);
   }

   public static void showGeocoderUnavailable(ActivityPTimeMapChooseCitySearchListener listener) {
      listener.showGeocoderUnavailable();
   }

   /**
    * The list arrives untyped, and the private method treats every element as an Address.
    */
   public static void handleGeocodeResults(
      ActivityPTimeMapChooseCitySearchListener listener,
      List results
   ) {
      listener.handleGeocodeResults(results);
   }

   public ActivityPTimeMapChooseCitySearchListener(ActivityPTimeMapChooseCity activity) {
      this.owner = activity;
   }

   private void zoomCameraTo(LatLng latLng) {
      // Zoom 12 with a 500 ms animation; owner.map is non-null here because searches start only
      // after onMapReady.
      this.owner.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0F), 500, null);
   }

   /**
    * Shows the same empty-result message as showGeocoderEmptyLater.
    */
   private void showGeocoderEmpty() {
      App.showMessage(this.owner.activity, this.owner.activity.getString(R.string.msg_geocoder_empty_result));
   }

   /**
    * Only the first address is used; a null or empty result list shows the no-result message.
    */
   private void handleGeocodeResults(List<Address> results) {
      if (results != null && !results.isEmpty()) {
         Address address = (Address)results.get(0);
         // Only the coordinates are taken from the Address, and just that LatLng is handed to the
         // main looper.
         final LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
         (new Handler(Looper.getMainLooper())).post(new CityMapRunnable(this, latLng, 1));
      } else {
         (new Handler(Looper.getMainLooper())).post(new CityMapActionRunnable(this, 2));
      }

   }

   /**
    * Same animation as zoomCameraTo: zoom 12 over 500 ms with no completion callback.
    */
   private void moveCamera(LatLng latLng) {
      this.owner.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0F), 500, null);
   }

   private void showGeocoderEmptyLater() {
      App.showMessage(this.owner.activity, this.owner.activity.getString(R.string.msg_geocoder_empty_result));
   }

   private void showGeocoderUnavailable() {
      App.showMessage(this.owner.activity, this.owner.activity.getString(R.string.msg_geocoder_not_present));
   }

   /**
    * Every outcome is posted to the main looper rather than touching the map or showing a message
    * directly from here.
    */
   private void geocodeQuery(String query) {
      try {
         Geocoder geocoder = new Geocoder(this.owner.activity);
         // From API 33 the callback-based lookup is used and its results come through
         // handleGeocodeResults; older releases call the blocking method on this worker thread.
         if (Build.VERSION.SDK_INT >= 33) {
            GeocoderCompat.getFromLocationName(geocoder, query, new GeocodeResultListener(this));
            // Returning here leaves the result to GeocodeResultListener, and nothing more is
            // posted from this call.
            return;
         }

         // At most one match is requested, since only the first would be used.
         final List<Address> results = geocoder.getFromLocationName(query, 1);
         // A null list is treated like an empty one and ends in the no-result message.
         if (results != null && !results.isEmpty()) {
            Address address = (Address)results.get(0);
            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
            (new Handler(Looper.getMainLooper())).post(new CityMapRunnable(this, latLng, 0));
            return;
         }

         (new Handler(Looper.getMainLooper())).post(new CityMapActionRunnable(this, 0));
      } catch (IOException e) {
         (new Handler(Looper.getMainLooper())).post(new CityMapActionRunnable(this, 1));
      }

   }

   @Override
   public boolean onQueryTextChange(String query) {
      // Returning false leaves the default handling in place; nothing is geocoded while the user
      // is typing.
      return false;
   }

   @Override
   public boolean onQueryTextSubmit(String query) {
      // Without a ready map there is nothing to move, so only the maps-not-loaded message is
      // shown.
      if (this.owner.map != null) {
         // A missing Geocoder service is reported up front instead of starting a thread that could
         // not succeed.
         if (Geocoder.isPresent()) {
            (new Thread(new MultiActionRunnable(1, this, query))).start();
         } else {
            App.showMessage(this.owner.activity, this.owner.activity.getString(R.string.msg_geocoder_not_present));
         }
      } else {
         App.showMessage(this.owner.activity, this.owner.activity.getString(R.string.msg_maps_notload));
      }

      // False lets the SearchView carry out its default submit behaviour after the lookup starts.
      return false;
   }
}
