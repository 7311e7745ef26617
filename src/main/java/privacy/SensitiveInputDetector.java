/*
 * Detects sensitive text inputs, fingerprints the app's signing certificates, records which SDK
 * features appear in a throwable's stack trace, and collapses repeated cycles in stack frames.
 * isSensitiveInput runs several text-view checks in a fixed order and returns true at the first
 * hit. It uses the static instance as the key for CrashReporter, so once that key is marked as
 * crashing each of those checks returns false. The static enabled flag gates reportFeatureUsage,
 * which fills the shared FeatureManager prefix map once and then matches every frame against it.
 */
package privacy;

import trace.StackTraceFilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import flags.FlagKey;
import flags.FlagProvider;
import flags.FlagRegistry;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentData;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.crash.CrashReporter;
import chars.Logger2;
import text.Strings;

import kotlin.text.Regex;

import org.json.JSONArray;

import resource.ManagedResource;
import resource.Releasable;
import resource.ZeroSerializer;

import app.settings.SdkSettings;

import tagging.Tagged;

public class SensitiveInputDetector implements StackTraceFilter, FlagProvider, Releasable, Tagged {

  /**
   * While false, reportFeatureUsage returns without reading the throwable.
   */
  public static boolean enabled = false;
  /**
   * isSensitiveInput and hasValidCardNumber pass this object to CrashReporter, so a crash in one
   * check can switch off every check keyed on it.
   */
  public static final SensitiveInputDetector instance = new SensitiveInputDetector();
  public static final SensitiveInputDetector fallbackInstance = new SensitiveInputDetector();

  /**
   * Fixed tables of attribute ids. Several have equal contents but are separate arrays, and code
   * that indexes into one depends on its entry order.
   */
  public static final int[] boardViewAttrs = {com.torsaren.application.R.attr.boardTheme,
      com.torsaren.application.R.attr.fileRankLabelsVisible};
  public static final int[] checkBoxAttrs = {
      android.R.attr.checked,
      android.R.attr.text,
      com.torsaren.application.R.attr.checkboxBackgroundColor,
      com.torsaren.application.R.attr.checkboxForegroundColor
  };
  public static final int[] customDrawableAttrs = {
      com.torsaren.application.R.attr.customDrawableColor,
      com.torsaren.application.R.attr.customDrawableNegativeOffsetX,
      com.torsaren.application.R.attr.customDrawableOffsetY,
      com.torsaren.application.R.attr.customDrawableSize,
      com.torsaren.application.R.attr.customDrawableStart
  };
  public static final int[] nameAttrs = {android.R.attr.name};
  public static final int[] suffixAttrs = {com.torsaren.application.R.attr.suffix};
  public static final int[] orientationAttrs = {
      android.R.attr.orientation,
      com.torsaren.application.R.attr.roundCornersValue
  };
  public static final int[] boldStyleAttrs = {com.torsaren.application.R.attr.useBoldStyle};
  public static final int[] flipAttrs = {com.torsaren.application.R.attr.flipped,
      com.torsaren.application.R.attr.mirrored};
  public static final int[] itemAttrs = {com.torsaren.application.R.attr.description,
      com.torsaren.application.R.attr.icon, com.torsaren.application.R.attr.title};
  public static final int[] iconTitleAttrs = {com.torsaren.application.R.attr.icon,
      com.torsaren.application.R.attr.title};
  public static final int[] selectedIconAttrs = {
      com.torsaren.application.R.attr.selectedIcon,
      com.torsaren.application.R.attr.unselectedBackgroundColor,
      com.torsaren.application.R.attr.unselectedIcon
  };
  public static final int[] textIconAttrs = {android.R.attr.text, com.torsaren.application.R.attr.icon};
  public static final int[] smallItemAttrs = {com.torsaren.application.R.attr.useSmallItems};
  public static final int[] textIconAltAttrs = {android.R.attr.text, com.torsaren.application.R.attr.icon};
  public static final int[] eloAttrs = {
      com.torsaren.application.R.attr.elo_visible,
      com.torsaren.application.R.attr.textColor_elo,
      com.torsaren.application.R.attr.textColor_username
  };
  public static final int[] textAttrs = {android.R.attr.text};
  public static final int[] progressAttrs = {
      com.torsaren.application.R.attr.progressFloat,
      com.torsaren.application.R.attr.trackBackground,
      com.torsaren.application.R.attr.trackFill
  };
  public static final int[] hintAttrs = {android.R.attr.hint};
  public static final int[] arrowItemAttrs = {
      com.torsaren.application.R.attr.arrow_visible,
      com.torsaren.application.R.attr.description,
      com.torsaren.application.R.attr.icon,
      com.torsaren.application.R.attr.iconTintEnabled,
      com.torsaren.application.R.attr.title
  };
  public static final int[] descriptionAttrs = {com.torsaren.application.R.attr.description,
      com.torsaren.application.R.attr.icon, com.torsaren.application.R.attr.title};
  public static final int[] blurAttrs = {
      com.torsaren.application.R.attr.blur_radius,
      com.torsaren.application.R.attr.color,
      com.torsaren.application.R.attr.offset_x,
      com.torsaren.application.R.attr.offset_y
  };
  public static final int[] iconTitleAltAttrs = {com.torsaren.application.R.attr.icon,
      com.torsaren.application.R.attr.title};
  public static final int[] textAttrOnly = {android.R.attr.text};
  public static final int[] checkmarkAttrs = {
      android.R.attr.textColor,
      android.R.attr.text,
      com.torsaren.application.R.attr.checkmark_visible,
      com.torsaren.application.R.attr.content_tint
  };
  public static final int[] textAttrTail = {android.R.attr.text};
  public static final ZeroSerializer zeroSerializer = new ZeroSerializer(0);
  public static final SensitiveInputDetector sharedInstance = new SensitiveInputDetector();

  public SensitiveInputDetector() {}

  // Records which SDK features appear in the stack trace and reports them
  public static final void reportFeatureUsage(Throwable e) {
    // Unknown marks "no match", so a frame counts only when the search replaces this value.
    FeatureManager.Feature feature = FeatureManager.Feature.Unknown;
    if (enabled && e != null) {
      HashSet<String> featureNames = new HashSet<>();
      StackTraceElement[] stackTrace = e.getStackTrace();
      for (StackTraceElement element : stackTrace) {
        FeatureManager featureManager = FeatureManager.a;
        String className = element.getClassName();
        Map<FeatureManager.Feature, String[]> map;
        // The shared map is filled under the FeatureManager lock and only while empty, so
        // concurrent callers add the prefixes once.
        synchronized (featureManager) {
          map = FeatureManager.b;
          if (map.isEmpty()) {
            map.put(FeatureManager.Feature.AAM, new String[]{"com.facebook.appevents.aam."});
            map.put(FeatureManager.Feature.CodelessEvents, new String[]{"com.facebook.appevents.codeless."});
            map.put(FeatureManager.Feature.ErrorReport, new String[]{"com.facebook.internal.instrument.errorreport."});
            map.put(FeatureManager.Feature.AnrReport, new String[]{"com.facebook.internal.instrument.anrreport."});
            map.put(FeatureManager.Feature.PrivacyProtection, new String[]{"com.facebook.appevents.ml."});
            map.put(FeatureManager.Feature.SuggestedEvents, new String[]{"com.facebook.appevents.suggestedevents."});
            map.put(FeatureManager.Feature.RestrictiveDataFiltering, new String[]{"com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager"});
            map.put(FeatureManager.Feature.IntelligentIntegrity, new String[]{"com.facebook.appevents.integrity.IntegrityManager"});
            map.put(FeatureManager.Feature.EventDeactivation, new String[]{"com.facebook.appevents.eventdeactivation."});
            map.put(FeatureManager.Feature.OnDeviceEventProcessing, new String[]{"com.facebook.appevents.ondeviceprocessing."});
            map.put(FeatureManager.Feature.IapLogging, new String[]{"com.facebook.appevents.iap."});
            map.put(FeatureManager.Feature.Monitoring, new String[]{"com.facebook.internal.logging.monitor"});
          }
        }
        // Resets to Unknown for each frame, so a match from an earlier frame never carries over.
        FeatureManager.Feature matchedFeature = feature;
        // The labeled break stops both loops at the first prefix the class name starts with, so
        // each frame records at most one feature.
        search:
        for (Map.Entry<FeatureManager.Feature, String[]> entry : map.entrySet()) {
          String[] values = entry.getValue();
          for (String prefix : values) {
            if (Strings.startsWith(className, prefix, false, 2)) {
              matchedFeature = entry.getKey();
              break search;
            }
          }
        }
        // Each matching frame writes a fixed string into the FEATURE_MANAGER preferences under a
        // key taken from the matched feature. A HashSet keeps one name per feature no matter how
        // many frames match it.
        if (matchedFeature != feature) {
          SharedPreferences.Editor editor = SdkSettings.getContext()
              .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit();
          String key = matchedFeature.b();
          editor.putString(key, "13.0.0").apply();
          featureNames.add(matchedFeature.toString());
        }
      }
      SdkSettings appSettings = SdkSettings.INSTANCE;
      // Nothing is sent when no frame matched or reporting is off. Otherwise the feature names are
      // sent together as one JSON array.
      if (SdkSettings.isReportingEnabled() && !featureNames.isEmpty()) {
        JSONArray array = new JSONArray(featureNames);
        new InstrumentData(array, null).c();
      }
    }
  }

  /**
   * Returns the Base64 SHA-1 of each signing certificate, joined by colons, for example "h1:h2"
   * for two signatures. It returns an empty string when the package is not found or SHA-1 is
   * unavailable.
   */
  public static final String getAppSignatureHash(Context context) {
    try {
      Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
      StringBuilder sb = new StringBuilder();
      MessageDigest instance = MessageDigest.getInstance("SHA1");
      for (Signature signature : signatures) {
        instance.update(signature.toByteArray());
        // digest() resets the MessageDigest, so each certificate is hashed on its own and not
        // chained with the ones before it.
        sb.append(Base64.encodeToString(instance.digest(), 0));
        sb.append(":");
      }
      // This drops the trailing colon. With no signatures the builder stays empty and the result
      // is "".
      if (sb.length() > 0) {
        sb.setLength(sb.length() - 1);
      }
      return sb.toString();
    } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
      return "";
    }
  }

  /**
   * Checks, in this order, password, card number, person name, postal address, phone and email,
   * and returns true on the first hit. A view that is not a TextView always returns false.
   */
  public static final boolean isSensitiveInput(View view) {
    // A crash already recorded against the class short-circuits to false before the view is looked
    // at.
    if (CrashReporter.isCrashing(SensitiveInputDetector.class)) {
      return false;
    }
    try {
      if (!(view instanceof TextView)) {
        return false;
      }
      SensitiveInputDetector sensitiveInputDetector = SensitiveInputDetector.instance;
      TextView passwordView = (TextView) view;
      boolean result = false;
      boolean isPassword;
      // Each check below has its own crash guard. If the instance is marked as crashing or the
      // check throws, that check counts as false and the next one runs.
      if (CrashReporter.isCrashing(sensitiveInputDetector)) {
        isPassword = false;
      } else {
        try {
          // The input type must equal the constant exactly, so any extra bits set alongside it
          // fail this test. A password transformation on the view also counts.
          isPassword = passwordView.getInputType() == 128 || (passwordView.getTransformationMethod() instanceof PasswordTransformationMethod);
        } catch (Throwable e) {
          CrashReporter.handleThrowable(e, sensitiveInputDetector);
          isPassword = false;
        }
      }
      if (isPassword) {
        return true;
      }
      SensitiveInputDetector sensitiveInputDetector2 = SensitiveInputDetector.instance;
      TextView textView = (TextView) view;
      // Unlike the checks around it, this one delegates its crash handling to hasValidCardNumber
      // itself.
      if (sensitiveInputDetector2.hasValidCardNumber(textView)) {
        return true;
      }
      SensitiveInputDetector sensitiveInputDetector3 = SensitiveInputDetector.instance;
      TextView textView2 = (TextView) view;
      boolean isPersonName = false;
      if (CrashReporter.isCrashing(sensitiveInputDetector3)) {
        isPersonName = false;
      } else {
        try {
          // As with the other input-type checks, only an exact match of the whole input type value
          // counts.
          isPersonName = textView2.getInputType() == 96;
        } catch (Throwable e) {
          CrashReporter.handleThrowable(e, sensitiveInputDetector3);
        }
      }
      if (isPersonName) {
        return true;
      }
      SensitiveInputDetector sensitiveInputDetector4 = SensitiveInputDetector.instance;
      TextView textView3 = (TextView) view;
      boolean isPostalAddress = false;
      if (CrashReporter.isCrashing(sensitiveInputDetector4)) {
        isPostalAddress = false;
      } else {
        try {
          isPostalAddress = textView3.getInputType() == 112;
        } catch (Throwable e) {
          CrashReporter.handleThrowable(e, sensitiveInputDetector4);
        }
      }
      if (isPostalAddress) {
        return true;
      }
      SensitiveInputDetector sensitiveInputDetector5 = SensitiveInputDetector.instance;
      TextView textView4 = (TextView) view;
      boolean isPhone = false;
      if (CrashReporter.isCrashing(sensitiveInputDetector5)) {
        isPhone = false;
      } else {
        try {
          isPhone = textView4.getInputType() == 3;
        } catch (Throwable e) {
          CrashReporter.handleThrowable(e, sensitiveInputDetector5);
        }
      }
      if (isPhone) {
        return true;
      }
      SensitiveInputDetector sensitiveInputDetector6 = SensitiveInputDetector.instance;
      TextView emailView = (TextView) view;
      boolean isEmail = false;
      if (CrashReporter.isCrashing(sensitiveInputDetector6)) {
        isEmail = false;
      } else {
        try {
          if (emailView.getInputType() == 32) {
            isEmail = true;
          } else {
            TextExtractor textExtractor = TextExtractor.INSTANCE;
            String text = TextExtractor.getText(emailView);
            // An empty or null text is not an email. Otherwise the whole text must match the
            // platform email pattern, not just a part of it.
            isEmail = (text == null || text.length() == 0) ? false : Patterns.EMAIL_ADDRESS.matcher(text).matches();
          }
        } catch (Throwable e) {
          CrashReporter.handleThrowable(e, sensitiveInputDetector6);
        }
      }
      if (isEmail) {
        result = true;
      }
      return result;
    } catch (Throwable e) {
      CrashReporter.handleThrowable(e, SensitiveInputDetector.class);
      return false;
    }
  }

  // Collapses repeated cycles of frames, keeping at most ten copies of each cycle
  @Override
  public StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] frames) {
    // Maps each frame to the index where it was last seen, which gives the candidate cycle length
    // when the frame appears again.
    Map<StackTraceElement, Integer> lastIndex = new HashMap<StackTraceElement, Integer>();
    StackTraceElement[] collected = new StackTraceElement[frames.length];
    int count = 0;
    int repeats = 1;
    for (int index = 0; index < frames.length; index++) {
      StackTraceElement frame = frames[index];
      Integer previous = lastIndex.get(frame);
      int skip = 0;
      boolean repeated = false;
      if (previous != null) {
        int start = previous;
        int period = index - start;
        // A cycle counts only if a full period fits before the end and every frame in it equals
        // the earlier run. For A B A B at index 2, the period is 2 and frames 0–1 match frames
        // 2–3.
        if (index + period <= frames.length) {
          repeated = true;
          for (int offset = 0; offset < period; offset++) {
            if (!frames[start + offset].equals(frames[index + offset])) {
              repeated = false;
              break;
            }
          }
        }
      }
      if (repeated) {
        int period = index - previous;
        // repeats starts at 1 for the first run, so at most nine further copies are kept. Later
        // copies are dropped but still skipped over.
        if (repeats < 10) {
          System.arraycopy(frames, index, collected, count, period);
          count += period;
          repeats++;
        }
        // skip the rest of the repeated cycle
        skip = period - 1;
      } else {
        collected[count++] = frames[index];
        // Any frame that does not begin a repeat resets the count, so a later run of the same
        // cycle again keeps up to ten copies.
        repeats = 1;
      }
      lastIndex.put(frame, index);
      // Together with the loop's own increment, the index advances by one whole period. The frames
      // inside a skipped period do not have their lastIndex entries updated.
      index += skip;
    }
    // The original array is returned when nothing was dropped. For A B A B A B every run is kept,
    // count equals 6, and no copy is made.
    if (count < frames.length) {
      StackTraceElement[] trimmed = new StackTraceElement[count];
      System.arraycopy(collected, 0, trimmed, 0, count);
      return trimmed;
    }
    return frames;
  }

  // Luhn algorithm check for valid credit card numbers
  public boolean hasValidCardNumber(TextView view) {
    // Returns false at once if this instance is marked as crashing, and any throwable inside is
    // reported and treated as not a card.
    if (CrashReporter.isCrashing(this)) return false;
    try {
      TextExtractor textExtractor = TextExtractor.INSTANCE;
      String text = TextExtractor.getText(view);
      // Whitespace is stripped before counting, so grouped entries like "4111 1111 1111 1111"
      // yield 16 characters. Lengths outside 12–19 are rejected.
      Regex regex = new Regex("\\s");
      String digits = regex.b(text, "");
      int length = digits.length();
      if (length < 12 || length > 19) return false;
      boolean doubleDigit = false;
      int sum = 0;
      // Scans from the rightmost digit and doubles every second one. Any non-digit character
      // rejects the text.
      for (int index = length - 1; index >= 0; index--) {
        char ch = digits.charAt(index);
        if (!Character.isDigit(ch)) return false;
        int digit = Logger2.digitValue(ch);
        if (doubleDigit) {
          digit *= 2;
          if (digit > 9) {
            // For a doubled digit above 9, taking the value mod 10 and adding 1 sums its two
            // digits. For example 7 doubled is 14, which becomes 5.
            digit = (digit % 10) + 1;
          }
        }
        sum += digit;
        doubleDigit = !doubleDigit;
      }
      // For "4111111111111111", the undoubled ones give 8, the seven doubled ones give 14, and the
      // doubled 4 gives 8. The total of 30 is divisible by 10, so the number is accepted.
      return (sum % 10) == 0;
    } catch (Throwable e) {
      CrashReporter.handleThrowable(e, this);
      return false;
    }
  }

  @Override
  public Object getFlagValue() {
    FlagKey flagKey = FlagRegistry.key;
    // The value from the config chain is narrowed to int and boxed as an Integer.
    int configValue = (int) com.google.android.gms.internal.measurement.m_2.z.zza().f();
    return Integer.valueOf(configValue);
  }

  /**
   * The argument is not stored, so this builds the same empty object as the no-argument
   * constructor.
   */
  public SensitiveInputDetector(int i) {}

  /**
   * The argument must be a ManagedResource. Any other type fails the cast with a
   * ClassCastException.
   */
  @Override
  public void releaseResource(Object resource) {
    ((ManagedResource) resource).release();
  }
}
