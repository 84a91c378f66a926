/*
 * Supplies a CircleImageView with a Picasso instance and a ColorPreference, each drawn from its
 * own Provider passed in at construction. injectMembers fetches both on every call and writes them
 * through the two static setters, Picasso first and then the color preference. Either setter can
 * also be called alone to set just one field.
 */
package com.dorvotro.android.performance.view.imageview;

import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"rawtypes", "cast"})
public final class CircleImageView_MembersInjector
    implements MembersInjector<CircleImageView> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<ColorPreference> mPrimaryColorPrefProvider;

  public CircleImageView_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<ColorPreference> mPrimaryColorPrefProvider) {
    this.picassoProvider = picassoProvider;
    this.mPrimaryColorPrefProvider = mPrimaryColorPrefProvider;
  }

  public static MembersInjector<CircleImageView> create(Provider<Picasso> picassoProvider,
      Provider<ColorPreference> mPrimaryColorPrefProvider) {
    return new CircleImageView_MembersInjector(picassoProvider, mPrimaryColorPrefProvider);
  }

  @Override
  public void injectMembers(CircleImageView instance) {
    injectPicasso(instance, picassoProvider.get());
    injectMPrimaryColorPref(instance, mPrimaryColorPrefProvider.get());
  }

  public static void injectPicasso(CircleImageView instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  // Writes the field directly, so a null argument is stored as is.
  public static void injectMPrimaryColorPref(CircleImageView instance,
      ColorPreference mPrimaryColorPref) {
    instance.mPrimaryColorPref = mPrimaryColorPref;
  }
}
