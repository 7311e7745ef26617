package clocks

/** The clock sync object built by Chess24Sdk.initialize; no caller asks anything of it. */
class GameEntry
