/*
 * Callbacks for a game's start, finish, draw offers, moves reported with a SocketError, and final
 * GameEndInfo.
 */
package app.chess.state;

import app.model.SocketError;

public interface GameListener {


    public void onStarted();

    public void onFinished();

    public void onDrawOffer();

    public void onMove(SocketError error);

    public void onResult(GameEndInfo endInfo);
}
