/*
 * EventBus event asking the app to take the user into the room of machine busId (posted by the
 * PK screens when the user chooses to play the PK's machine).
 */
package com.module.common.bean;

public class JumpRoomBean {
    public int busId;
}
