/*
 * Lets the user choose a dark, light or system-following theme. Each setter applies the night mode
 * first and then stores the choice. theme mirrors the stored preference as LiveData.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.lifecycle.toLiveData
import app.ui.isNightMode
import extensions.app
import com.torsaren.application.preferences.ApplicationTheme

class ThemeViewModel(application: Application): AndroidViewModel(application) {

    val theme: LiveData<ApplicationTheme> = app().sharedPrefs.theme.toLiveData()

    fun setDarkTheme() {
        val preferencesManager = app().sharedPrefs
        val newTheme = ApplicationTheme.DARK
        newTheme.applyNightMode()
        preferencesManager.setTheme(newTheme)
    }

    fun setLightTheme() {
        val preferencesManager = app().sharedPrefs
        val newTheme = ApplicationTheme.LIGHT
        newTheme.applyNightMode()
        preferencesManager.setTheme(newTheme)
    }

    /**
     * A user action stores SYSTEM. Otherwise, only when SYSTEM is already stored, it saves the
     * device's current look instead; for example, a device in night mode gets DARK applied and
     * saved. A stored DARK or LIGHT is left as it is.
     */
    fun setSystemTheme(userAction: Boolean) {
        val newTheme = ApplicationTheme.SYSTEM
        val currentSystemTheme = when {
            app().resources.isNightMode() -> ApplicationTheme.DARK
            else -> ApplicationTheme.LIGHT
        }
        when {
            userAction -> {
                val preferencesManager = app().sharedPrefs
                newTheme.applyNightMode()
                preferencesManager.setTheme(newTheme)
            }
            app().sharedPrefs.readTheme() == newTheme -> {
                val preferencesManager = app().sharedPrefs
                currentSystemTheme.applyNightMode()
                preferencesManager.setTheme(currentSystemTheme)
            }
        }
    }
}
