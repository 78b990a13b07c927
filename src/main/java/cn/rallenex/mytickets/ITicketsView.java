/*
 * Callback contract through which the ticket presenter hands over ticket lists and stops
 * refreshing.
 */
package cn.rallenex.mytickets;

import cn.rallenex.net.model.cart.my_tickets.MyTickets;

import java.util.List;

public interface ITicketsView {
    void setTickets(List<MyTickets> tickets);
    void endRefreshing();
}
