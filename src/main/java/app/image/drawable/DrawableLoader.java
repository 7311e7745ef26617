package app.image.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.billing.NavigationUtils;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Loads a drawable from packageContext, trying the compat lookup first and falling back to the
 * plain resources lookup with a theme.
 */
public final class DrawableLoader {
  /**
   * Volatile so that switching it off after a NoClassDefFoundError is seen on every thread; this
   * class never sets it back to true.
   */
  public static volatile boolean useVectorCompat = true;

  public static Drawable loadDrawable(Context context, Context packageContext, int resId, Resources.Theme theme) {
    try {
      if (useVectorCompat) {
        Context wrappedContext;
        if (theme != null) {
          wrappedContext = new ContextThemeWrapper(packageContext, theme);
        } else {
          wrappedContext = packageContext;
        }
        return NavigationUtils.getDrawable(wrappedContext, resId);
      }
    } catch (NoClassDefFoundError e) {
      // A required class is missing: skip the first lookup from now on and fall through.
      useVectorCompat = false;
    } catch (IllegalStateException e) {
      // Only a drawable of another package is looked up again with the package context.
      if (!context.getPackageName().equals(packageContext.getPackageName())) {
        return ContextCompat.getDrawable(packageContext, resId);
      } else {
        throw e;
      }
    } catch (Resources.NotFoundException e) {
      // Fall through to the plain resources lookup.
    }
    {
      // The fallback needs a theme, so the package context's own theme is used when none was
      // given.
      if (theme == null) {
        theme = packageContext.getTheme();
      }
      return ResourcesCompat.getDrawable(packageContext.getResources(), resId, theme);
    }
  }
}
