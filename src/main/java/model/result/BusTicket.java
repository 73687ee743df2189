/*
 * Serializable value holder for one bought ticket, holding seat number, bus id and price, each a
 * plain int with a getter and setter.
 */
package model.result;

import java.io.Serializable;

/**
 * 购票信息
 */
public class BusTicket implements Serializable{

    private int seat;
    private int busId;
    private int price;

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBusId() {
        return busId;
    }

    public int getPrice() {
        return price;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setBusId(int busId) {
        this.busId = busId;
    }

    public int getSeat() {
        return seat;
    }
}
