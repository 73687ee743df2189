/*
 * Reply of the coin refresh the Me tab asks for on every resume: the user's current coin balance
 * and level title. UserModel stores it and MeFragment draws it and writes the coin back to the
 * cached user.
 */
package com.module.user.me;

import com.module.common.base.RequestBean;

public class UserCoinBean extends RequestBean {

    /** Coins the account holds now. */
    public int coin;
    /** Level title shown beside the name; blank when the server has none. */
    public String level;
}
