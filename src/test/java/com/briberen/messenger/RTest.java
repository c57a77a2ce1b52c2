/*
 * Robolectric tests that check the generated resource ids against the app's runtime resources: the
 * manifest's label, icon and theme, that each R constant resolves to its own type and entry name,
 * that a raw font matches a file on disk, and that the splash theme resolves its attributes.
 */
package com.briberen.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void applicationHasItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Messenger", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R's nested classes hold static int fields, so the field is read with a null instance.
        int id = field.getInt(null);
        String name = field.getName();
        assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
        // Style names in resources use dots where R fields use underscores, so
        // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
        assertEquals(type == R.style.class ? name.replace('_', '.') : name, res.getResourceEntryName(id));
      }
    }
    try (InputStream font = res.openRawResource(
        R.raw.___ewb121_node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign)) {
      // The path is relative to the test's working directory, so the file must exist there.
      byte[] expected = Files.readAllBytes(Paths.get("target/generated-res/raw/antdesign.ttf"));
      assertArrayEquals(expected, font.readAllBytes());
    }
  }

  @Test
  public void splashThemeCarriesItsItemsAndAppThemes() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The attribute order here sets the indices 0 to 3 read below; a value of 0 means the theme
    // left that attribute unset.
    TypedArray values = theme.obtainStyledAttributes(new int[] {
      android.R.attr.colorPrimary, android.R.attr.editTextBackground,
      android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    assertEquals(res.getColor(R.color.colorPrimary, null), values.getColor(0, 0));
    assertEquals(R.drawable.rn_edit_text_material, values.getResourceId(1, 0));
    assertEquals(res.getColor(R.color.splashscreen_background, null), values.getColor(2, 0));
    assertEquals(R.drawable.splashscreen_logo, values.getResourceId(3, 0));
  }
}
