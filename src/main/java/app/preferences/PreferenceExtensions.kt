package app.preferences

import android.content.SharedPreferences

/** Stores one boolean (written in the background). */
fun SharedPreferences.putBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()
