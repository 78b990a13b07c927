/*
 * Request body that adds a Status value to the provider, user and token fields passed to BaseReq.
 */
package cn.rallenex.net.model.cart.my_tickets;

import cn.rallenex.net.model.BaseReq;

public class MyTicketsReq extends BaseReq{

    public int Status =0;

    public MyTicketsReq(String providerId,int userId,String userToken,int Status){
        super(providerId,userId,userToken);

        this.Status=Status;
    }

    @Override
    public String toString() {
        // BaseReq's output follows the closing brace with no space, unlike the other request
        // classes.
        return "MyTicketsReq{" +
                "Status=" + Status +
                '}'+super.toString();
    }
}
