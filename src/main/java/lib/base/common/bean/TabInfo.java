/*
 * One tab of a tab strip: its title and id.
 */
package lib.base.common.bean;

import java.io.Serializable;

public class TabInfo implements Serializable {
    public int id;
    public String name;
}
