/*
 * Base of the plain row beans of the ranking lists (BattleItemBean): Serializable data read from
 * server replies. Not the ViewModel base com.module.common.model.BaseModel.
 */
package lib.common.base.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
