// Stand-in for com.adjust.sdk.LogLevel (Adjust SDK, not served here): the level the app sets.
package com.adjust.sdk;

public enum LogLevel { SUPRESS }
