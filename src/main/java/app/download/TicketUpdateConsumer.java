package app.download;

import app.valmedex.model.MyTicketResponse;

import functions.BooleanConsumer;

public final class TicketUpdateConsumer<T> implements BooleanConsumer {
    public final Runnable onUpdated;

    public TicketUpdateConsumer(Runnable onUpdated) {
        this.onUpdated = onUpdated;
    }

    @Override
    public void accept(Object obj) {
        MyTicketResponse myTicketResponse = (MyTicketResponse) obj;
        // Requires non-null data. Tickets are saved before onUpdated runs.
        ValmedexUserManager.INSTANCE.saveTicketInfo(myTicketResponse.getData().getTickets());
        this.onUpdated.run();
    }
}
