/*
 * Saves the tickets from a MyTicketResponse into ValmedexUserManager, then runs the update
 * callback, so the callback only runs after the save.
 */
package app.download;

import app.valmedex.model.MyTicketResponse;

import io.reactivex.functions.Consumer;

public final class TicketUpdateConsumer<T> implements Consumer {
    public final Runnable onUpdated;

    public TicketUpdateConsumer(Runnable onUpdated) {
        this.onUpdated = onUpdated;
    }

    @Override
    public void accept(Object obj) {
        MyTicketResponse myTicketResponse = (MyTicketResponse) obj;
        ValmedexUserManager.INSTANCE.saveTicketInfo(myTicketResponse.getData().getTickets());
        this.onUpdated.run();
    }
}
