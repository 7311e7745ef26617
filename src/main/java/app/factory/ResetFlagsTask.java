/*
 * A Runnable that clears its UserSession's pending flag, then calls refresh(false) on that
 * session.
 */
package app.factory;

public class ResetFlagsTask implements Runnable {
    public final UserSession owner;

    public ResetFlagsTask(UserSession owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reset flags
        owner.pending.set(false);
        owner.refresh(false);
    }
}
