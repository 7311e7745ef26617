/*
 * Immutable description of the keep-alive service's notification: channel, icon resource, title
 * and description. It provides Kotlin-style component accessors, value equality, a hash and a
 * readable string.
 */
package app.core;


import app.challenges.ChallengeViewHelpers;

import checks.Preconditions;

import com.torsaren.application.notifications.system.SystemNotificationChannel;

public final class KeepAliveNotification {

    public final SystemNotificationChannel channel;
    public final int iconResId;
    public final String title;
    public final String description;

    public KeepAliveNotification(SystemNotificationChannel systemnotificationchannel,int i,String s, String s1) {
        channel = systemnotificationchannel;
        iconResId = i;
        title = s;
        description = s1;
    }

    // Destructuring in Kotlin: (channel, iconResId, title, description).
    public SystemNotificationChannel component1() { return channel; }
    public int component2() { return iconResId; }
    public String component3() { return title; }
    public String component4() { return description; }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once, and any other class is unequal. The channel is
        // compared by reference, the icon by value, and title and description through
        // Preconditions.areEqual.
        if (this != obj) {

            if ((obj instanceof KeepAliveNotification))
            {
                obj = (KeepAliveNotification)obj;

                if (channel != ((KeepAliveNotification) (obj)).channel) {
                    return false;
                }

                if (iconResId != ((KeepAliveNotification) (obj)).iconResId) {
                    return false;
                }

                if (!Preconditions.areEqual(title, ((KeepAliveNotification) (obj)).title)) {
                    return false;
                }

                if (!Preconditions.areEqual(description, ((KeepAliveNotification) (obj)).description)) {
                    return false;
                }

            }
            else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme, and a null description adds 0. Example: channel hash 1,
        // icon 2, title hash 3 and a null description give ((1*31+2)*31+3)*31 = 1026*31 = 31806.
        int i = (channel.hashCode() * 31 + iconResId) * 31;
        int hash = (title.hashCode() + i) * 31;

        return hash + (description == null ? 0 : description.hashCode());
    }

    @Override
    public String toString() {
        // Gives KeepAliveNotification(channel=…, iconResId=…, title=…, description=…), and the
        // helper appends the description and the closing parenthesis.
        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.startBuilder("KeepAliveNotification(channel=").append(channel).append(", iconResId=")
                .append(iconResId).append(", title=").append(title).append(", description="), description, ')');
    }
}
