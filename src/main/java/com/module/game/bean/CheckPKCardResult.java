/*
 * Whether the user holds a PK card usable in this room (state true) and its kind: cardType and
 * the player counts a PK may be created for (maxJoin), passed on to PkCreateDialog.
 */
package com.module.game.bean;

import com.module.common.base.RequestBean;

import java.util.List;

public class CheckPKCardResult extends RequestBean {
    public int cardType;
    public List<Integer> maxJoin;
}
