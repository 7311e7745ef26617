/*
 * Typed access to the app's SharedPreferences, where each getter reads one key and falls back to a
 * built-in default. Enum settings are stored by constant name and reset to their default when the
 * stored name no longer parses, and UserPreferences is kept as Moshi JSON. Theme, selected pool
 * and puzzle difficulty are also published through BehaviorSubjects seeded from storage at
 * construction. setTheme writes the key and then pushes the value, so subscribers to theme see the
 * change.
 */
package app.preferences;

import android.content.SharedPreferences;

import com.torsaren.application.broadcast.GamesDisplayStyle;
import com.torsaren.application.play.game_options.GameOptionsComputerOpponent;
import com.torsaren.application.preferences.ApplicationTheme;
import com.torsaren.application.preferences.UserPreferences;
import com.torsaren.application.profile.tester_menu.PipModeOverride;
import com.torsaren.sdk.model.GameOptionsColor;
import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.model.GamePoolType;
import com.torsaren.sdk.model.OpeningsTrainerDifficulty;
import com.torsaren.sdk.model.PuzzleDifficulty;
import com.torsaren.sdk.model.SdkConfiguration;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import colors.ColorCodec;

import java.util.LinkedHashMap;

import checks.Preconditions;

import io.reactivex.subjects.BehaviorSubject;


import io.reactivex.Observable;

public final class PreferenceStore {
    /**
     * The four rating-chart preferences are built with the same key string and differ only in the
     * pool type passed.
     */
    public final PoolChartPreference bulletRating;
    public final PoolChartPreference blitzRating;
    public final PoolChartPreference rapidRating;
    public final PoolChartPreference classicRating;
    /**
     * The Observable fields are hide() views of the subjects next to them, so subscribers can read
     * values but cannot push any.
     */
    public final Observable<GamePool> pool;
    public final BehaviorSubject<GamePool> poolState;
    public final SharedPreferences prefs;
    public final Observable<PuzzleDifficulty> puzzleDifficulty;
    public final BehaviorSubject<PuzzleDifficulty> puzzleDifficultyState;
    public final Observable<ApplicationTheme> theme;
    public final BehaviorSubject<ApplicationTheme> themeState;

    /**
     * Each BehaviorSubject is seeded from the value stored at construction, so subscribers to theme,
     * pool and puzzleDifficulty start from the persisted value.
     */
    public PreferenceStore(SharedPreferences sharedPreferences) {
        // prefs must be assigned first, because readTheme, getSelectedPool and
        // getPuzzleDifficulty, called below to seed the subjects, all read it.
        this.prefs = sharedPreferences;
        this.bulletRating = new PoolChartPreference(sharedPreferences, "ratings_chart_pref", GamePoolType.BULLET);
        this.blitzRating = new PoolChartPreference(sharedPreferences, "ratings_chart_pref", GamePoolType.BLITZ);
        this.rapidRating = new PoolChartPreference(sharedPreferences, "ratings_chart_pref", GamePoolType.RAPID);
        this.classicRating = new PoolChartPreference(sharedPreferences, "ratings_chart_pref", GamePoolType.CLASSIC);
        this.themeState = BehaviorSubject.createDefault(readTheme());
        this.theme = this.themeState.hide();
        this.poolState = BehaviorSubject.createDefault(getSelectedPool());
        this.pool = this.poolState.hide();
        this.puzzleDifficultyState = BehaviorSubject.createDefault(getPuzzleDifficulty());
        this.puzzleDifficulty = this.puzzleDifficultyState.hide();
    }

    public final boolean isAnimationsEnabled() {
        return this.prefs.getBoolean("animations_enabled", true);
    }

    /**
     * Reads the stored enum name with SYSTEM as the default. If valueOf throws for an unknown
     * stored name, the key is removed and SYSTEM is returned, so later reads get the default
     * without failing again.
     */
    public final ApplicationTheme readTheme() {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String string = sharedPreferences.getString("application_theme", ApplicationTheme.SYSTEM.name());
            Preconditions.checkNotNull(string);
            return ApplicationTheme.valueOf(string);
        } catch (Throwable unused) {
            this.prefs.edit().remove("application_theme").apply();
            return ApplicationTheme.SYSTEM;
        }
    }

    public final boolean isHapticFeedbackEnabled() {
        return this.prefs.getBoolean("haptic_feedback", true);
    }

    /**
     * When nothing is stored the rating range defaults to 800–1800, and the min and max keys are
     * read and defaulted independently.
     */
    public final int getRatingMax() {
        return this.prefs.getInt("rating_max", 1800);
    }

    public final int getRatingMin() {
        return this.prefs.getInt("rating_min", 800);
    }

    public final boolean isRatedOnlineGame() {
        return this.prefs.getBoolean("rated_online_game", true);
    }

    /**
     * Scans every GameOptionsColor for one whose ColorCodec key equals the stored string, and
     * returns RANDOM when none matches.
     */
    public final GameOptionsColor getSelectedColor() {
        GameOptionsColor gameOptionsColor = null;
        SharedPreferences sharedPreferences = this.prefs;
        String string = sharedPreferences.getString("selected_color", null);
        for (GameOptionsColor gameOptionsColor2 : GameOptionsColor.values()) {
            if (Preconditions.areEqual(ColorCodec.encode(gameOptionsColor2).key, string)) {
                gameOptionsColor = gameOptionsColor2;
                break;
            }
        }
        return gameOptionsColor == null ? GameOptionsColor.RANDOM : gameOptionsColor;
    }

    public final GameOptionsComputerOpponent getSelectedComputerOpponent() {
        GameOptionsComputerOpponent.Companion companion = GameOptionsComputerOpponent.Companion;
        String string = this.prefs.getString("selected_computer_opponent", null);
        // Looks the stored name up in the map of opponents by name, and an absent or unknown name
        // yields JAMES.
        GameOptionsComputerOpponent gameOptionsComputerOpponent = (GameOptionsComputerOpponent) ((LinkedHashMap) companion.getByName()).get(string);
        return gameOptionsComputerOpponent == null ? GameOptionsComputerOpponent.JAMES : gameOptionsComputerOpponent;
    }

    public final GamePool getSelectedPool() {
        // -1 stands for "not stored". If either the base or the increment is missing, RAPID_10 is
        // returned, and RAPID_10 is also returned when fromTimeControl finds no pool for the pair.
        int i = this.prefs.getInt("selected_time_control_base_s", -1);
        int i2 = this.prefs.getInt("selected_time_control_increment_s", -1);
        if (i == -1 || i2 == -1) {
            return GamePool.RAPID_10;
        }
        GamePool selected = GamePool.Companion.fromTimeControl(i, i2);
        return selected == null ? GamePool.RAPID_10 : selected;
    }

    /**
     * Same parse-or-reset pattern as readTheme, defaulting to EASY.
     */
    public final OpeningsTrainerDifficulty getOpeningsTrainerDifficulty() {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String string = sharedPreferences.getString("selected_openings_trainer_difficulty", OpeningsTrainerDifficulty.EASY.name());
            Preconditions.checkNotNull(string);
            return OpeningsTrainerDifficulty.valueOf(string);
        } catch (Throwable unused) {
            this.prefs.edit().remove("selected_openings_trainer_difficulty").apply();
            return OpeningsTrainerDifficulty.EASY;
        }
    }

    /**
     * Same parse-or-reset pattern as readTheme, using the same constant as both the default and
     * the fallback.
     */
    public final PipModeOverride getPipModeOverride() {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String string = sharedPreferences.getString("selected_pip_mode_override", PipModeOverride.FIREBASE.name());
            Preconditions.checkNotNull(string);
            return PipModeOverride.valueOf(string);
        } catch (Throwable unused) {
            this.prefs.edit().remove("selected_pip_mode_override").apply();
            return PipModeOverride.FIREBASE;
        }
    }

    /**
     * Same parse-or-reset pattern, defaulting to EASY; this getter also seeds
     * puzzleDifficultyState at construction.
     */
    public final PuzzleDifficulty getPuzzleDifficulty() {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String string = sharedPreferences.getString("selected_puzzles_difficulty", PuzzleDifficulty.EASY.name());
            Preconditions.checkNotNull(string);
            return PuzzleDifficulty.valueOf(string);
        } catch (Throwable unused) {
            this.prefs.edit().remove("selected_puzzles_difficulty").apply();
            return PuzzleDifficulty.EASY;
        }
    }

    /**
     * Same parse-or-reset pattern, defaulting to PRODUCTION.
     */
    public final SdkConfiguration getSdkConfiguration() {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String string = sharedPreferences.getString("selected_sdk_configuration", SdkConfiguration.PRODUCTION.name());
            Preconditions.checkNotNull(string);
            return SdkConfiguration.valueOf(string);
        } catch (Throwable unused) {
            this.prefs.edit().remove("selected_sdk_configuration").apply();
            return SdkConfiguration.PRODUCTION;
        }
    }

    /**
     * Same parse-or-reset pattern, defaulting to FULL.
     */
    public final GamesDisplayStyle getTournamentGamesDisplayStyle() {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String string = sharedPreferences.getString("selected_tournament_games_display_style", GamesDisplayStyle.FULL.name());
            Preconditions.checkNotNull(string);
            return GamesDisplayStyle.valueOf(string);
        } catch (Throwable unused) {
            this.prefs.edit().remove("selected_tournament_games_display_style").apply();
            return GamesDisplayStyle.FULL;
        }
    }

    public final boolean isPuzzleSolutionShown() {
        return this.prefs.getBoolean("show_puzzles_solution", false);
    }

    public final boolean isGameSoundEffectsEnabled() {
        return this.prefs.getBoolean("game_sound_effects", true);
    }

    public final UserPreferences getUserPreferences() {
        SharedPreferences sharedPreferences = this.prefs;
        // Returns null both when nothing is stored and when the stored JSON fails to parse. In the
        // failure case the key is removed, so the bad value is not parsed again.
        String string = sharedPreferences.getString("user_preferences", null);
        if (string == null) {
            return null;
        }
        try {
            // A new Moshi instance and adapter are built on every call.
            Moshi.Builder builder = new Moshi.Builder();
            return builder.build().adapter(UserPreferences.class).fromJson(string);
        } catch (Throwable unused) {
            this.prefs.edit().remove("user_preferences").apply();
            return null;
        }
    }

    public final boolean isValidMovesEnabled() {
        return this.prefs.getBoolean("valid_moves_enabled", true);
    }

    public final void setTheme(ApplicationTheme applicationTheme) {
        // The key is written before onNext, so a subscriber that calls readTheme reads the new
        // theme. apply() updates the in-memory preferences at once and writes to disk in the
        // background.
        this.prefs.edit().putString("application_theme", applicationTheme.name()).apply();
        this.themeState.onNext(applicationTheme);
    }

    public final void setUserPreferences(UserPreferences userPreferences) {
        try {
            Moshi.Builder builder = new Moshi.Builder();
            JsonAdapter<UserPreferences> adapter = builder.build().adapter(UserPreferences.class);
            // If serialization throws, the stored key is removed instead of keeping an older
            // value, so getUserPreferences then returns null.
            this.prefs.edit().putString("user_preferences", adapter.toJson(userPreferences)).apply();
        } catch (Throwable unused) {
            this.prefs.edit().remove("user_preferences").apply();
        }
    }
}
