/*
 * Base of one recharge tier of a server list (the new-user recharge dialog's tiers,
 * DialogRechargeBean.DialogRechargeItem): serializable, so a tier can travel in an intent.
 */
package com.core.lib.bean;

import java.io.Serializable;

public class RechargeItemBase implements Serializable {
}
