package timesync

/** Server time synchronization, built by Chess24Sdk.initialize; no caller asks anything of it. */
class ServerTimeSync
