// Stand-in for com.amplitude.api.Amplitude (Amplitude Android SDK, not served here): the default client.
package com.amplitude.api;

public class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    public static AmplitudeClient getInstance() { return INSTANCE; }
}
