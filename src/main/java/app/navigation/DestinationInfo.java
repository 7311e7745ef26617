/*
 * Value object describing a navigation destination. It holds an optional StatsEvent, whether the
 * bottom navigation is visible, and whether sign-out is allowed without a kick. A second
 * constructor takes a bit mask that swaps any subset of arguments for their defaults (null, false,
 * false). The no-argument constructor uses this mask with all three bits set. equals and hashCode
 * combine all three fields in declaration-independent order: event, bottom-navigation flag,
 * sign-out flag.
 */
package app.navigation;

import app.challenges.ChallengeViewHelpers;
import app.stats.event.StatsEvent;
import checks.Preconditions;

public final
class DestinationInfo {

    public final
    boolean allowsSignOutWithoutKick;
    public final
    boolean hasVisibleBottomNavigation;
    public final
    StatsEvent statsEvent;

    public
    DestinationInfo(StatsEvent statsEvent, boolean hasVisibleBottomNavigation, boolean allowsSignOutWithoutKick) {

        this.statsEvent = statsEvent;
        this.hasVisibleBottomNavigation = hasVisibleBottomNavigation;
        this.allowsSignOutWithoutKick = allowsSignOutWithoutKick;
    }

    public
    DestinationInfo() {
        // Mask 7 is 1 | 2 | 4, so all three arguments are replaced. The result is a null event
        // with both flags false.
        this(null, false, false, 7);
    }

    @Override
    public
    boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DestinationInfo)) {
            return false;
        }
        DestinationInfo destinationInfo = (DestinationInfo) obj;
        return Preconditions.areEqual(this.statsEvent, destinationInfo.statsEvent) && this.hasVisibleBottomNavigation == destinationInfo.hasVisibleBottomNavigation && this.allowsSignOutWithoutKick == destinationInfo.allowsSignOutWithoutKick;
    }

    @Override
    public
    int hashCode() {

        StatsEvent event = this.statsEvent;
        int i   = 0;
        // The result is (eventHash * 31 + navFlag) * 31 + signOutFlag, where each flag counts as 0
        // or 1. For example, a null event, visible navigation and no sign-out give (0 + 1) * 31 +
        // 0 = 31.
        int hashCode = (event == null ? 0 : event.hashCode()) * 31;
        boolean visibleBottomNavigation = this.hasVisibleBottomNavigation;
        int i2 = visibleBottomNavigation ? 1 : 0;
        int i4 = (hashCode + i2) * 31;
        boolean signOutWithoutKick = this.allowsSignOutWithoutKick;
        if (signOutWithoutKick) {
            i = 1;
        }
        return i4 + i;
    }

    @Override
    public
    String toString() {

        return ChallengeViewHelpers.appendAndClose(ChallengeViewHelpers.newStringBuilder("DestinationInfo(statsEvent=").append(this.statsEvent)
                .append(", hasVisibleBottomNavigation=").append(this.hasVisibleBottomNavigation)
                .append(", allowsSignOutWithoutKick="), this.allowsSignOutWithoutKick, ')');
    }

    // Each set bit of mask replaces the matching argument with its default.
    public
    DestinationInfo(StatsEvent event, boolean visibleBottomNavigation, boolean signOutWithoutKick, int mask) {

        // Bit 1 resets the event, bit 2 the bottom-navigation flag and bit 4 the sign-out flag.
        // For example, mask 2 with (e, true, true) yields (e, false, true).
        event                   = (mask & 1) != 0 ? null : event;
        visibleBottomNavigation = (mask & 2) != 0 ? false : visibleBottomNavigation;
        signOutWithoutKick      = (mask & 4) != 0 ? false : signOutWithoutKick;
        this.statsEvent = event;
        this.hasVisibleBottomNavigation = visibleBottomNavigation;
        this.allowsSignOutWithoutKick = signOutWithoutKick;
    }
}
