package settings

/** The user's game settings kept as an attribute on the server. */
data class SettingsState(val pairRegisteredOnly: Boolean)
