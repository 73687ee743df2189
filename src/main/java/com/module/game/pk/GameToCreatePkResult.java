/*
 * The create-PK reply as the room's create dialog reads it (PkApi.createPk): the same envelope and
 * fields as the PK module's CreatePkResult, whose data is the PK's machine.
 */
package com.module.game.pk;

import com.module.pk.bean.CreatePkResult;

public class GameToCreatePkResult extends CreatePkResult {
}
